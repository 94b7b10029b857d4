/*
 * Shared stateless button callback that dismisses whichever dialog's button was pressed; the
 * private constructor makes INSTANCE its only instance.
 */
package app.ui.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private DismissDialogCallback() {
    }
}
