package obdavia.nepalfmworld;

import android.view.View;

class AlarmClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    AlarmClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        // The closeDrawer call runs first. The picker is then always opened with false from
        // this menu.
        adapter.activity.showAlarmPicker(false);
    }
}
