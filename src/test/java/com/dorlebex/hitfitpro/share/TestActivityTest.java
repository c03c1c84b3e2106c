/*
 * Drives the test session screen through its buttons and checks the status text it shows after
 * each tap. A segment goes in only while a session runs, a read lists the stopped session with its
 * one segment, and delete removes it so a later read finds nothing. Each tap is followed by 100 ms
 * of main-looper time.
 */
package com.dorlebex.hitfitpro.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /** A session started, given a segment and stopped is read back with its segment; delete empties the store. */
    @Test
    public void sessionIsStoredReadAndDeleted() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.tv_session_result);
        tap(screen, R.id.btn_start_session);
        tap(screen, R.id.btn_insert_segment);
        assertEquals("Segment inserted", result.getText().toString());
        tap(screen, R.id.btn_stop_session);
        tap(screen, R.id.btn_insert_segment);
        // After stop, the second insert is refused, so the stored session keeps exactly one
        // segment.
        assertEquals("No session is running", result.getText().toString());
        tap(screen, R.id.btn_read_session);
        // The read gives two lines: the session header with start and end clock times as HH:mm:ss,
        // and its indented walking segment.
        String[] lines = result.getText().toString().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].matches("Test session \\d\\d:\\d\\d:\\d\\d - \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(lines[1], lines[1].startsWith("  walking "));

        tap(screen, R.id.btn_delete_session);
        assertEquals("Deleted 1 session(s)", result.getText().toString());
        tap(screen, R.id.btn_read_session);
        assertEquals("No sessions", result.getText().toString());
    }

    private static void tap(TestActivity screen, int id) {
        screen.findViewById(id).performClick();
        // ButterKnife's debouncer takes one click per frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
