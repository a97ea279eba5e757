/*
 * Runs the main screen of a radio streaming app and holds the shared state that helper listeners,
 * fragments and adapters reach through this activity. Playback follows a fixed chain: initPlayer
 * builds a fresh Vitamio MediaPlayer, prepareStream sets the current station URL and starts
 * StreamPrepareTask, onPrepared calls startPlayback, and onCompletion either rebuilds and
 * re-prepares the stream or reports an error. One SQLite file holds the favourites, the recently
 * played lists and the saved theme, and each helper opens and closes it per call. onCreate sets up
 * the theme, drawers, action bar, fragments and phone listener in order. The activity also offers
 * a sleep timer, an alarm, sharing and a rating prompt.
 */
package obdavia.nepalfmworld;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.SearchAutoComplete;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registered as both the prepared and the completion listener on every player that initPlayer
 * creates, so onPrepared and onCompletion below drive the playback chain.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity implements OnCompletionListener, OnPreparedListener {
    ScaleAnimation blinkAnimation;
    TextView textTitle;
    TextView textSubtitle;
    TextView textStatus;
    TextView textInfo;
    TextView textDetail;
    ImageView playButton;
    ImageView playButtonAlt;
    ImageView imgStation;
    ImageView favButton;
    ImageView favButtonAlt;
    AudioManager audioManager;
    SeekBar volumeBar;
    /**
     * Set to this in onCreate and used as the Context by the helpers below, so it is null until
     * onCreate has run.
     */
    MainActivity mainActivity;
    DrawerLayout drawerLayout;
    ListView leftDrawerList;
    ListView rightDrawerList;
    android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    ImageView leftMenuButton;
    ImageView rightMenuButton;
    SearchView searchView;
    /**
     * Titles and counts are filled by the populate methods; the matching items lists get one
     * placeholder Object per title in setupListAdapters.
     */
    final ArrayList<String> rightMenuTitles= new ArrayList<String>();
    final ArrayList rightMenuCounts= new ArrayList();
    final ArrayList rightMenuItems = new ArrayList();
    final ArrayList<String> leftMenuTitles= new ArrayList<String>();
    final ArrayList leftMenuCounts= new ArrayList();
    final ArrayList leftMenuItems = new ArrayList();
    /**
     * The current station fields are filled from the launch intent or from outside this class.
     * prepareStream reads stationUrl and stationId, and scheduleAlarm copies all six into its
     * alarm extras.
     */
    String stationUrl=" ";
    String stationName=" ";
    String stationSpeed=null;
    String stationId=" ";
    String stationCity=" ";
    String stationCountry=" ";
    /**
     * Replaced in onCreate by the value syncTheme reads from the SETTINGS table.
     */
    String themeName="red";
    Boolean adLoaded=false;
    /**
     * One database file holds the favourites table FAVOUR, the recently played tables and the
     * SETTINGS table.
     */
    private final String databaseName = "fliptechfm3.db";
    private final String adUnitId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public final String defaultCountry="Nepal";
    /**
     * Used as 0/1 switches. preparedFlag drops to 0 in initPlayer and prepareStream and rises to 1
     * in onPrepared and onCompletion; playingFlag becomes 1 in startPlayback and tells
     * onCompletion whether to restart.
     */
    public double preparedFlag=0;
    public double playingFlag=0;
    public double isPlayingValue=0;
    /**
     * Null until initPlayer runs; each later initPlayer releases the old player before it replaces
     * it.
     */
    public MediaPlayer mediaPlayer=null;
    public String currentUrl;
    public StreamPrepareTask streamPrepareTask;
    SQLiteDatabase database;
    /**
     * Null until the first startSleepTimer; cancelSleepTimer stops it but keeps the reference.
     */
    CountDownTimer sleepTimer=null;
    /**
     * Formats hours, minutes and seconds as two zero-padded digits each, e.g. 01:05:09.
     */
    private final String timeFormat="%02d:%02d:%02d";
    /**
     * 3,600,000 ms is 60 minutes, which matches "1 Hour", the choice checked first in
     * showSleepTimerDialog.
     */
    int sleepInterval=3600000;
    LeftDrawerAdapter leftMenuAdapter;
    RightDrawerAdapter rightMenuAdapter;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneListener;
    TextView timerText;
    AdView adView;
    LinearLayout adLayout;
    View rootView;
    View contentView;
    View panelView;
    View favouritesRootView;
    android.support.v4.app.FragmentManager supportFragmentManager;
    android.support.v4.app.FragmentTransaction fragmentTransaction;
    HomeFragment homeFragment=null;
    PlayerFragment smallPlayerFragment=null;
    RecentListFragment listFragment=null;
    FavouritesFragment favouritesFragment=null;
    /**
     * Fragments to return to on Back. popFragmentStack shows the last entry and removes it.
     */
    final ArrayList fragmentStack=new ArrayList();
    /**
     * Starts as listFragment in onCreate and is changed by popFragmentStack.
     */
    Fragment currentFragment=null;
    AlertDialog sleepDialog;
    final List recentItems=new ArrayList();
    final List favouriteItems=new ArrayList();
    final ArrayList recentPlaceholders=new ArrayList();
    final ArrayList popularStations=new ArrayList();
    /**
     * Set to true only when the launch intent carries a "PLAY" extra.
     */
    Boolean playRequested=false;

    /**
     * Default resource ids for the red theme; onCreate replaces them when the stored theme names
     * another colour.
     */
    int playIcon=R.drawable.red_play_small;
    int pauseIcon=R.drawable.red_pause_small;
    int addIcon=R.drawable.red_add_small;
    int removeIcon=R.drawable.red_remove_small;
    int backgroundDrawable=R.drawable.red_shade;
    int plainDrawable=R.drawable.red_plain;
    /**
     * Colour strings are passed through Color.parseColor, so they must stay in #RRGGBB form.
     */
    String listTextColor="#FFFFFF";
    String headerTextColor="#FFFFFF";
    String searchTextColor="#FFFFFF";
    String accentTextColor="#222222";


/**
 * Counts calls in the "apprater" preferences and shows the rating dialog from the 6th call on,
 * once at least 3 days have passed since the first. 3*24*60*60*1000 is 259,200,000 ms, which still
 * fits in an int. For example, a 6th call 4 days after the first shows the dialog. Because the
 * count only grows, every later call shows it again until "No, thanks" sets dontshowagain.
 */
public static void checkRatingPrompt(final Context context) {
    final SharedPreferences prefs = context.getSharedPreferences("apprater", MODE_PRIVATE);
    // Once dontshowagain is set, nothing is counted or shown again.
    if (prefs.getBoolean("dontshowagain", false)) { return ; }
    SharedPreferences.Editor editor = prefs.edit();
    // Increment launch counter
    long launch_count = prefs.getLong("launch_count", 0) + 1;
    // The new count is written on every call, before the threshold test.
    editor.putLong("launch_count", launch_count);
    // Get date of first launch
    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
    // The first-launch time is stored only while the key still holds its default of 0.
    if (date_firstLaunch == 0) {
        date_firstLaunch = System.currentTimeMillis();
        editor.putLong("date_firstlaunch", date_firstLaunch);
    }
    // Wait at least 6 launches and 3 days before opening
    if ((launch_count >= 6) && (System.currentTimeMillis() >= date_firstLaunch +
            (3 * 24 * 60 * 60 * 1000))) {
                showRatingDialog(context, editor);
    }
    // The dialog does not block, so this commit runs as soon as the dialog appears and saves the
    // count and first-launch time whatever the user picks.
    editor.commit();
}
/**
 * Builds the dialog in code: a vertical layout with one message and three buttons. The editor
 * passed in lets "No, thanks" store its choice, and only that button writes anything.
 */
public static void showRatingDialog(final Context mContext, final SharedPreferences.Editor editor) {
    final Dialog dialog = new Dialog(mContext);
    dialog.setTitle("Rate Nepal FM Radio");
    LinearLayout ll = new LinearLayout(mContext);
    ll.setOrientation(LinearLayout.VERTICAL);
    TextView tv = new TextView(mContext);
    tv.setText("If you enjoy using Nepal FM Radio, please take a moment to rate it. Thanks for your support!");
    tv.setWidth(240);
    tv.setPadding(4, 0, 4, 10);
    ll.addView(tv);
    Button b1 = new Button(mContext);
    b1.setText("Rate Nepal FM Radio");
    b1.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the store page for this app's package name through the market: URI scheme and
            // then closes the dialog.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
            dialog.dismiss();
        }
    });
    ll.addView(b1);
    Button b2 = new Button(mContext);
    b2.setText("Remind me later");
    b2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only closes the dialog. Nothing is stored, so the next call that passes the
            // thresholds shows it again.
            dialog.dismiss();
        }
    });
    ll.addView(b2);
    Button b3 = new Button(mContext);
    b3.setText("No, thanks");
    b3.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null editor still closes the dialog but stores no choice.
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
        }
    });
    ll.addView(b3);

    dialog.setContentView(ll);
    dialog.show();
}
    /**
     * Hands a snapshot of the current station to MyScheduledReceiver under the fm* extra keys.
     * RTC_WAKEUP fires at the wall-clock time in calendar and wakes the device if it is asleep.
     */
    void scheduleAlarm(Calendar calendar)
    {
        Intent intent = new Intent(getBaseContext(), MyScheduledReceiver.class);
        intent.putExtra("fmname",stationName);
        intent.putExtra("fmurl",stationUrl);
        intent.putExtra("fmspeed",stationSpeed);
        intent.putExtra("fmid",stationId);
        intent.putExtra("fmcity",stationCity);
        intent.putExtra("fmcountry",stationCountry);
        // Request code 1 with the same receiver class is what the "Stop" button rebuilds. Extras
        // are not part of PendingIntent matching, so a bare intent finds this one; FLAG_UPDATE_CURRENT
        // puts this station's extras into it. Setting again replaces the earlier alarm, so at most one is pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Toast.makeText(mainActivity, "Alarm is Set - Current Station will be Played", Toast.LENGTH_LONG).show();
    }
    /**
     * Opens a time picker set to the current hour and minute, with three buttons: Cancel, Stop and
     * Set.
     */
    void showAlarmPicker(boolean is24Hour)
    {
        final Calendar calendar = Calendar.getInstance();
        TimePickerDialog picker = new TimePickerDialog(mainActivity, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),is24Hour);
        picker.setTitle("Set Alarm Time");
        // Cancel does no work; the click only closes the dialog.
        picker.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog2, int which) {
            }
        });

        // Stop builds a PendingIntent with the same request code and receiver class as
        // scheduleAlarm and cancels any alarm that matches it.
        picker.setButton(AlertDialog.BUTTON_NEUTRAL, "Stop", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getBaseContext(), MyScheduledReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, intent, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                Toast.makeText(mainActivity, "Alarm is Cancelled", Toast.LENGTH_SHORT).show();
            }
        });
        // The picker itself handles Set, and that handling passes the chosen hour and minute to
        // timeSetListener.
        picker.setButton(AlertDialog.BUTTON_POSITIVE, "Set", picker);
        picker.show();

    }
    /**
     * Turns the chosen time into the next time it will occur. Seconds and milliseconds are zeroed.
     * For example, at 22:30 a choice of 07:00 is already past today, so a day is added and the
     * alarm fires tomorrow at 07:00. Choosing the current minute also moves to tomorrow, because
     * 22:30:00.000 is earlier than a current time of 22:30:15.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener=new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calNow = Calendar.getInstance();
            Calendar calSet=(Calendar) calNow.clone();
            calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calSet.set(Calendar.MINUTE, minute);
            calSet.set(Calendar.SECOND, 0);
            calSet.set(Calendar.MILLISECOND, 0);
            if(calSet.compareTo(calNow)<=0)
            {
                //Today Set time passed, count to tomorrow
                calSet.add(Calendar.DATE,1);
            }
            scheduleAlarm(calSet);
        }

    };
    /**
     * Sends a plain-text share with a subject line and the store link, and always shows the system
     * chooser.
     */
    final void shareApp()
    {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "I use A2Z Nepal FM Radio. Try it !!");
        i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=obdavia.nepalfmworld");
        mainActivity.startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * listType is the table name and is joined straight into the SQL; the url is bound as a
     * parameter. Returns true only when matching rows existed and the DELETE ran. A failure shows
     * a toast and returns false. The local database variable hides the field of the same name.
     */
    boolean removeFavourite(String listType, String url)
    {
        boolean result=false;
        try
        {
            SQLiteDatabase database=mainActivity.openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
            Cursor resultSet = database.rawQuery("SELECT* FROM "+listType+" WHERE FMURL=?;",
                    new String[]{String.valueOf(url)});


            System.out.println("COUNT : "+resultSet.getCount());
            // No row with this URL means there is nothing to delete, so the result stays false.
            if(resultSet.getCount()<1)
            {
                resultSet.close();
                database.close();
                Toast.makeText(mainActivity,"Already removed from favourites", Toast.LENGTH_SHORT).show();

            }
            else
            {
                resultSet.close();
                database.execSQL("DELETE FROM "+listType+" WHERE FMURL = ?;", new Object[]{String.valueOf(url)});
                database.close();
                Toast.makeText(mainActivity, "Removed from Favourites", Toast.LENGTH_SHORT).show();
                result=true;
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(mainActivity, "Error occurred", Toast.LENGTH_SHORT).show();
        }
        return result;

    }
    /**
     * Checks for duplicates by ID, while removeFavourite matches by FMURL. Inserts one row into
     * the listType table and returns true, or returns false when the ID is already there or a step
     * throws. This method uses the database field, not a local variable.
     */
    boolean addFavourite(String listType, String id, String name, String url, String speed, String city, String country)
    {
        boolean result=false;
        try
        {
            database=mainActivity.openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
            Cursor resultSet = database.rawQuery("SELECT* FROM "+listType+" WHERE ID=?;",
                    new String[]{String.valueOf(id)});
            System.out.println("COUNT : "+resultSet.getCount());
            if(resultSet.getCount()<1)
            {
                resultSet.close();
                // The column order here matches the order of the bound values: ID, FMNAME, FMURL,
                // FMSPEED, FMCITY, FMCOUNTRY.
                database.execSQL("INSERT INTO "+listType+"(ID, FMNAME, FMURL, FMSPEED, FMCITY, FMCOUNTRY) VALUES(?,?,?,?,?,?)",
                        new Object[]{String.valueOf(id), name, url, speed, city, country});
                database.close();

                Toast.makeText(mainActivity,  "Added to Favourites", Toast.LENGTH_SHORT).show();
                result=true;
            }
            else
            {
                resultSet.close();
                database.close();
                Toast.makeText(mainActivity,"Already added to Favourites", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(mainActivity, "Error Occurred", Toast.LENGTH_LONG).show();
        }
        return result;
    }
    /**
     * Does two jobs. With null it reads the stored THEME value, and with any other value it stores
     * that value and returns it. Any exception returns "red". If null comes in and no THEME row
     * exists, the else branch stores String.valueOf(null), the text "null", and returns null,
     * which onCreate treats as red.
     */
    String syncTheme(String theme)
    {
        String result;
        try
        {
            database=mainActivity.openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
            // Creates the SETTINGS table on first use, so the SELECT below never fails for a
            // missing table.
            database.execSQL("CREATE TABLE IF  NOT EXISTS  SETTINGS  (NAME TEXT, VALUE TEXT);");
            Cursor resultSet = database.rawQuery("SELECT NAME, VALUE FROM SETTINGS WHERE NAME='THEME';",
                    null);
            System.out.println("SETTINGS COUNT : "+resultSet.getCount());
            // Reads only when asked with null and a stored row exists; column 1 is VALUE.
            if((theme==null)&&(resultSet.getCount()>0)&&(resultSet.moveToFirst()))
            {
                theme=resultSet.getString(1);
                resultSet.close();
                if(database.isOpen())
                {
                    database.close();
                }
            }
            else
            {
                // Delete-then-insert keeps at most one THEME row.
                database.execSQL("DELETE FROM SETTINGS WHERE NAME='THEME';");
                database.execSQL("INSERT INTO SETTINGS (NAME, VALUE) VALUES(?,?)", new Object[]{"THEME", String.valueOf(theme)});
                resultSet.close();
                if(database.isOpen())
                {
                    database.close();
                }
            }
            result=theme;
        }
        catch(Exception ex)
        {
            if(database.isOpen())
            {
                database.close();
            }
            ex.printStackTrace();
            result="red";
        }
        return result;

    }
    /**
     * Cancels any running timer first, so only one countdown is active. Each 1-second tick writes
     * the time left into textTitle, and when the count ends the exit dialog opens. The hours value
     * wraps at 24.
     */
    void startSleepTimer(int duration)
    {
            if(sleepTimer!=null)
            {
                sleepTimer.cancel();
            }
            sleepTimer=new CountDownTimer(duration,1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    // For example, 3,725,000 ms left gives 3725000/3600000 = 1 hour,
                    // (3725000/60000)%60 = 62%60 = 2 minutes and 3725%60 = 5 seconds, shown as
                    // 01:02:05.
                    textTitle.setText(String.format(timeFormat, (millisUntilFinished / (1000 * 60 * 60)) % 24,(millisUntilFinished / (1000 * 60)) % 60, ((millisUntilFinished / 1000) % 60)));
                }
                public void onFinish()
                {
                    if(sleepTimer!=null)
                    {
                        confirmExit();
                    }
                }
            };
            sleepTimer.start();

    }

    /**
     * Deletes any row with this ID first, so a station appears at most once and is inserted again
     * after the trim. Returns true once the insert has run, or false with a toast if a step
     * throws. The local database variable hides the field.
     */
    boolean addRecentlyPlayed(String listType, String id, String name, String url, String speed, String city, String country)
    {
        boolean result=false;
        try
        {
            SQLiteDatabase database=mainActivity.openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
            database.execSQL("DELETE FROM "+listType+" where ID=?;", new Object[]{String.valueOf(id)});


            Cursor resultSet = database.rawQuery("SELECT* FROM "+listType+";",
                    null);

            System.out.println("COUNT : "+resultSet.getCount());
            // Keep at most 20 entries: drop the oldest ones beyond 19 before inserting
            if(resultSet.getCount()>19)
            {
                // For example, 22 rows left after the delete give a LIMIT of 22-19 = 3. Rows whose
                // FMURL is among those three are removed, and the insert then brings the table to
                // 20. The subquery has no ORDER BY.
                database.execSQL("Delete from "+listType+" where FMURL IN (Select FMURL from "+listType+" limit  "+(resultSet.getCount()-19)+" );");
            }
            resultSet.close();
            database.execSQL("INSERT INTO "+listType+"(ID, FMNAME, FMURL, FMSPEED, FMCITY, FMCOUNTRY) VALUES(?,?,?,?,?,?)",
                    new Object[]{String.valueOf(id), name, url, speed, city, country});
            Log.i("LastPlayed","Added");
            database.close();
            result=true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(mainActivity, "Error Occurred", Toast.LENGTH_LONG).show();
        }
        return result;
    }
    /**
     * Schedules a launch of Main time milliseconds from now, then ends the process with
     * System.exit(2). Plain RTC does not wake a sleeping device. FLAG_CANCEL_CURRENT replaces any
     * earlier restart intent that uses request code 0.
     */
    public void restartApp(int time) {
        Intent intent = new Intent(mainActivity, Main.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mainActivity.getBaseContext(), 0,
                intent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)mainActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, pendingIntent);
        System.exit(2);
    }
    /**
     * Shows an exit dialog that cannot be dismissed by touching outside it. Yes and Background
     * hand control to listeners built with this activity, and No only closes the dialog.
     * Exceptions from showing it are printed and go no further.
     */
    public void confirmExit()
    {
        try {
                        new AlertDialog.Builder(this)
                                .setTitle("Really Exit?")
                                .setMessage("Are you sure you want to exit?").setCancelable(false)
                                .setPositiveButton("Yes", new ExitAppListener(this)).setNegativeButton("No", null)
                                .setNeutralButton("Background", new MinimizeToNotificationListener(this)).show();
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }

    }
    /**
     * "Set" sits on the negative button and "Stop" on the positive one. Each button is handled by
     * a listener built with this activity, and the list choice goes to SleepTimerSelectListener.
     * The dialog is kept in sleepDialog for those listeners.
     */
    public void showSleepTimerDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setNegativeButton("Set", new StartSleepTimerListener(this));
        builder.setPositiveButton("Stop", new StopAndClearListener(this));
        builder.setNeutralButton("Cancel", new CancelDialogListener(this));
        builder.setTitle("Sleep Timer");

        // Index 2 is "1 Hour", the same length as the default sleepInterval.
        builder.setSingleChoiceItems(sleepOptions, 2, new SleepTimerSelectListener(this));
        sleepDialog=builder.create();
        sleepDialog.show();
    }
    /**
     * Indexes 0 to 3 map to 15, 30, 60 and 120 minutes by their labels.
     */
    final CharSequence[] sleepOptions = {"15 Minutes", "30 Minutes", "1 Hour", "2 Hours"};

    /**
     * Keeps the reference, so a later startSleepTimer cancels it again before it creates a new
     * timer.
     */
    void cancelSleepTimer()
    {
        if(sleepTimer!=null)
        {
            sleepTimer.cancel();
        }
    }
    /**
     * True when the fragment on show lists the same url as these list arguments.
     */
    boolean showsList(Bundle arguments)
    {
        // currentFragment must not be null, and arguments must hold a non-null "url", or equals is
        // called on null.
        Bundle shown=currentFragment.getArguments();
        return shown!=null && arguments.getString("url").equals(shown.getString("url"));
    }
    /**
     * Handles Back for the fragment area and returns true when it changed what is shown. If the
     * home fragment is visible, it is hidden. Otherwise, if the fragment at the top of the stack
     * is hidden, that fragment is shown and becomes current, and the current and home fragments
     * are hidden. Returns false when the stack is empty or its top is already visible, which lets
     * onBackPressed open the exit dialog.
     */
    boolean popFragmentStack()
    {
        boolean response=false;
        // homeFragment is created in onCreate, so this must not run before it.
        if(!homeFragment.isHidden())
        {
            if(listFragment!=null)
            {
                // The recent list is reloaded and its rows redrawn before the home fragment slides
                // away, so they show fresh data.
                listFragment.loadRecentList();
                stationList.invalidateViews();
            }
            response=true;
            Log.i("Frag Switch", "BP NOT HIDDEN");
            android.support.v4.app.FragmentManager fm=mainActivity.getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction ft=fm.beginTransaction();
            ft.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
            ft.hide(homeFragment);
            ft.commit();
        }
        else if(fragmentStack.size()>0)
        {
            Log.i("Frag Switch", "BP HIDDEN");
            // Compares by identity: the reload runs only when the entry is the same
            // RecentListFragment instance.
            if(fragmentStack.get(fragmentStack.size()-1)==listFragment)
            {
                Log.i("Frag Switch", "BP HIDDEN2");
                listFragment.loadRecentList();
                stationList.invalidateViews();
            }
            if(((Fragment)fragmentStack.get(fragmentStack.size()-1)).isHidden()) {
                Log.i("Frag Switch", "BP HIDDEN3");
                response=true;
                android.support.v4.app.FragmentManager fm = mainActivity.getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
                ft.show(((Fragment) fragmentStack.get(fragmentStack.size() - 1)));
                ft.hide(currentFragment);
                ft.hide(homeFragment);
                // currentFragment is updated before the entry is removed, so the fragment just
                // shown becomes the one hidden on the next pop.
                currentFragment=((Fragment) fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size()-1);
                Log.i("Frag Switch","Removed from stack");
                ft.commit();

            }
            else
            {
                Log.i("Frag Switch", "BP HIDDEN4");
            }
        }
        else
        {
            Log.i("Frag Switch", "BP HIDDEN5");
        }

        return response;
    }

    /**
     * Needs rootView to be set first. The new banner is kept in the adView and adLayout fields.
     */
    public void loadAdInFragment()
    {
        adLayout=(LinearLayout) rootView.findViewById(R.id.adlayout);
        adView=new AdView(mainActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * The local variables hide the adView and adLayout fields. This version uses the activity's
     * own layout and the application context.
     */
    void loadAdInActivity()
    {
        LinearLayout adLayout=(LinearLayout) mainActivity.findViewById(R.id.adlayout);
        AdView adView=new AdView(mainActivity.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Listens only for call-state changes. onDestroy removes the listener with LISTEN_NONE.
     */
    void registerPhoneListener()
    {
        telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener(this);
        telephonyManager.listen(phoneListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }
    /**
     * Back closes the left drawer first, then the right one, then tries the fragment stack, and
     * opens the exit dialog only when nothing else changed.
     */
    @Override
    public void onBackPressed()
    {
        if(drawerLayout.isDrawerOpen(leftDrawerList))
        {
            drawerLayout.closeDrawer(leftDrawerList);
        }
        else if(drawerLayout.isDrawerOpen(rightDrawerList))
        {
            drawerLayout.closeDrawer(rightDrawerList);
        }
        else if (popFragmentStack()==false)
        {
            confirmExit();
        }
    }
    /**
     * For a stream that ends after playback has started, this builds a new player and prepares the
     * same stationUrl again. If playback never started, it reports the error on a background
     * thread and tells the user.
     */
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Log.i("Player","On Completion");
        preparedFlag=1;
        if(playingFlag==1)
        {
            initPlayer();
            prepareStream();
        }
        else
        {
            new Thread(new ErrorReportRunnable(this)).start();
            Toast.makeText(mainActivity, "Error: Internet or Station is down", Toast.LENGTH_LONG).show();

        }

    }
    /**
     * The theme is set before super.onCreate so it applies to the window. If the Vitamio check
     * fails, the method returns early and every later step, including views, fragments and
     * listeners, is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        mainActivity=this;


        try {
            // Loads the AsyncTask class on this, the main, thread. Any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {
            // ignored
        }
        // Runs on every creation, so each onCreate counts as a launch for the rating prompt.
        checkRatingPrompt(mainActivity);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lets disk and network calls on the main thread pass without StrictMode
            // violations; this code reads the database on that thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        if (!LibsChecker.checkVitamioLibs(this))
            return;


        //Initial theme check
        themeName= syncTheme(null);
        if((themeName==null)||(themeName.contains("red")))
        {
            themeName="red";
            playIcon=R.drawable.red_play_small;
            pauseIcon=R.drawable.red_pause_small;
            addIcon=R.drawable.red_add_small;
            removeIcon=R.drawable.red_remove_small;
            backgroundDrawable=R.drawable.red_shade;
            plainDrawable=R.drawable.red_plain;

        }
        else if(themeName.contains("blue"))
        {
            playIcon=R.drawable.blue_play_small;
            pauseIcon=R.drawable.blue_pause_small;
            addIcon=R.drawable.blue_add_small;
            removeIcon=R.drawable.blue_remove_small;
            backgroundDrawable=R.drawable.blue_shade;
            plainDrawable=R.drawable.blue_plain;
        }
        else if(themeName.contains("pink"))
        {
            playIcon=R.drawable.pink_play_small;
            pauseIcon=R.drawable.pink_pause_small;
            addIcon=R.drawable.pink_add_small;
            removeIcon=R.drawable.pink_remove_small;
            backgroundDrawable=R.drawable.pink_shade;
            plainDrawable=R.drawable.pink_plain;
        }
        else if(themeName.contains("green"))
        {
            playIcon=R.drawable.green_play_small;
            pauseIcon=R.drawable.green_pause_small;
            addIcon=R.drawable.green_add_small;
            removeIcon=R.drawable.green_remove_small;
            backgroundDrawable=R.drawable.green_shade;
            plainDrawable=R.drawable.green_plain;
        }
        else if(themeName.contains("grey"))
        {
            playIcon=R.drawable.grey_play_small;
            pauseIcon=R.drawable.grey_pause_small;
            addIcon=R.drawable.grey_add_small;
            removeIcon=R.drawable.grey_remove_small;
            backgroundDrawable=R.drawable.blacktheme;
            plainDrawable=R.drawable.blacktheme;
            listTextColor="#ffffff";
            headerTextColor="#ffffff";
            searchTextColor="#ffffff";
            accentTextColor="#dddddd";
        }
        else if(themeName.contains("white"))
        {
            // The white theme uses the grey icons on a white background, with black text.
            playIcon=R.drawable.grey_play_small;
            pauseIcon=R.drawable.grey_pause_small;
            addIcon=R.drawable.grey_add_small;
            removeIcon=R.drawable.grey_remove_small;
            backgroundDrawable=R.drawable.white;
            plainDrawable=R.drawable.white;
            listTextColor="#000000";
            headerTextColor="#000000";
            searchTextColor="#000000";
            accentTextColor="#222222";
        }
        //Header Setup
        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        leftDrawerList=(ListView)findViewById(R.id.drawer_list_left);
        rightDrawerList=(ListView)findViewById(R.id.drawer_list_right);
        leftMenuButton=(ImageView)findViewById(R.id.imgLeftMenu);
        rightMenuButton=(ImageView)findViewById(R.id.imgRightMenu);

        leftDrawerList.setBackgroundResource(backgroundDrawable);
        rightDrawerList.setBackgroundResource(backgroundDrawable);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int screenWidthPx=displayMetrics.widthPixels;
        DrawerLayout.LayoutParams lpRightDrawerList= (DrawerLayout.LayoutParams) rightDrawerList.getLayoutParams();
        // The right drawer takes about 60% of the screen width. For example, 1080 px divided by
        // 1.65 is 654.5, which the cast cuts to 654 px.
        lpRightDrawerList.width=(int)(screenWidthPx/1.65);

        rightDrawerList.setLayoutParams(lpRightDrawerList);
        drawerLayout.setDrawerListener(drawerToggle);
        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);


        // A non-null "PLAY" extra marks a play request and loads the station from the same fm*
        // keys that scheduleAlarm puts on its broadcast.
        Intent intent = getIntent();
        String cmd=intent.getStringExtra("PLAY");
        if(cmd!=null)
        {
            playRequested=true;
            stationName=intent.getStringExtra("fmname");
            stationUrl=intent.getStringExtra("fmurl");
            stationSpeed=intent.getStringExtra("fmspeed");
            stationId=intent.getStringExtra("fmid");
            stationCity=intent.getStringExtra("fmcity");
            stationCountry=intent.getStringExtra("fmcountry");
        }

        //Ad
        loadAdInActivity();

        //Main Frame Section
        listFragment=null;
        favouritesFragment=null;
        if(savedInstanceState != null)
        {
            // The saved state is cleared and new fragments are always added below, so the layout
            // starts the same way after any recreation.
            savedInstanceState.clear();
        }
        // All three fragments are added in one transaction, and the home fragment is hidden in
        // that same transaction, so the list fragment shows first and becomes current.
        homeFragment=new HomeFragment(this);
        supportFragmentManager=this.getSupportFragmentManager();
        fragmentTransaction=supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout2, homeFragment);
        listFragment=new RecentListFragment(this);
        fragmentTransaction.add(R.id.listLayout, listFragment);
        fragmentTransaction.hide(homeFragment);
        smallPlayerFragment=new PlayerFragment(this);
        fragmentTransaction.add(R.id.smallPlayerLayout, smallPlayerFragment);
        // commit is not immediate; the fragments are attached later by the fragment manager.
        fragmentTransaction.commit();
        currentFragment=listFragment;
        fragmentStack.clear();
        //ACTIONBAR SETUP
        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //set the view for the Action Bar
        View mCustomView = mInflater.inflate(R.layout.header, null);
        //get the button view
        leftMenuButton = (ImageView)mCustomView.findViewById(R.id.imgLeftMenu);
        // These replace the menu buttons found in the activity layout above, so from here on the
        // fields point at the header copies.
        rightMenuButton = (ImageView)mCustomView.findViewById(R.id.imgRightMenu);
        searchView=(SearchView)mCustomView.findViewById(R.id.searchView);
        //set theme bkg
        mCustomView.setBackgroundResource(backgroundDrawable);
        mCustomView.findViewById(R.id.rlheader).setBackgroundResource(backgroundDrawable);
        leftMenuButton.setBackgroundResource(backgroundDrawable);
        mCustomView.findViewById(R.id.textHead).setBackgroundResource(plainDrawable);
        ((TextView)(mCustomView.findViewById(R.id.textHead))).setTextColor(Color.parseColor(headerTextColor));
        searchView.setBackgroundResource(plainDrawable);
        rightMenuButton.setBackgroundResource(backgroundDrawable);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar background is always red_shade; the custom header on top of it carries
        // the theme background.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.red_shade));
        getSupportActionBar().setCustomView(mCustomView);


        //Set button click listeners
        leftMenuButton.setOnClickListener(new PanelToggleListener(this));
        // The white theme needs the dark overflow icon to show against its white header.
        if(themeName.contains("white"))
        {
            rightMenuButton.setImageResource(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
        }
        rightMenuButton.setOnClickListener(new SecondPanelToggleListener(this));
        searchView.setQueryHint("Search");
        // Reach into the SearchView's layout to colour its text field
        LinearLayout ll = (LinearLayout)searchView.getChildAt(0);
        // The child indexes 0, 2, 1, 0 follow that SearchView layout, and these casts hold only
        // for it.
        LinearLayout ll2 = (LinearLayout)ll.getChildAt(2);
        LinearLayout ll3 = (LinearLayout)ll2.getChildAt(1);
        SearchAutoComplete autoComplete = (SearchAutoComplete)ll3.getChildAt(0);
        autoComplete.setTextColor(Color.parseColor(headerTextColor));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // The titles must be filled before setupListAdapters, which sizes each adapter's item list
        // from them.
        populateLeftMenu();
        populateRightMenu();
        setupListAdapters();
        registerPhoneListener();

        // Scales from full size to nothing around the centre in 75 ms and back again, repeating
        // without end, so one full pulse lasts 150 ms.
        blinkAnimation = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        blinkAnimation.setDuration(75);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * super runs first. The phone listener and the sleep timer end with the activity. The player is
     * stopped only while playing, then always released; errors are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(telephonyManager!=null)
        {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        cancelSleepTimer();
        try
                {
                    if(mediaPlayer!=null)
                    {
                        if(mediaPlayer.isPlaying())
                        {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                    }
                    // Uses the application context because the activity is already being
                    // destroyed.
                    Toast.makeText(getApplicationContext(),"Thanks for Listening", Toast.LENGTH_SHORT).show();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
    }
    /**
     * The volume keys change the music stream with the system volume UI and move volumeBar to the
     * new level when it exists. Back goes through onBackPressed. Any other key returns false and
     * is left unhandled, without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        int vol;

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                vol=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if(volumeBar!=null)
                {
                    volumeBar.setProgress(vol);
                }
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                vol=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if(volumeBar!=null)
                {
                    volumeBar.setProgress(vol);
                }
                handled = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                this.onBackPressed();
                handled = true;
                break;
        }
        return handled;
    }
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        Log.i("Player","On Prepared");
        // Playback starts as soon as the stream is prepared, and a separate thread runs
        // ListenCountRunnable.
        preparedFlag=1;
        startPlayback();
        new Thread(new ListenCountRunnable(this)).start();
    }
    /**
     * Assigned outside this class; popFragmentStack calls invalidateViews on stationList, so it
     * must be set before Back reaches that code.
     */
    ListView stationList;
    ListView favouriteList;
    /**
     * Each adapter gets one placeholder Object per title. For example, 8 left titles give 8
     * placeholder items. The lists are cleared first, so calling this again does not double them.
     */
    void setupListAdapters()
    {
        leftMenuItems.clear();
        for(int i=0;i<leftMenuTitles.size();i++)
        {
            leftMenuItems.add(new Object());
        }
        Log.d("object array", "" + leftMenuItems.size());
        leftMenuAdapter = new LeftDrawerAdapter(this, leftMenuItems);
        leftDrawerList.setAdapter(leftMenuAdapter);
        rightMenuItems.clear();
        for(int i=0;i<rightMenuTitles.size();i++)
        {
            rightMenuItems.add(new Object());
        }
        Log.d("object array", "" + rightMenuItems.size());
        rightMenuAdapter = new RightDrawerAdapter(this, rightMenuItems);
        rightDrawerList.setAdapter(rightMenuAdapter);
    }

    /**
     * Fills 8 left-drawer titles, positions 0 to 7, each with a "0" count.
     */
    void populateLeftMenu()
    {
        leftMenuTitles.clear();
        leftMenuTitles.add("Now Playing");leftMenuCounts.add("0");
        leftMenuTitles.add("Recently Played");leftMenuCounts.add("0");
        leftMenuTitles.add("My Favourites");leftMenuCounts.add("0");
        leftMenuTitles.add("Most Popular");leftMenuCounts.add("0");
        leftMenuTitles.add("Most Liked");leftMenuCounts.add("0");
        leftMenuTitles.add("Locations");leftMenuCounts.add("0");
        leftMenuTitles.add("Languages");leftMenuCounts.add("0");
        leftMenuTitles.add("Genres");leftMenuCounts.add("0");
    }
    /**
     * Fills 8 right-drawer titles, from Volume at position 0 to Exit at position 7, each with a
     * "0" count.
     */
    void populateRightMenu()
    {
        rightMenuTitles.clear();
        try {
            rightMenuTitles.clear();
            rightMenuTitles.add("Volume");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Sleep Timer");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Alarm");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Share");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Themes");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Station Request");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Feedback");
            rightMenuCounts.add("0");
            rightMenuTitles.add("Exit");
            rightMenuCounts.add("0");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * Only builds the player; prepareStream must follow before anything can play. When an old
     * player exists, both play buttons go back to the play icon before it is released, so
     * playButton and playButtonAlt must already be set.
     */
    void initPlayer()
    {
                Log.i("Player","init");
                if(mediaPlayer!=null)
                {
                    playButton.setImageResource(playIcon);
                    playButtonAlt.setImageResource(playIcon);

                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer(mainActivity);
                preparedFlag=0;
                mediaPlayer.setOnPreparedListener(mainActivity);
                mediaPlayer.setOnCompletionListener(mainActivity);


    }
    /**
     * Needs a player from initPlayer. It sets the data source, updates both favourite buttons from
     * the FAVOUR table by stationId, and then prepares in StreamPrepareTask. A null stationUrl
     * releases the player and sets it to null. Any exception starts ErrorReportRunnable on a new
     * thread.
     */
    void prepareStream()
    {

                preparedFlag=0;

                Log.i("Player","prepare");
                try {

                    currentUrl=stationUrl;
                    if(currentUrl!=null)
                    {
                        mediaPlayer.setDataSource(currentUrl);

                        try
                        {
                            // A failed favourite lookup is only logged, and preparation still goes
                            // ahead.
                            database=mainActivity.openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
                            Cursor resultSet = database.rawQuery("SELECT* FROM FAVOUR WHERE ID=?;",
                                    new String[]{String.valueOf(stationId)});
                            System.out.println("COUNT : "+resultSet.getCount());
                            if(resultSet.getCount()>0)
                            {
                                favButton.setImageResource(removeIcon);
                                favButtonAlt.setImageResource(removeIcon);
                                // The tags record which icon, add or remove, each favourite button
                                // now shows.
                                favButton.setTag("remove");
                                favButtonAlt.setTag("remove");
                            }
                            else
                            {
                                favButton.setImageResource(addIcon);
                                favButtonAlt.setImageResource(addIcon);
                                favButton.setTag("add");
                                favButtonAlt.setTag("add");
                            }
                            resultSet.close();
                            if(database.isOpen())
                            {
                                database.close();
                            }
                        }
                        catch(Exception ex)
                        {
                            if(database.isOpen())
                            {
                                database.close();
                            }
                            ex.printStackTrace();
                        }
                        streamPrepareTask=new StreamPrepareTask(this,mainActivity);
                        // On Honeycomb and later, the thread-pool executor lets this task run
                        // alongside other AsyncTasks rather than queued behind them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        streamPrepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                        streamPrepareTask.execute();
                    }
                    else
                    {
                        mediaPlayer.release();
                        mediaPlayer=null;
                    }
                }
                catch(Exception ex)
                {
                    new Thread(new ErrorReportRunnable(this)).start();
                    ex.printStackTrace();
                }



    }
    /**
     * Returns 1 or 0 as a double and stores the same value in isPlayingValue. A null player throws
     * inside the try, which drops the reference and returns 0.
     */
    double checkIsPlaying()
    {
        try
        {
            if(mediaPlayer.isPlaying())
            {
                isPlayingValue=1;
            }
            else
            {
                isPlayingValue=0;
            }
        }
        catch(Exception ex)
        {
            mediaPlayer=null;
            isPlayingValue=0;
            ex.printStackTrace();
        }
        return isPlayingValue;
    }
    /**
     * Does nothing if the player is already playing. Setting playingFlag to 1 makes a later
     * onCompletion restart the stream instead of reporting an error.
     */
    void startPlayback()
    {
                Log.i("Player","Play");
                if(!mediaPlayer.isPlaying())
                {
                    playingFlag=1;
                    mediaPlayer.start();
                    playButton.setImageResource(pauseIcon);
                    playButtonAlt.setImageResource(pauseIcon);

                }

    }
    /**
     * Needs a non-null player; playingFlag is left as it was.
     */
    void pausePlayback()
    {

                mediaPlayer.pause();
                playButton.setImageResource(playIcon);
                playButtonAlt.setImageResource(playIcon);

    }



}
