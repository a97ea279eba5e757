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
