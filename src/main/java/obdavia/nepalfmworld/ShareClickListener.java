package obdavia.nepalfmworld;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    ShareClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        // Same order as the other right-drawer actions: the closeDrawer call runs before
        // sharing.
        adapter.activity.shareApp();
    }
}
