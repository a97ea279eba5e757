/*
 * Opens a feedback email from the right drawer. After the drawer closes, it fills an ACTION_SEND
 * intent with a fixed recipient, a subject and a body of blank fields, then lets the user pick the
 * sending app.
 */
package obdavia.nepalfmworld;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    FeedbackClickListener(RightDrawerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        // The chooser shows that no app can send the mail where none handles ACTION_SEND.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = { "contact@mail.example" };
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Nepal");
        // The message/rfc822 type narrows the chooser to apps registered for email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please fill the below details and send.\n\nName:\nCountry:\nFeedback:\n");
        adapter.activity.startActivity(Intent.createChooser(emailIntent, "Send via"));
    }
}
