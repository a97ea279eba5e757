/*
 * Builds the player screen and stores its views on the activity, where the player bar's code can
 * reach them. The play and favourite buttons get listeners made from smallPlayerFragment, so it
 * has to exist before this view is created. onStart copies the current station and favourite state
 * onto the screen and plays once when playRequested is set. The volume bar drives the music stream
 * directly.
 */
package obdavia.nepalfmworld;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The player screen. Its views are kept on the activity, and its buttons share the player bar's
 * listeners, so both screens act on the same station.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener
{
	final MainActivity activity;
	public HomeFragment(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity.rootView = inflater.inflate(R.layout.home_layout, container, false);
		activity.rootView.setBackgroundResource(activity.backgroundDrawable);
		activity.textTitle = (TextView) activity.rootView.findViewById(R.id.textTitle);
		activity.textStatus = (TextView) activity.rootView.findViewById(R.id.textStatus);
		activity.textInfo = (TextView) activity.rootView.findViewById(R.id.textInfo);
		activity.timerText = (TextView) activity.rootView.findViewById(R.id.timerText);
		activity.playButton = (ImageView) activity.rootView.findViewById(R.id.playButton);
		activity.playButton.setImageResource(activity.playIcon);
		activity.playButton.setOnClickListener(new PlayButtonListener(activity.smallPlayerFragment));
		activity.favButton = (ImageView) activity.rootView.findViewById(R.id.favButton);
		activity.favButton.setOnClickListener(new FavouriteClickListener(activity.smallPlayerFragment));
		activity.volumeBar = (SeekBar) activity.rootView.findViewById(R.id.volumeBar);
		// The bar spans the stream's own steps, so progress maps one to one: with a maximum of 15,
		// progress 7 sets volume 7.
		activity.volumeBar.setMax(activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		activity.volumeBar.setProgress(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Set after the initial progress, so loading the current volume does not call
		// setStreamVolume.
		activity.volumeBar.setOnSeekBarChangeListener(this);
		activity.loadAdInFragment();
		return activity.rootView;
	}
	/**
	 * Runs after the player bar has restored the station, so the texts and the favourite button
	 * follow it. A start by the alarm then plays the recorded station, once.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		activity.textTitle.setText(activity.stationName);
		activity.textStatus.setText(activity.stationCity);
		activity.textInfo.setText(activity.stationCountry);
		activity.favButton.setTag(activity.favButtonAlt.getTag());
		// Only the tag "remove" shows the remove icon; any other tag, null included, shows the add
		// icon.
		activity.favButton.setImageResource("remove".equals(activity.favButtonAlt.getTag()) ? activity.removeIcon : activity.addIcon);
		if (activity.playRequested)
		{
			// Cleared before the click so a later onStart does not play again.
			activity.playRequested = false;
			activity.playButton.performClick();
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// fromUser is ignored, and flags 0 show no system volume panel.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
