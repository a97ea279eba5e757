/*
 * Opens a newly built Nepal city list in R.id.listLayout from the left drawer's Locations row.
 * After the drawer closes, one transaction hides homeFragment if it is visible and adds the new
 * CityListFragment. It then either removes currentFragment, when showsList(b1) returns true, or
 * hides it and pushes it onto fragmentStack, and finally shows the new fragment and commits. Only
 * after the commit does the new fragment become currentFragment. If any step throws, the stack
 * trace is printed, nothing is committed and currentFragment keeps its old value.
 */
package obdavia.nepalfmworld;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class CityClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    CityClickListener(LeftDrawerAdapter adapter) {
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
            Log.i("Country City","NULL");
            // A fresh fragment is built on every click. If the current one shows the same list, it is
            // replaced; any other is hidden and pushed onto fragmentStack.
            CityListFragment cityFragment = new CityListFragment(this.adapter.activity);
            Bundle b1 = new Bundle();
            b1.putString("title", "Nepal Cities");
            b1.putString("country", "Nepal");
            // encode can throw UnsupportedEncodingException, which is why this sits in the try.
            // The encoded country is appended as value1 after the other query parameters.
            b1.putString("url", "http://radio-api.example/mobile/columngetter.php?getcolumn=fm_city&column1=fm_country&value1=" + URLEncoder.encode("Nepal", "utf-8"));
            cityFragment.setArguments(b1);
            fragmentTransaction.add(R.id.listLayout, cityFragment);
            // cityFragment was created just above, so it can never equal currentFragment. The else
            // branch therefore runs whenever showsList returns false.
            if (adapter.activity.showsList(b1))
                fragmentTransaction.remove(adapter.activity.currentFragment);
            else if (adapter.activity.currentFragment != cityFragment){
                Log.i("Country City","added to stack");
                fragmentTransaction.hide(adapter.activity.currentFragment);
                adapter.activity.fragmentStack.add(adapter.activity.currentFragment);
            }
            fragmentTransaction.show(cityFragment);
            fragmentTransaction.commit();
            // The assignment is reached only when nothing above threw, so a failed click leaves
            // the previous fragment current.
            adapter.activity.currentFragment = cityFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
