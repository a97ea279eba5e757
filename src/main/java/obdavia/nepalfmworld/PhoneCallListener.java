/*
 * Telephony callback that pauses the stream when a call rings or goes off-hook, so playback does
 * not carry on over a call.
 */
package obdavia.nepalfmworld;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallListener extends PhoneStateListener 
{
	final MainActivity activity;
	PhoneCallListener(MainActivity activity)
	{
		this.activity = activity;
	}
	 public void onCallStateChanged(int state, String incomingNumber) 
	 {
		 
		 // Any exception in the handler is printed rather than thrown back into the telephony
		 // callback.
		 try 
		 {
			 Log.d("DEBUG", "Phone listener....");    
			 switch (state) 
			 {
			 case TelephonyManager.CALL_STATE_RINGING:
			 // phone ringing...
			 	if (activity.mediaPlayer!=null && activity.mediaPlayer.isPlaying())
			 		activity.pausePlayback();
			 	break;

			 case TelephonyManager.CALL_STATE_OFFHOOK:
			 	// one call exists that is dialing, active, or on hold
			 	if (activity.mediaPlayer!=null && activity.mediaPlayer.isPlaying())
				 	activity.pausePlayback();
				break;

			 // The idle state lands here and does nothing, so playback is not resumed when the
			 // call ends.
			 default:
			 	break;
			 }
		 } catch (Exception e) 
		 {
			 e.printStackTrace();
		 }
   }
 }
