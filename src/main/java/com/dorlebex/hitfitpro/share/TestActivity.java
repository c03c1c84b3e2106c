/*
 * A test screen for fitness sessions kept in a FitSessionStore. Each action calls the store and
 * prints its outcome, or the JSONException text, in tv_session_result. Segment insertion reads the
 * stored sessions first to choose the segment's start time.
 */
package com.dorlebex.hitfitpro.share;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sync.FitSessionStore;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Test screen for fitness sessions: start and stop a session, add a walking segment to the running
 * one, read or delete the stored sessions. Each result is printed in tv_session_result.
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Created in onCreate; the actions below assume onCreate has run.
     */
    private FitSessionStore store;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_test);
        ButterKnife.bind(this);
        store = new FitSessionStore(this);
        result = findViewById(R.id.tv_session_result);
    }

    void startSession() {
        try {
            // The store returns false when a session is already running, so a second start reports
            // that instead of starting another.
            result.setText(store.startSession("Test session", System.currentTimeMillis()) ? "Session started" : "A session is running");
        } catch (JSONException e) {
            result.setText(e.toString());
        }
    }

    void stopSession() {
        try {
            result.setText(store.stopSession(System.currentTimeMillis()) ? "Session stopped" : "No session is running");
        } catch (JSONException e) {
            result.setText(e.toString());
        }
    }

    /** A walking segment from the running session's start (or its last segment's end) until now. */
    void insertSegment() {
        try {
            // If there are no stored sessions, start stays 0.
            long start = 0;
            JSONArray sessions = store.readSessions();
            // The loop overwrites start on each pass, so the value comes from the last session in
            // the array. Example: with two sessions, the second's last segment end is used, or its
            // start if it has no segments.
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject s = sessions.getJSONObject(i);
                JSONArray segments = s.getJSONArray("segments");
                start = segments.length() > 0 ? segments.getJSONObject(segments.length() - 1).getLong("end") : s.getLong("start");
            }
            // The segment runs from start to now; a false result from the store is shown as no
            // running session.
            result.setText(store.insertSegment("walking", start, System.currentTimeMillis()) ? "Segment inserted" : "No session is running");
        } catch (JSONException e) {
            result.setText(e.toString());
        }
    }

    void readSession() {
        try {
            // Only the time of day is printed, so sessions on different days show the same way;
            // Locale.US keeps the digits ASCII.
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);
            StringBuilder text = new StringBuilder();
            JSONArray sessions = store.readSessions();
            for (int i = 0; i < sessions.length(); i++) {
                JSONObject s = sessions.getJSONObject(i);
                text.append(s.getString("name")).append(' ').append(time.format(new Date(s.getLong("start")))).append(" - ")
                        .append(s.getLong("end") == 0 ? "running" : time.format(new Date(s.getLong("end"))));
                JSONArray segments = s.getJSONArray("segments");
                for (int j = 0; j < segments.length(); j++) {
                    JSONObject g = segments.getJSONObject(j);
                    text.append("\n  ").append(g.getString("activity")).append(' ').append(time.format(new Date(g.getLong("start"))))
                            .append(" - ").append(time.format(new Date(g.getLong("end"))));
                }
                text.append('\n');
            }
            // trim() drops the newline added after the last session; an empty array prints "No
            // sessions" instead.
            result.setText(sessions.length() == 0 ? "No sessions" : text.toString().trim());
        } catch (JSONException e) {
            result.setText(e.toString());
        }
    }

    void deleteSessions() {
        // The store returns the number of sessions removed, which is printed.
        result.setText("Deleted " + store.deleteSessions() + " session(s)");
    }
}
