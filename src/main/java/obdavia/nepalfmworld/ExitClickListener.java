package obdavia.nepalfmworld;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    ExitClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The closeDrawer call comes first, then the exit confirmation, in the same order as
        // every right-drawer action.
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        adapter.activity.confirmExit();
    }
}
