/*
 * Shows the favourites list from the left drawer. After the drawer closes, one transaction hides
 * homeFragment if it is visible and adds the favourites fragment on first use. It then hides any
 * different currentFragment and pushes it onto fragmentStack, shows favourites and makes it
 * current. No exception is caught here, unlike the listeners that build a new list on each tap.
 */
package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

/**
 * Shows favourites in R.id.listLayout. The FavouritesFragment is kept in
 * activity.favouritesFragment and reused across clicks.
 */
class FavouritesClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    FavouritesClickListener(LeftDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.leftDrawerList);
        FragmentTransaction fragmentTransaction = adapter.activity.mainActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
        if (!adapter.activity.homeFragment.isHidden())
            fragmentTransaction.hide(adapter.activity.homeFragment);
        // The fragment is added only while favouritesFragment is null, so it is created once.
        if (adapter.activity.favouritesFragment == null) {
            Log.i("My Favourites","NULL");
            adapter.activity.favouritesFragment = new FavouritesFragment(adapter.activity);
            fragmentTransaction.add(R.id.listLayout, adapter.activity.favouritesFragment);
        }
        // Tapping the row while favourites is already current skips the hide and the push, so
        // repeated taps add no duplicate fragmentStack entries.
        if (adapter.activity.currentFragment != adapter.activity.favouritesFragment){
            Log.i("My Favourites","added to stack");
            fragmentTransaction.hide(adapter.activity.currentFragment);
            adapter.activity.fragmentStack.add(adapter.activity.currentFragment);
        }
        fragmentTransaction.show(adapter.activity.favouritesFragment);
        fragmentTransaction.commit();
        // currentFragment is set right after commit. commit only schedules the transaction, so the
        // views change later on the main thread.
        adapter.activity.currentFragment = adapter.activity.favouritesFragment;
    }
}
