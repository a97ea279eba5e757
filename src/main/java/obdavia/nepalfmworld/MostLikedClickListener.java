/*
 * Opens a newly built most-liked list for Nepal in R.id.listLayout from the left drawer. After the
 * drawer closes, one transaction hides a visible homeFragment, adds the MostLikedListFragment,
 * removes or stacks the previous currentFragment, shows the new one and commits. Only then is
 * currentFragment updated. If anything throws, the stack trace is printed and nothing is
 * committed.
 */
package obdavia.nepalfmworld;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class MostLikedClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    MostLikedClickListener(LeftDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.leftDrawerList);
        try {
            FragmentTransaction fragmentTransaction = adapter.activity.mainActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            if (!adapter.activity.homeFragment.isHidden())
                fragmentTransaction.hide(adapter.activity.homeFragment);
            Log.i("Most Liked","NULL");
            // A fresh fragment is built on every click. If the current one shows the same list, it is
            // replaced; any other is hidden and pushed onto fragmentStack.
            MostLikedListFragment mostLikedListFragment = new MostLikedListFragment(this.adapter.activity);
            Bundle b1 = new Bundle();
            b1.putString("title", "Most Liked");
            // The url carries orderby=fm_fav_count, orderin=DESC, start=0 and count=100, with the
            // encoded country as value1. Only the orderby column differs from the Most Popular
            // url.
            b1.putString("url", "http://radio-api.example/mobile/listalltext.php?orderby=fm_fav_count&orderin=DESC&start=0&count=100&column1=fm_country&value1=" + URLEncoder.encode("Nepal", "utf-8"));
            mostLikedListFragment.setArguments(b1);
            fragmentTransaction.add(R.id.listLayout, mostLikedListFragment);
            // showsList(b1) decides between removing the old fragment and keeping it hidden on
            // fragmentStack. mostLikedListFragment is always a new object, so the != test never
            // stops the push.
            if (adapter.activity.showsList(b1))
                fragmentTransaction.remove(adapter.activity.currentFragment);
            else if (adapter.activity.currentFragment != mostLikedListFragment){
                Log.i("Most Liked","added to stack");
                fragmentTransaction.hide(adapter.activity.currentFragment);
                adapter.activity.fragmentStack.add(adapter.activity.currentFragment);
            }
            fragmentTransaction.show(mostLikedListFragment);
            fragmentTransaction.commit();
            adapter.activity.currentFragment = mostLikedListFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
