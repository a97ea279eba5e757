/*
 * Closes the right drawer and shows the system volume panel for the music stream. ADJUST_SAME
 * leaves the level unchanged, while FLAG_SHOW_UI displays the slider.
 */
package obdavia.nepalfmworld;

import android.media.AudioManager;
import android.view.View;

class VolumeClickListener implements View.OnClickListener {
    final RightDrawerAdapter adapter;

    VolumeClickListener(RightDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.drawerLayout.closeDrawer(adapter.activity.rightDrawerList);
        adapter.activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }
}
