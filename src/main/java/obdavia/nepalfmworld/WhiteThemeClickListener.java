/*
 * White button of the theme dialog. It sets themeName from syncTheme("white"), dismisses the
 * dialog and calls restartApp(2). LeftDrawerAdapter gives its dark even rows white text only when
 * themeName contains "white".
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.view.View;

class WhiteThemeClickListener implements View.OnClickListener{
    final ThemeClickListener themeListener;
    final Dialog dialog;

    WhiteThemeClickListener(ThemeClickListener themeListener, Dialog dialog){
        this.themeListener = themeListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        themeListener.adapter.activity.themeName = themeListener.adapter.activity.syncTheme("white");
        dialog.dismiss();
        themeListener.adapter.activity.restartApp(2);
    }
}
