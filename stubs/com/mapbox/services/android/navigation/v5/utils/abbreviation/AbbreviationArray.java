/*
 * Stand-in for the navigation SDK's AbbreviationArray, which can't be had: abbreviations by index, kept
 * in an android.util.SparseArray.
 */
package com.mapbox.services.android.navigation.v5.utils.abbreviation;

import android.util.SparseArray;

public class AbbreviationArray extends SparseArray<AbbreviationArray.Abbreviation> {

    public static class Abbreviation {
        public final String code;
        public final String name;

        public Abbreviation(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }
}
