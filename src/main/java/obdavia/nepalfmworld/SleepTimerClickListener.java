package obdavia.nepalfmworld;

import android.view.View;

class SleepTimerClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    SleepTimerClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        // Same order as the other right-drawer actions: the closeDrawer call first, then the
        // dialog.
        adapter.activity.showSleepTimerDialog();
    }
}
