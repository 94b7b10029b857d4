/*
 * Shared dialog button listener that dismisses the dialog for any button.
 */
package com.symera.Fragment.SurveyModule

import android.content.DialogInterface

object SurveyDismissListener : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored.
     */
    override fun onClick(di: DialogInterface, which: Int) { di.dismiss() }
}
