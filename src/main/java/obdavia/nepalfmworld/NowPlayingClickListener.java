package obdavia.nepalfmworld;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Acts only when homeFragment.h() returns true. Otherwise the click does nothing beyond the
 * drawerLayout.i call.
 */
class NowPlayingClickListener implements View.OnClickListener {
    final LeftDrawerAdapter adapter;

    NowPlayingClickListener(LeftDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.i(adapter.activity.leftDrawerList);
        if (adapter.activity.homeFragment.h()) {
            FragmentTransaction fragmentTransaction = adapter.activity.mainActivity.f().a();
            fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            fragmentTransaction.b(adapter.activity.homeFragment);
            fragmentTransaction.a();
        }
    }
}
