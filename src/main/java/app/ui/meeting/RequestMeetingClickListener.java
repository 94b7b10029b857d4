/*
 * Click listener that captures an adapter, an input field and three strings when built, then
 * forwards them with the clicked view to the adapter's onRequestMeetingClicked on each click.
 */
package app.ui.meeting;

import android.view.View;
import android.widget.EditText;

import com.symera.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;

public final class RequestMeetingClickListener implements View.OnClickListener {
    public final Adapter_RequestMeetingCommon_Uid adapter;
    public final EditText editText;
    public final String uid;
    public final String meetingType;
    public final String message;

    public RequestMeetingClickListener(Adapter_RequestMeetingCommon_Uid adapter, EditText editText, String uid, String meetingType, String message) {
        this.adapter = adapter;
        this.editText = editText;
        this.uid = uid;
        this.meetingType = meetingType;
        this.message = message;
    }

    @Override
    public final void onClick(View it) {
        // The strings are fixed at construction, so every click passes the same values; only the
        // clicked view varies.
        adapter.onRequestMeetingClicked(editText, uid, meetingType, message, it);
    }
}
