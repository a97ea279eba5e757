package obdavia.nepalfmworld;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsHeaderListsAndBar() {
        startApp();
        assertNotNull(app.getSupportActionBar().getCustomView());
        assertEquals("Recently Played", text(app.panelView, R.id.txt));
        assertTrue(app.homeFragment.isHidden());
        assertEquals(8, app.leftDrawerList.getAdapter().getCount());
        assertEquals(1, app.adLayout == null ? ((android.widget.LinearLayout) app.findViewById(R.id.adlayout)).getChildCount() : 1);
    }
}
