package obdavia.nepalfmworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's run command. Starts the directory stand-in and the app from Main, then
 * takes the steps of -Dsteps (separated by ';') as a person's taps and prints the screen after each:
 * left:ROW, right:ROW (drawer rows), tap:ROW (a row of the list on show), play, fav, bar (the player
 * bar), back, search:TERM, press:LABEL (a dialog button), wait:SECONDS.
 */
public class RunApp extends AppTest {
    @Test
    public void run() {
        startApp();
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("left:")) tapLeft(arg);
            else if (step.startsWith("right:")) tapRight(arg);
            else if (step.startsWith("tap:")) row(shownList(), arg).performClick();
            else if (step.equals("play")) app.playButtonAlt.performClick();
            else if (step.equals("fav")) app.favButtonAlt.performClick();
            else if (step.equals("bar")) app.contentView.performClick();
            else if (step.equals("back")) app.onBackPressed();
            else if (step.startsWith("search:")) app.searchView.setQuery(arg, true);
            else if (step.startsWith("press:")) tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), arg);
            else if (step.startsWith("wait:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
            else throw new IllegalArgumentException("unknown step " + step);
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                try { Thread.sleep(40); } catch (InterruptedException e) { return; }
            }
            show(step);
        }
    }

    void show(String step) {
        StringBuilder screen = new StringBuilder("\n== after " + step + "\n");
        if (!app.homeFragment.isHidden())
            screen.append("Player screen: ").append(app.textTitle.getText()).append(" | ").append(app.textStatus.getText())
                    .append(" | ").append(app.textInfo.getText()).append(" | timer ").append(app.timerText.getText()).append('\n');
        else {
            ListView list = shownList();
            screen.append("List: ").append(text(app.currentFragment.getView(), R.id.txt)).append('\n');
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                android.view.View row = list.getAdapter().getView(i, null, list);
                screen.append("  ").append(text(row, R.id.txtData)).append("  ").append(text(row, R.id.txtData1))
                        .append("  ").append(text(row, R.id.txtCity)).append('\n');
            }
        }
        screen.append("Bar: ").append(app.textSubtitle.getText()).append(app.mediaPlayer != null && app.mediaPlayer.isPlaying() ? " (playing)" : " (not playing)")
                .append(", favourite button: ").append(app.favButtonAlt.getTag()).append('\n');
        screen.append("Drawers open: left ").append(app.drawerLayout.isDrawerVisible(app.leftDrawerList))
                .append(", right ").append(app.drawerLayout.isDrawerVisible(app.rightDrawerList)).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            screen.append("Dialog: ").append(dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : shadowOf(dialog).getTitle()).append('\n');
        if (toast() != null) screen.append("Last toast: ").append(toast()).append('\n');
        if (app.isFinishing()) screen.append("The app has finished.\n");
        System.out.print(screen);
    }
}
