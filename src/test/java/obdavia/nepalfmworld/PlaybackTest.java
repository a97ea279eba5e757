/*
 * Drives playback through the player screen and the player bar, and checks Recently Played, the
 * favourite toggle, My Favourites and phone calls. Both play buttons and both favourite buttons
 * act on one station, so a test presses one and checks the other. Counters on the directory change
 * after the fact, so tests read them with count or wait for them with waitForCount.
 */
package obdavia.nepalfmworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.telephony.TelephonyManager;

import io.vov.vitamio.MediaPlayer;

import org.junit.Test;

/** Recently Played, play / pause, the favourite toggle, My Favourites and a phone call. */
public class PlaybackTest extends AppTest {
    @Test
    public void recentRowsNewestFirstAndATapPlaysAndMovesItUp() {
        startApp();
        play("Most Popular", "Koshi Sound");
        play("Most Popular", "Lakeside Waves");
        tapLeft("Recently Played");
        assertEquals("Lakeside Waves", text(shownList().getAdapter().getView(0, null, shownList()), R.id.txtData));
        row(shownList(), "Koshi Sound").performClick();
        // The tap plays the older row and moves it to the top without adding a second entry, so
        // the count stays 2.
        waitFor(() -> app.mediaPlayer.isPlaying());
        assertEquals("Koshi Sound", app.stationName);
        // textStatus shows the station's city, as HomeFragment's onStart sets it.
        assertEquals("Biratnagar", app.textStatus.getText().toString());
        assertEquals("Koshi Sound", text(shownList().getAdapter().getView(0, null, shownList()), R.id.txtData));
        assertEquals(2, shownList().getAdapter().getCount());
    }

    @Test
    public void recentlyPlayedKeepsTwenty() {
        startApp();
        // Writes 25 rows straight into LASTPLAY, numbered so that the newest is Station 25.
        for (int i = 1; i <= 25; i++)
            app.addRecentlyPlayed("LASTPLAY", "" + i, "Station " + i, "http://stream.example/live/" + i, "64", "Pokhara", "Nepal");
        // A second startApp builds a new activity, which reads LASTPLAY afresh: only 20 rows
        // remain, newest first.
        startApp();
        assertEquals(20, shownList().getAdapter().getCount());
        assertEquals("Station 25", text(shownList().getAdapter().getView(0, null, shownList()), R.id.txtData));
    }

    @Test
    public void playButtonPlaysPausesResumesAndCountsTheListen() throws Exception {
        startApp();
        app.playButtonAlt.performClick();
        assertEquals("No Station Selected", toast());
        // Read before the play, so the check below proves exactly one listen was added.
        int listens = count("4", "fm_listen_count");
        play("Most Popular", "Rhododendron FM");
        assertEquals(R.drawable.red_pause_small, shadowOf(app.playButton.getDrawable()).getCreatedFromResId());
        waitForCount("4", "fm_listen_count", listens + 1);
        app.playButton.performClick();
        assertFalse(app.mediaPlayer.isPlaying());
        // Pausing from the player screen also switches the player bar's icon.
        assertEquals(R.drawable.red_play_small, shadowOf(app.playButtonAlt.getDrawable()).getCreatedFromResId());
        app.playButtonAlt.performClick();
        assertTrue(app.mediaPlayer.isPlaying());
    }

    @Test
    public void deadStreamIsReportedAndAnEndedStreamReconnects() throws Exception {
        startApp();
        tapLeft("Most Popular");
        row(shownList(), "Fewa Morning Radio").performClick();
        waitFor(() -> "Error: Internet or Station is down".equals(toast()));
        // The failure is also counted on the directory, under fm_error of that station.
        waitForCount("6", "fm_error", 1);
        row(shownList(), "Capital News 24").performClick();
        waitFor(() -> app.mediaPlayer.isPlaying());
        MediaPlayer first = app.mediaPlayer;
        // When the playing stream ends, a new MediaPlayer replaces the first and plays, and the
        // end is not counted as an error.
        waitFor(() -> app.mediaPlayer != first && app.mediaPlayer.isPlaying());
        assertEquals(0, count("3", "fm_error"));
    }

    @Test
    public void favouriteButtonsAddAndRemoveTheStationInMyFavourites() throws Exception {
        startApp();
        app.favButton.performClick();
        assertEquals("No Station Selected", toast());
        play("Most Liked", "Valley Talk Radio");
        tapLeft("My Favourites");
        assertEquals(0, shownList().getAdapter().getCount());
        // Adding from the player bar updates the player screen's button and reloads My Favourites
        // at once.
        app.favButtonAlt.performClick();
        assertEquals("Added to Favourites", toast());
        assertEquals("remove", app.favButton.getTag());
        assertEquals(R.drawable.red_remove_small, shadowOf(app.favButton.getDrawable()).getCreatedFromResId());
        assertEquals("Valley Talk Radio", text(row(app.favouriteList, "Valley Talk Radio"), R.id.txtData));
        waitForCount("2", "fm_fav_count", 22);
        app.favButton.performClick();
        assertEquals("Removed from Favourites", toast());
        assertEquals("add", app.favButtonAlt.getTag());
        assertEquals(0, app.favouriteList.getAdapter().getCount());
    }

    @Test
    public void aTapInMyFavouritesPlaysThatStation() {
        // The table is created before the app starts, with the columns that loadFavouriteList
        // selects.
        SQLiteDatabase db = org.robolectric.RuntimeEnvironment.getApplication().openOrCreateDatabase("fliptechfm3.db", 0, null);
        db.execSQL("CREATE TABLE FAVOUR (ID, FMNAME TEXT, FMURL TEXT, FMSPEED TEXT, FMCITY TEXT, FMCOUNTRY TEXT)");
        db.execSQL("INSERT INTO FAVOUR VALUES ('7', 'Koshi Sound', 'http://stream.example/live/7', '64', 'Biratnagar', 'Nepal')");
        db.close();
        startApp();
        play("My Favourites", "Koshi Sound");
        assertEquals("7", app.stationId);
        // A station played from My Favourites is recognised as a favourite, so the button offers
        // removal.
        assertEquals("remove", app.favButtonAlt.getTag());
    }

    @Test
    public void aCallPausesPlayback() {
        startApp();
        play("Most Popular", "Koshi Sound");
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(app.mediaPlayer.isPlaying());
        // Play is pressed during the ringing, so the off-hook check shows that this state pauses
        // playback on its own.
        app.playButton.performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(app.mediaPlayer.isPlaying());
        assertEquals(R.drawable.red_play_small, shadowOf(app.playButton.getDrawable()).getCreatedFromResId());
    }
}
