/*
 * Turns a time picked in a TimePickerDialog into the next future moment at that hour and minute,
 * then hands it to MainActivity.scheduleAlarm.
 */
package obdavia.nepalfmworld;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final MainActivity activity;
	int timeSetCount;
	AlarmTimeSetListener(MainActivity activity)
	{
		this.activity = activity;
		timeSetCount = 0;
	}
	@Override
	public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute)
	{
		// Only a callback from a dialog that is on screen schedules anything, but timeSetCount
		// rises on every callback either way.
		if (view.isShown())
        {
        	Calendar currentDateTime = Calendar.getInstance();
            Calendar calendar = (Calendar) currentDateTime.clone();

            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // A time equal to or before now moves to the same time tomorrow; for example, 07:00
            // picked at 09:15 schedules 07:00 the next day.
            if(calendar.compareTo(currentDateTime) <= 0){
                //Today Set time passed, count to tomorrow
                calendar.add(Calendar.DATE,1);
            }
            activity.scheduleAlarm(calendar);
        }
        timeSetCount++;
		
	}
}
