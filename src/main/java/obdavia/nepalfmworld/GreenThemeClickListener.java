/*
 * Green button of the theme dialog. The activity's themeName is set to the value
 * syncTheme("green") returns, and the dialog is dismissed before restartApp(2) is called.
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.view.View;

class GreenThemeClickListener implements View.OnClickListener{
    final ThemeClickListener themeListener;
    final Dialog dialog;

    GreenThemeClickListener(ThemeClickListener themeListener, Dialog dialog){
        this.themeListener = themeListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        themeListener.adapter.activity.themeName = themeListener.adapter.activity.syncTheme("green");
        dialog.dismiss();
        themeListener.adapter.activity.restartApp(2);
    }
}
