// Stand-in for the fitness sessions service that share.TestActivity tries out (start, stop, insert
// a segment, read, delete sessions): that service is served by no package here, so the sessions are
// kept on the phone in the preferences file "fit_sessions", one JSON list.
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitSessionStore {

    private final SharedPreferences prefs;

    public FitSessionStore(Context context) {
        prefs = context.getSharedPreferences("fit_sessions", Context.MODE_PRIVATE);
    }

    /** Every session, oldest first: {id, name, start, end (0 while running), segments [{activity, start, end}]}, times in ms. */
    public JSONArray readSessions() {
        try {
            return new JSONArray(prefs.getString("sessions", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Starts a session now; false while another one runs. */
    public boolean startSession(String name, long now) throws JSONException {
        JSONArray sessions = readSessions();
        if (running(sessions) != null) return false;
        sessions.put(new JSONObject().put("id", String.valueOf(now)).put("name", name).put("start", now).put("end", 0)
                .put("segments", new JSONArray()));
        save(sessions);
        return true;
    }

    /** Ends the running session now; false when none runs. */
    public boolean stopSession(long now) throws JSONException {
        JSONArray sessions = readSessions();
        JSONObject session = running(sessions);
        if (session == null) return false;
        session.put("end", now);
        save(sessions);
        return true;
    }

    /** Adds an activity segment to the running session; false when none runs. */
    public boolean insertSegment(String activity, long start, long end) throws JSONException {
        JSONArray sessions = readSessions();
        JSONObject session = running(sessions);
        if (session == null) return false;
        session.getJSONArray("segments").put(new JSONObject().put("activity", activity).put("start", start).put("end", end));
        save(sessions);
        return true;
    }

    /** Deletes every session; returns how many there were. */
    public int deleteSessions() {
        int n = readSessions().length();
        prefs.edit().remove("sessions").apply();
        return n;
    }

    private static JSONObject running(JSONArray sessions) throws JSONException {
        for (int i = 0; i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).getLong("end") == 0) return sessions.getJSONObject(i);
        }
        return null;
    }

    private void save(JSONArray sessions) {
        prefs.edit().putString("sessions", sessions.toString()).apply();
    }
}
