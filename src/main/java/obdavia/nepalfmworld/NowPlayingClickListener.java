/*
 * Returns to the home view from the left drawer by showing homeFragment when it is hidden.
 * currentFragment, fragmentStack and the list in listLayout are not changed, so the list
 * listeners' bookkeeping stays as it was.
 */
package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Acts only when homeFragment.isHidden() returns true. Otherwise the click does nothing beyond the
 * closeDrawer call.
 */
class NowPlayingClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    NowPlayingClickListener(LeftDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.leftDrawerList);
        if (adapter.activity.homeFragment.isHidden()) {
            FragmentTransaction fragmentTransaction = adapter.activity.mainActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            // Only show is queued; the current list fragment is not hidden in this transaction.
            fragmentTransaction.show(adapter.activity.homeFragment);
            fragmentTransaction.commit();
        }
    }
}
