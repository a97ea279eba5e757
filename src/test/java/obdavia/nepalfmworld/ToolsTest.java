package obdavia.nepalfmworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The right drawer's tools: volume, sleep timer, share, themes, station request and feedback. */
public class ToolsTest extends AppTest {
    @Test
    public void volumeKeysMoveMusicStreamAndBarAndBarSetsIt() {
        startApp();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tapRight("Volume");
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6, app.volumeBar.getProgress());
        app.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        app.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, app.volumeBar.getProgress());
        app.volumeBar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void sleepTimerCountsDownInTitleAndAsksToExitAtZero() {
        startApp();
        tapRight("Sleep Timer");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        press(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(app.textTitle.getText().toString().startsWith("00:13:5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals("Really Exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void sleepTimerStopCancelsAndBlanksAndCancelJustCloses() {
        startApp();
        app.timerText.setText("00:59:59");
        tapRight("Sleep Timer");
        press(DialogInterface.BUTTON_NEGATIVE);
        tapRight("Sleep Timer");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(" ", app.timerText.getText().toString());
        tapRight("Sleep Timer");
        AlertDialog sleep = ShadowAlertDialog.getLatestAlertDialog();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(sleep.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertSame(sleep, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        startApp();
        tapRight("Share");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=obdavia.nepalfmworld", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void stationRequestMailsItsTemplate() {
        startApp();
        tapRight("Station Request");
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Station Request - Nepal", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Radio Name:\nCity:\nCountry:\nLanguage:"));
    }

    @Test
    public void feedbackMailsItsTemplateThroughAChooserEvenWithNoMailApp() {
        startApp();
        shadowOf(app.getApplication()).checkActivities(true);
        ResolveInfo systemChooser = new ResolveInfo();
        systemChooser.activityInfo = new ActivityInfo();
        systemChooser.activityInfo.packageName = "android";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), systemChooser);
        tapRight("Feedback");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Feedback - Nepal", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Name:\nCountry:\nFeedback:\n"));
    }

    @Test
    public void themeChoiceIsStoredAndTheRestartUsesIt() {
        startApp();
        tapRight("Themes");
        Dialog themes = ShadowDialog.getLatestDialog();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(Permission permission) { }
        });
        try {
            themes.findViewById(R.id.whitetheme).performClick();
            fail("restartApp should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertFalse(themes.isShowing());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Main.class.getName(), restart.getComponent().getClassName());
        startApp();
        assertEquals(R.drawable.grey_play_small, app.playIcon);
        assertEquals(R.drawable.white, shadowOf(app.leftDrawerList.getBackground()).getCreatedFromResId());
        TextView row = (TextView) app.rightDrawerList.getAdapter().getView(0, null, app.rightDrawerList).findViewById(R.id.txtData);
        assertEquals(Color.BLACK, row.getCurrentTextColor());
    }
}
