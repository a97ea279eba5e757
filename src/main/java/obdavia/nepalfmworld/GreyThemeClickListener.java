/*
 * ThemeClickListener binds this to the blacktheme button. It sets themeName from
 * syncTheme("grey"), dismisses the dialog and calls restartApp(2), in that order.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.view.View;

class GreyThemeClickListener implements View.OnClickListener{
    final ThemeClickListener themeListener;
    final Dialog dialog;

    GreyThemeClickListener(ThemeClickListener themeListener, Dialog dialog){
        this.themeListener = themeListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        themeListener.adapter.activity.themeName = themeListener.adapter.activity.syncTheme("grey");
        dialog.dismiss();
        themeListener.adapter.activity.restartApp(2);
    }
}
