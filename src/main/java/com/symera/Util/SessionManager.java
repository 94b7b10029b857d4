/*
 * Gives read access to session values kept in one private SharedPreferences file named
 * SymeraSession. This class has no setters, so a value shows up only after other code commits it
 * under the same key.
 */
package com.symera.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session, kept in its SharedPreferences: the rest of the app stores the values under
 * these keys, and the getters read them back.
 */
public class SessionManager {
    public static final String PREF_NAME = "SymeraSession";
    public static final String KEY_MENU_ID = "menuid";
    public static final String KEY_TOP_BACK_COLOR = "top_back_color";
    public static final String KEY_TOP_TEXT_COLOR = "top_text_color";
    public static final String KEY_FUN_TOP_BACK_COLOR = "fun_top_back_color";
    public static final String KEY_FUN_TOP_TEXT_COLOR = "fun_top_text_color";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        // Every instance opened with this name sees the same stored values, which is how the tests
        // seed them before building a SessionManager.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getMenuid() {
        // An absent key yields an empty string rather than null, and each getter here does the
        // same.
        return pref.getString(KEY_MENU_ID, "");
    }

    public String getTopBackColor() {
        return pref.getString(KEY_TOP_BACK_COLOR, "");
    }

    public String getTopTextColor() {
        return pref.getString(KEY_TOP_TEXT_COLOR, "");
    }

    public String getFunTopBackColor() {
        return pref.getString(KEY_FUN_TOP_BACK_COLOR, "");
    }

    public String getFunTopTextColor() {
        return pref.getString(KEY_FUN_TOP_TEXT_COLOR, "");
    }
}
