/*
 * Lets the user pick a colour theme from the right drawer. After the drawer closes, it builds a
 * Dialog, inflates theme_layout into it and attaches one listener per colour button. Each listener
 * gets this object, to reach the activity through adapter, and the dialog, so it can dismiss it
 * before restarting.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    ThemeClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        final Dialog dialog = new Dialog(adapter.activity.mainActivity);
        dialog.getWindow().setTitle("Select Theme Color");
        View dialogView = adapter.activity.getLayoutInflater().inflate(R.layout.theme_layout, null);
        dialogView.findViewById(R.id.redtheme).setOnClickListener(new RedThemeClickListener(this,dialog));
        dialogView.findViewById(R.id.bluetheme).setOnClickListener(new BlueThemeClickListener(this,dialog));
        dialogView.findViewById(R.id.greentheme).setOnClickListener(new GreenThemeClickListener(this,dialog));
        dialogView.findViewById(R.id.pinktheme).setOnClickListener(new PinkThemeClickListener(this,dialog));
        // The blacktheme button applies the "grey" theme, not a "black" one.
        dialogView.findViewById(R.id.blacktheme).setOnClickListener(new GreyThemeClickListener(this,dialog));
        dialogView.findViewById(R.id.whitetheme).setOnClickListener(new WhiteThemeClickListener(this,dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
