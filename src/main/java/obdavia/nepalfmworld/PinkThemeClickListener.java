/*
 * Pink button of the theme dialog. It assigns the result of syncTheme("pink") to themeName,
 * dismisses the dialog it shares with the other colour listeners, then calls restartApp(2).
 */
package obdavia.nepalfmworld;

import android.app.Dialog;
import android.view.View;

class PinkThemeClickListener implements View.OnClickListener{
    final ThemeClickListener themeListener;
    final Dialog dialog;

    PinkThemeClickListener(ThemeClickListener themeListener, Dialog dialog){
        this.themeListener = themeListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        themeListener.adapter.activity.themeName = themeListener.adapter.activity.syncTheme("pink");
        dialog.dismiss();
        themeListener.adapter.activity.restartApp(2);
    }
}
