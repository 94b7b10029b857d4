/*
 * Stand-in for material-dialogs' MaterialDialog, whose support-library dependencies can't be had:
 * a plain Dialog and the button callback that DismissDialogCallback implements.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
