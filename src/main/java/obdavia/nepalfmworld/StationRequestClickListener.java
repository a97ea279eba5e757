/*
 * Opens a station request email from the right drawer. It is built the same way as the feedback
 * mail, but with its own subject and a body asking for radio name, city, country and language.
 */
package obdavia.nepalfmworld;

import android.content.Intent;
import android.view.View;

class StationRequestClickListener implements View.OnClickListener{
    final RightDrawerAdapter adapter;

    StationRequestClickListener(RightDrawerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        // The chooser shows that no app can send the mail where none handles ACTION_SEND.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = { "contact@mail.example" };
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Station Request - Nepal");
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please fill the below details and send.\n\nRadio Name:\nCity:\nCountry:\nLanguage:");
        // Wrapping the intent in createChooser shows the app picker on every tap instead of using
        // a remembered default.
        adapter.activity.startActivity(Intent.createChooser(emailIntent, "Send via"));
    }
}
