/*
 * Robolectric tests of three click callbacks: a material dialog dismissed by its callback, a
 * survey dialog dismissed through its neutral button, and the meeting-request button. The request
 * tests bind the button to a local EventServer. They check both what the server received and the
 * toast that followed.
 */
package app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.DismissDialogCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.symera.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid
import com.symera.Fragment.SurveyModule.SurveyDismissListener
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.EventServer

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A fresh server per test instance, stopped after each test by stop().
     */
    private val server = EventServer(0)

    @After
    fun stop() = server.stop()

    @Test
    fun materialDialogDismissedByAnyButton() {
        val dialog = MaterialDialog(activity)
        dialog.show()
        DismissDialogCallback.INSTANCE.onClick(dialog, DialogAction.NEGATIVE)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun surveyDialogDismissedByItsButton() {
        val dialog = AlertDialog.Builder(activity).setMessage("Survey").setNeutralButton("Later", SurveyDismissListener).show()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling the main looper runs any work the click queued before the dialog state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    private fun boundRequestButton(typed: String): Pair<Button, EditText> {
        val button = Button(activity)
        val editText = EditText(activity).apply { setText(typed) }
        // The adapter is pointed at the test server's base URL instead of the build-config one.
        Adapter_RequestMeetingCommon_Uid(activity, server.baseUrl()).bindRequestButton(button, editText, "u42", "one-to-one", "Hello")
        return button to editText
    }

    @Test
    fun meetingRequestReachesTheServerAndItsAnswerShows() {
        boundRequestButton(" Tomorrow at ten ").first.performClick()
        // The request runs on a background thread and its toast is posted to the main looper. The
        // loop therefore idles that looper every 20 ms until a toast appears or 10 seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The comment arrives trimmed, although the typed text had a space at each end.
        val expected = mapOf("uid" to "u42", "meeting_type" to "one-to-one", "message" to "Hello", "comment" to "Tomorrow at ten")
        assertEquals(listOf(expected), server.requests)
        assertEquals("Meeting request 1 (one-to-one) sent to u42", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyMeetingRequestIsNotSent() {
        val (button, editText) = boundRequestButton("  ")
        button.performClick()
        assertNotNull(editText.error)
        // A pause that would give a stray background request time to reach the server before the
        // checks.
        Thread.sleep(200)
        assertTrue(server.requests.isEmpty())
        assertNull(ShadowToast.getLatestToast())
    }
}
