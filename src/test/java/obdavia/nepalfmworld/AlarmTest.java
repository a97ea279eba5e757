/*
 * Exercises the alarm through the right drawer's Alarm row and the time picker, and checks what
 * the system alarm manager holds. The first test fires the alarm and checks that the activity it
 * opens plays the station that was current at the last set. The second checks rollover to the next
 * day, replacement and cancel.
 */
package obdavia.nepalfmworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The alarm: set, fire, stop. */
public class AlarmTest extends AppTest {
    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Opens the alarm picker, picks the time and presses the button. */
    void pick(Calendar time, int button) {
        tapRight("Alarm");
        // The picker is taken as the latest dialog, so nothing else may open a dialog in between.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        picker.getButton(button).performClick();
        // Lets work that the button's listener posts run before the caller checks toasts or
        // alarms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Trigger time the app should set: the picker holds only hour and minute, so seconds and
     * milliseconds are zeroed. For example, 10:15:42.123 with days 1 gives 10:15:00.000 on the
     * next day.
     */
    static long minute(Calendar time, int days) {
        Calendar at = (Calendar) time.clone();
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DATE, days);
        return at.getTimeInMillis();
    }

    @Test
    public void theAlarmPlaysTheStationThatWasCurrentWhenItWasLastSet() {
        startApp();
        play("Most Popular", "Koshi Sound");
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        pick(soon, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Alarm is Set - Current Station will be Played", toast());
        assertEquals(minute(soon, 0), alarms().peekNextScheduledAlarm().triggerAtTime);
        play("Most Popular", "Lakeside Waves");
        pick(soon, DialogInterface.BUTTON_NEGATIVE);
        // Moved two more minutes so the replacing alarm's time differs from the first, and the
        // check below proves the first was replaced.
        soon.add(Calendar.MINUTE, 2);
        pick(soon, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(minute(soon, 0), alarm.triggerAtTime);
        // The first activity's player is released so the wait below sees only the player of the
        // activity the alarm opens.
        app.mediaPlayer.release();
        try { alarm.operation.send(); } catch (Exception e) { throw new AssertionError(e); }
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent from MyScheduledReceiver carries the alarm's extras and "PLAY".
        app = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitFor(() -> app.mediaPlayer != null && app.mediaPlayer.isPlaying());
        assertEquals("http://stream.example/live/5", app.currentUrl);
        assertEquals("Lakeside Waves", app.textSubtitle.getText().toString());
    }

    @Test
    public void aTimeNotAheadIsTomorrowSettingAgainReplacesAndStopCancels() {
        startApp();
        Calendar now = Calendar.getInstance();
        // The current minute has already begun, so it is not ahead, and the alarm lands on the
        // same minute tomorrow.
        pick(now, DialogInterface.BUTTON_POSITIVE);
        assertEquals(minute(now, 1), alarms().peekNextScheduledAlarm().triggerAtTime);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 3);
        pick(soon, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(minute(soon, 0), alarms().peekNextScheduledAlarm().triggerAtTime);
        pick(now, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Alarm is Cancelled", toast());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
