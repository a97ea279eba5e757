package obdavia.nepalfmworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import directory.DirectoryServer;

import java.nio.file.Paths;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the directory stand-in and the app from Main, and taps through it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer directory;
    MainActivity app;

    @Before
    public void startDirectory() throws Exception {
        directory = DirectoryServer.start(0, Paths.get("stubs/directory/stations.csv"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + directory.getAddress().getPort());
    }

    @After
    public void stopDirectory() {
        if (app != null && app.mediaPlayer != null) app.mediaPlayer.release();
        directory.stop(0);
    }

    /** Launches Main and lets its SplashThread open MainActivity. */
    MainActivity startApp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> main.isFinishing() ? true : null);
        return app = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until the value shows, for at most 20 s. */
    static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out");
    }

    /** The row a person sees in a list, found by its title. */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(text(row, R.id.txtData))) return row;
        }
        throw new AssertionError(title + " not in list");
    }

    /** The station list on show. */
    ListView shownList() {
        return (ListView) app.currentFragment.getView().findViewById(R.id.fmlist_results);
    }

    /** Opens the left drawer row and taps the station in the list it shows, then waits for playback. */
    void play(String drawerRow, String station) {
        tapLeft(drawerRow);
        row(shownList(), station).performClick();
        waitFor(() -> app.mediaPlayer != null && app.mediaPlayer.isPlaying());
    }

    /** A counter of a station, as the directory has it now. */
    int count(String id, String column) throws Exception {
        String body = new ServerRequest().execute(app, "http://radio-api.example/mobile/listalltext.php?column1=fm_id&value1=" + id);
        return Integer.parseInt(new org.json.JSONArray(body).getJSONObject(0).getString(column));
    }

    /** Waits until the directory's counter of a station reaches the value. */
    void waitForCount(String id, String column, int expected) {
        waitFor(() -> { try { return count(id, column) == expected; } catch (Exception e) { return false; } });
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the latest alert dialog and lets its listener run. */
    static void press(int button) {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets drawer slides run to their end. */
    void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            app.drawerLayout.computeScroll();
        }
    }

    /** Taps the view under root that shows the text. */
    static void tapText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                try { tapText(((android.view.ViewGroup) root).getChildAt(i), label); return; } catch (AssertionError e) { }
        throw new AssertionError(label + " not shown");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the left drawer with the header button and taps the row. */
    void tapLeft(String title) {
        app.leftMenuButton.performClick();
        row(app.leftDrawerList, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tapRight(String title) {
        app.rightMenuButton.performClick();
        row(app.rightDrawerList, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
