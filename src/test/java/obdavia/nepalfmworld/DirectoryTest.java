/*
 * Walks the directory lists through the left drawer and search, checking titles, counts, order and
 * back navigation. shown reads the text views of each row that the shown list's adapter builds.
 * tapRow taps a row and idles the main looper so the pushed fragment transaction runs. The counter
 * tests wait for the directory's count to change before reopening a list, so the new order is what
 * gets checked.
 */
package obdavia.nepalfmworld;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The directory lists: Most Popular, Most Liked, Locations, Languages, Genres and search. */
public class DirectoryTest extends AppTest {
    List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        // Each row is built fresh with getView, so the texts come from the adapter, not from what
        // is on screen.
        for (int i = 0; i < shownList().getAdapter().getCount(); i++)
            texts.add(text(shownList().getAdapter().getView(i, null, shownList()), id));
        return texts;
    }

    void tapRow(String title) {
        row(shownList(), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mostPopularOrdersByListensAndAPlayMovesTheStationUp() throws Exception {
        startApp();
        play("Most Popular", "Rhododendron FM");
        assertEquals("Rhododendron FM", text(app.stationList.getAdapter().getView(0, null, app.stationList), R.id.txtData));
        // The play adds one listen on the directory; waiting for it first makes the reopened list
        // show the new order.
        waitForCount("4", "fm_listen_count", 13);
        app.onBackPressed();
        tapLeft("Most Popular");
        assertEquals(asList("Himal Beat FM", "Capital News 24", "Valley Talk Radio", "Fewa Morning Radio",
                "Koshi Sound", "Rhododendron FM", "Lakeside Waves"), shown(R.id.txtData));
    }

    @Test
    public void mostLikedOrdersByFavouritesAndAFavouriteMovesTheStationUp() throws Exception {
        startApp();
        play("Most Liked", "Valley Talk Radio");
        app.favButton.performClick();
        // The favourite press raises the station's fm_fav_count, and the reopened list is ordered
        // by that count.
        waitForCount("2", "fm_fav_count", 22);
        app.onBackPressed();
        tapLeft("Most Liked");
        assertEquals(asList("Lakeside Waves", "Himal Beat FM", "Capital News 24", "Rhododendron FM",
                "Fewa Morning Radio", "Valley Talk Radio", "Koshi Sound"), shown(R.id.txtData));
    }

    @Test
    public void locationsListTheCountrysCitiesAndACityItsStationsAndBackWalksBack() {
        startApp();
        tapLeft("Locations");
        assertEquals(asList("Biratnagar", "Kathmandu", "Pokhara"), shown(R.id.txtData));
        assertEquals("2 stations", text(row(shownList(), "Pokhara"), R.id.txtData1));
        tapRow("Pokhara");
        assertEquals(asList("Fewa Morning Radio", "Lakeside Waves"), shown(R.id.txtData));
        app.onBackPressed();
        // Back runs a fragment transaction, so the looper is idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Biratnagar", "Kathmandu", "Pokhara"), shown(R.id.txtData));
        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A second back empties the stack and returns to the activity's listFragment.
        assertSame(app.listFragment, app.currentFragment);
    }

    @Test
    public void languagesByCountAndALanguageListsItsStationsInTheCountry() {
        startApp();
        tapLeft("Languages");
        assertEquals(asList("Nepali", "English", "Maithili"), shown(R.id.txtData));
        // Counts are shown as received, hence "1 stations".
        assertEquals(asList("4 stations", "2 stations", "1 stations"), shown(R.id.txtData1));
        tapRow("Nepali");
        // Only the Nepali stations of the country, in the listen order the showStations URL asks
        // for.
        assertEquals(asList("Himal Beat FM", "Valley Talk Radio", "Fewa Morning Radio", "Rhododendron FM"), shown(R.id.txtData));
    }

    @Test
    public void genresByCountAndAGenreListsItsStations() {
        startApp();
        tapLeft("Genres");
        assertEquals(asList("Music", "News", "Talk"), shown(R.id.txtData));
        tapRow("News");
        assertEquals(asList("Capital News 24", "Fewa Morning Radio"), shown(R.id.txtData));
    }

    @Test
    public void searchListsTheCountrysStationsWhoseNameHoldsTheTerm() {
        startApp();
        app.searchView.setQuery("fm", true);
        shadowOf(Looper.getMainLooper()).idle();
        // The lower-case term matches names holding "FM".
        assertEquals(asList("Himal Beat FM", "Rhododendron FM"), shown(R.id.txtData));
        app.searchView.setQuery("no such station", true);
        shadowOf(Looper.getMainLooper()).idle();
        // A term that matches nothing gives an empty list.
        assertEquals(0, shownList().getAdapter().getCount());
    }

    @Test
    public void anUnreachableDirectoryLeavesTheListEmptyAndSaysSo() {
        startApp();
        directory.stop(0);
        tapLeft("Most Popular");
        // This is fetchList's fallback: the toast and an empty list.
        assertEquals("Error Occurred", toast());
        assertEquals(0, shownList().getAdapter().getCount());
    }
}
