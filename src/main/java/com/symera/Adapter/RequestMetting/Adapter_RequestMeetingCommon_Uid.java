/*
 * Wires a button to send one attendee's meeting request. The click listener gets this adapter and
 * the fixed values, and clicks reach onRequestMeetingClicked. That method checks the typed comment
 * on the calling thread, posts the form on a new thread, and shows the server's reply, or the
 * failure text, as a toast on the main thread. The base URL is fixed per instance, from the build
 * config or from the caller.
 */
package com.symera.Adapter.RequestMetting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.symera.BuildConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.ui.meeting.RequestMeetingClickListener;

/**
 * Binds the request button of an attendee and sends the meeting request to the event server.
 */
public class Adapter_RequestMeetingCommon_Uid {
    public static final String REQUEST_MEETING = "request_meeting";

    private final Context context;
    private final String baseUrl;

    public Adapter_RequestMeetingCommon_Uid(Context context) {
        this(context, BuildConfig.base_url);
    }

    public Adapter_RequestMeetingCommon_Uid(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public void bindRequestButton(View button, EditText editText, String uid, String meetingType, String message) {
        button.setOnClickListener(new RequestMeetingClickListener(this, editText, uid, meetingType, message));
    }

    public void onRequestMeetingClicked(EditText editText, String uid, String meetingType, String message, View view) {
        // Only the comment is trimmed and checked. A blank one, such as two spaces, sets an error
        // on the field and nothing is sent.
        final String comment = editText.getText().toString().trim();
        if (comment.isEmpty()) {
            editText.setError("Please enter a message");
            return;
        }
        new Thread(() -> {
            String answer;
            try {
                // Each value is URL-encoded, so an '&' or '=' inside it cannot split the form, and
                // spaces become '+'.
                String form = "uid=" + URLEncoder.encode(uid, "UTF-8") + "&meeting_type=" + URLEncoder.encode(meetingType, "UTF-8")
                        + "&message=" + URLEncoder.encode(message, "UTF-8") + "&comment=" + URLEncoder.encode(comment, "UTF-8");
                // The path is joined to baseUrl with no separator, so baseUrl has to end with '/'
                // for request_meeting to be its own path segment.
                URLConnection connection = new URL(baseUrl + REQUEST_MEETING).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \\A delimiter makes the whole body one token, and an empty body gives an
                    // empty answer.
                    answer = in.useDelimiter("\\A").hasNext() ? in.next() : "";
                }
            } catch (IOException e) {
                answer = "Request failed: " + e.getMessage();
            }
            // The lambda can capture only an effectively final value, and answer is assigned in
            // two branches.
            final String text = answer;
            // Toasts have to be shown on the main thread, so the result is posted to the main
            // looper rather than shown here.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
        }).start();
    }
}
