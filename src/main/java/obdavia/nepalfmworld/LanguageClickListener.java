/*
 * Opens a newly built language list for Nepal in R.id.listLayout when the Languages row of the
 * left drawer is tapped. It follows the same transaction steps as the genre and city listeners.
 * Because closeDrawer runs before the try, the drawer closes even if the transaction fails. A
 * failure is printed, and currentFragment keeps its previous value.
 */
package obdavia.nepalfmworld;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.net.URLEncoder;

class LanguageClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    LanguageClickListener(LeftDrawerAdapter adapter) {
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
            Log.i("Languages","NULL");
            // A fresh fragment is built on every click. If the current one shows the same list, it is
            // replaced; any other is hidden and pushed onto fragmentStack.
            Fragment languageFragment = new LanguageListFragment(this.adapter.activity);
            Bundle b1 = new Bundle();
            b1.putString("title", "Languages");
            // The query has the same shape as the genre list but uses count=25 and
            // getcolumn=fm_language. encode declares UnsupportedEncodingException, which the catch
            // below covers.
            b1.putString("url", "http://radio-api.example/mobile/columnbycount.php?start=0&count=25&getcolumn=fm_language&column1=fm_country&value1=" + URLEncoder.encode("Nepal", "utf-8"));
            languageFragment.setArguments(b1);
            fragmentTransaction.add(R.id.listLayout, languageFragment);
            // On true, the old currentFragment is removed rather than kept on fragmentStack. The
            // else condition always holds, because languageFragment is a new object.
            if (adapter.activity.showsList(b1))
                fragmentTransaction.remove(adapter.activity.currentFragment);
            else if (adapter.activity.currentFragment != languageFragment){
                Log.i("Languages","added to stack");
                fragmentTransaction.hide(adapter.activity.currentFragment);
                adapter.activity.fragmentStack.add(adapter.activity.currentFragment);
            }
            fragmentTransaction.show(languageFragment);
            fragmentTransaction.commit();
            adapter.activity.currentFragment = languageFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
