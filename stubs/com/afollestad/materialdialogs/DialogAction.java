/*
 * Stand-in for material-dialogs' DialogAction: the buttons of a MaterialDialog.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
