/*
 * Shows the recently played list from the left drawer. It follows the same steps as the favourites
 * row, but the RecentListFragment is kept in activity.listFragment. The fragment is built and
 * added once, shown on every tap, and made currentFragment after any other current fragment is
 * hidden and stacked.
 */
package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

class RecentlyPlayedClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    RecentlyPlayedClickListener(LeftDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.leftDrawerList);
        FragmentTransaction fragmentTransaction = adapter.activity.mainActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
        if (!adapter.activity.homeFragment.isHidden())
            fragmentTransaction.hide(adapter.activity.homeFragment);
        // While listFragment is null, the fragment is created and added. Later taps reuse the same
        // instance instead of adding another to listLayout.
        if (adapter.activity.listFragment == null) {
            Log.i("Recently Played","NULL");
            adapter.activity.listFragment = new RecentListFragment(this.adapter.activity);
            fragmentTransaction.add(R.id.listLayout, adapter.activity.listFragment);
        }
        if (adapter.activity.currentFragment != adapter.activity.listFragment){
            Log.i("Recently Played","added to stack");
            fragmentTransaction.hide(adapter.activity.currentFragment);
            adapter.activity.fragmentStack.add(adapter.activity.currentFragment);
        }
        fragmentTransaction.show(adapter.activity.listFragment);
        fragmentTransaction.commit();
        adapter.activity.currentFragment = adapter.activity.listFragment;
    }
}
