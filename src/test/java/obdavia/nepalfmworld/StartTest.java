package obdavia.nepalfmworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start, drawers, Now Playing, back and exit. */
public class StartTest extends AppTest {
    @Test
    public void startShowsHeaderRecentListBarAndBanner() {
        startApp();
        assertSame(app.leftMenuButton.getParent(), app.getSupportActionBar().getCustomView());
        assertNotNull(app.rightMenuButton.getParent());
        assertNotNull(app.searchView.getParent());
        assertEquals("Recently Played", text(app.panelView, R.id.txt));
        assertTrue(app.homeFragment.isHidden());
        assertTrue(app.contentView.isShown());
        assertEquals("Ad", ((TextView) ((LinearLayout) app.findViewById(R.id.adlayout)).getChildAt(0)).getText());
    }

    @Test
    public void ratingPromptAfterSixLaunchesAndThreeDaysUntilNoThanks() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 4).putLong("date_firstlaunch", 1).commit();
        startApp();
        assertNull(ShadowDialog.getLatestDialog());
        startApp();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        tapText(rating.getWindow().getDecorView(), "No, thanks");
        assertTrue(context.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
        ShadowDialog.reset();
        startApp();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuButtonsOpenOneDrawerAtATimeAndBackClosesIt() {
        startApp();
        app.leftMenuButton.performClick();
        settle();
        assertTrue(app.drawerLayout.isDrawerOpen(app.leftDrawerList));
        app.rightMenuButton.performClick();
        settle();
        assertFalse(app.drawerLayout.isDrawerOpen(app.leftDrawerList));
        assertTrue(app.drawerLayout.isDrawerOpen(app.rightDrawerList));
        app.onBackPressed();
        settle();
        assertFalse(app.drawerLayout.isDrawerOpen(app.rightDrawerList));
        app.rightMenuButton.performClick();
        settle();
        app.rightMenuButton.performClick();
        settle();
        assertFalse(app.drawerLayout.isDrawerOpen(app.rightDrawerList));
    }

    @Test
    public void nowPlayingSlidesInFromDrawerAndBarAndBackSlidesOut() {
        startApp();
        tapLeft("Now Playing");
        assertFalse(app.homeFragment.isHidden());
        app.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(app.homeFragment.isHidden());
        app.contentView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(app.homeFragment.isHidden());
    }

    @Test
    public void backPopsPushedListsThenAsksToExit() {
        startApp();
        tapLeft("My Favourites");
        tapLeft("Most Popular");
        assertTrue(app.listFragment.isHidden());
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(app.favouritesFragment, app.currentFragment);
        assertFalse(app.favouritesFragment.isHidden());
        app.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(app.listFragment, app.currentFragment);
        assertFalse(app.listFragment.isHidden());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        app.onBackPressed();
        assertEquals("Really Exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void exitPromptNoStaysBackgroundNotifiesYesFinishes() {
        startApp();
        tapRight("Exit");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(app.isFinishing());
        app.stationName = "Koshi Sound";
        tapRight("Exit");
        press(DialogInterface.BUTTON_NEUTRAL);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Now Playing: Koshi Sound", shown.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(app.isFinishing());
        tapRight("Exit");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
    }
}
