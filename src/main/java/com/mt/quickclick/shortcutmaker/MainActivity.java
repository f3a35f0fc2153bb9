/*
 * Turns counted volume-key presses into shortcuts and lists the shortcuts that have been set up.
 * On creation it reads eleven preference files, one per shortcut, each holding a list slot and a
 * press count. It builds the list rows in slot order and lets a tapped row be deleted together
 * with its stored file. Each volume press bumps a shared counter and starts a thread that waits
 * 2.5 seconds, then runs the first shortcut whose count equals the counter. Torch and ringer state
 * live in fields shared by those threads and onDestroy. Leaving with back finishes the task's
 * activities, starts MainService and posts a notification whose action pauses it.
 */
package com.mt.quickclick.shortcutmaker;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both the shortcut list screen and the press-count dispatcher. The timer threads compare
 * against the count and id fields that onCreate loads.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so the two must stay equal.
     */
    private static final int REQUEST_PERMISSIONS = 2;
    Button btnAddEvent;
    AdView adView;
    AdRequest adRequest;
    ListView lvSelectedEvent;
    /**
     * Wraps rowItems itself, so a row disappears by removing it from rowItems and then calling
     * notifyDataSetChanged.
     */
    CustomListViewAdapter1 adapter;
    List<RowItem> rowItems;
    RowItem item;
    /**
     * Profile toggle for volume-up. True means the next profile match silences the ringer; false
     * means it restores normal mode.
     */
    private boolean clickOn=true;
    /**
     * True while the torch is off, so the next flash match opens the camera. False while the
     * static camera holds the torch on.
     */
    private boolean flashClickOn=true;
    String phoneNumber;
    String smsNumber;
    /**
     * Presses counted since the last dispatch. The UI thread increments it and the timer threads
     * read and reset it, so it is volatile and each thread sees the latest value.
     */
    volatile int counter=0;
    //openCameraOnVolumeButtons
    static Camera camera = null;
    /**
     * Settings fetched from the open camera so its flash mode can be switched to torch.
     */
    Camera.Parameters parameters;
    //getAllSpValues
    int allAppsCount,callCount,cameraCount,flashCount,messageCount,audioCount,videoCount,voiceRecordCount;
    int photoCount,profileCount,settingCount;
    /**
     * List slot of each shortcut. Only slots 0 to 19 are shown, so the default 100 keeps an unset
     * shortcut off the list.
     */
    int allAppsId,callId,cameraId,flashId,messageId,audioId,videoId,voiceRecordId;
    int photoId,profileId,settingId;
    //for delete onListItemClick
    String callLabel="Call";
    String cameraLabel = "Camera";
    String flashLabel = "Flash";
    String messageLabel = "Message";
    String audioLabel = "Audio";
    String videoLabel = "Video";
    String photoLabel = "Photo";
    String profileLabel = "Profile";
    String settingLabel = "Setting";
    String voiceRecordLabel = "Voice Record";
    String allAppsLabel ="All Apps";


    /**
     * Loads the ad, asks for permissions and reads every shortcut's slot and count. It then builds
     * the rows and attaches the add button and the delete-on-tap handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = (AdView)findViewById(R.id.adMob);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        btnAddEvent = (Button)findViewById(R.id.btnAddEvent);
        lvSelectedEvent =(ListView)findViewById(R.id.lvSelectedEvent);

        // The request shows a system dialog asynchronously, so the preference reads below run
        // whether or not permission is granted.
        checkAndRequestPermissions();

        // Each shortcut has its own file. All Apps uses sp with keys id and countUp; the others
        // use sp1 to sp10, with the same number suffixed to each key. Both keys default to 100.
        SharedPreferences allAppsSp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        allAppsId = allAppsSp.getInt("id",100);
        allAppsCount = allAppsSp.getInt("countUp",100);

        SharedPreferences callSp = getSharedPreferences("sp1",Context.MODE_PRIVATE);
        callId = callSp.getInt("id1",100);
        callCount =callSp.getInt("countUp1",100);
        // The call file also keeps the number to dial under key s. The message file below keeps
        // its number under s1.
        phoneNumber =callSp.getString("s","s");

        SharedPreferences cameraSp = getSharedPreferences("sp2",Context.MODE_PRIVATE);
        cameraId = cameraSp.getInt("id2",100);
        cameraCount =cameraSp.getInt("countUp2",100);

        SharedPreferences flashSp = getSharedPreferences("sp3",Context.MODE_PRIVATE);
        flashId = flashSp.getInt("id3",100);
        flashCount =flashSp.getInt("countUp3",100);

        SharedPreferences messageSp = getSharedPreferences("sp4",Context.MODE_PRIVATE);
        messageId = messageSp.getInt("id4",100);
        messageCount =messageSp.getInt("countUp4",100);
        smsNumber =messageSp.getString("s1","s");

        SharedPreferences audioSp = getSharedPreferences("sp5",Context.MODE_PRIVATE);
        audioId = audioSp.getInt("id5",100);
        audioCount =audioSp.getInt("countUp5",100);

        SharedPreferences videoSp = getSharedPreferences("sp6",Context.MODE_PRIVATE);
        videoId = videoSp.getInt("id6",100);
        videoCount =videoSp.getInt("countUp6",100);

        SharedPreferences photoSp = getSharedPreferences("sp7",Context.MODE_PRIVATE);
        photoId = photoSp.getInt("id7",100);
        photoCount =photoSp.getInt("countUp7",100);

        SharedPreferences profileSp = getSharedPreferences("sp8",Context.MODE_PRIVATE);
        profileId = profileSp.getInt("id8",100);
        profileCount =profileSp.getInt("countUp8",100);

        SharedPreferences settingSp = getSharedPreferences("sp9",Context.MODE_PRIVATE);
        settingId = settingSp.getInt("id9",100);
        settingCount =settingSp.getInt("countUp9",100);

        SharedPreferences voiceRecordSp = getSharedPreferences("sp10",Context.MODE_PRIVATE);
        voiceRecordId = voiceRecordSp.getInt("id10",100);
        voiceRecordCount =voiceRecordSp.getInt("countUp10",100);

        // Rows are rebuilt from scratch each time the activity is created, so the list reflects
        // whatever the preference files hold at that moment.
        rowItems =new ArrayList<RowItem>();

        // Walks slots 0 to 19 and adds the shortcut whose id equals the slot, so rows come out
        // sorted by id. With callId 0, flashId 3 and all others 100, the list is Call then Flash.
        // If two shortcuts share a slot, only the one tested first in this chain is added.
        for(int i =0;i<20;i++){
            if ( i== allAppsId){
                item = new RowItem(R.drawable.ic_apps,allAppsLabel);
                item .setCount(allAppsCount);
                rowItems.add(item);
            }else if( i== callId ){
                item =new RowItem(R.drawable.ic_call,callLabel);
                item.setCount(callCount);
                rowItems.add(item);
            }else if ( i == cameraId){
                item =new RowItem(R.drawable.ic_camera,cameraLabel);
                item.setCount(cameraCount);
                rowItems.add(item);
            }else if ( i == flashId){
                item =new RowItem(R.drawable.ic_flash,flashLabel);
                item.setCount(flashCount);
                rowItems.add(item);
            }else if ( i == messageId){
                item =new RowItem(R.drawable.ic_message,messageLabel);
                item.setCount(messageCount);
                rowItems.add(item);
            }else if ( i == audioId){
                item =new RowItem(R.drawable.ic_music,audioLabel);
                item.setCount(audioCount);
                rowItems.add(item);
            }else if ( i == videoId){
                item =new RowItem(R.drawable.ic_music_video,videoLabel);
                item.setCount(videoCount);
                rowItems.add(item);
            }else if ( i ==photoId){
                item =new RowItem(R.drawable.ic_photo,photoLabel);
                item.setCount(photoCount);
                rowItems.add(item);
            }else if ( i== profileId){
                item =new RowItem(R.drawable.ic_profile,profileLabel);
                item.setCount(profileCount);
                rowItems.add(item);
            }else if ( i== settingId){
                item =new RowItem(R.drawable.ic_settings,settingLabel);
                item.setCount(settingCount);
                rowItems.add(item);
            }else if ( i ==voiceRecordId){
                item =new RowItem(R.drawable.ic_voice_recorder,voiceRecordLabel);
                item.setCount(voiceRecordCount);
                rowItems.add(item);
            }
        }

        adapter = new CustomListViewAdapter1(MainActivity.this,R.layout.item,rowItems);
        lvSelectedEvent.setAdapter(adapter);

        btnAddEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShowAllAndroidEvent. The list here is built only in onCreate, so anything
                // stored meanwhile shows up once this activity is created again.
                startActivity(new Intent(MainActivity.this,ShowAllAndroidEvent.class));
            }
        });

        lvSelectedEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Title and position are captured at tap time and used later in the Yes handler.
                // The title, not the position, decides which file is cleared.
                final String title= rowItems.get(position).getTitle();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                // Not cancelable, so the dialog closes only through Yes or No.
                alertDialogBuilder
                        .setTitle("Alert!")
                        .setMessage("Do you want to delete this task")
                        .setCancelable(false)
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Each branch removes the tapped row and clears that shortcut's
                                // whole file. Its id then falls back to 100, so the row is not
                                // rebuilt next time. commit writes synchronously before the list
                                // refreshes.
                                if(title.equals(allAppsLabel)) {
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(callLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp1", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(cameraLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp2", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(flashLabel)) {
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp3", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(messageLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp4", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(audioLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp5", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(videoLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp6", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(photoLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp7", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(profileLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp8", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(settingLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp9", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }else if(title.equals(voiceRecordLabel)){
                                    rowItems.remove(position);
                                    SharedPreferences sp = getSharedPreferences("sp10", Context.MODE_PRIVATE);
                                    sp.edit().clear().commit();
                                }
                                // Refreshes the view from the shrunken list. It also runs when no
                                // label matched, in which case nothing changes.
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            // No leaves both the row and the stored file untouched.
                            public void onClick(DialogInterface dialog,int id) {
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    // Volume presses are counted; after a short pause the shortcut whose press count matches is run
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume-up is consumed here by returning true. Volume-down below is counted the same way
        // but then passed to super, so its default handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Every press starts its own timer. Three quick presses start three threads, each
            // waking 2.5 seconds after its own press.
            counter++;
            Thread timer=new Thread(){
                @Override
                public void run() {
                    try {
                        sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Counts are tested in a fixed order and the first equal one wins.
                        // Example: with callCount 2 and the rest 100, two presses within 2.5
                        // seconds leave counter at 2 when the first timer wakes, so it places the
                        // call and zeroes counter. The second timer then sees 0, matches nothing
                        // and skips the final branch.
                        if (counter ==callCount ){
                            // ACTION_CALL dials at once and needs CALL_PHONE, hence the check
                            // before startActivity.
                            Intent i= new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:"+phoneNumber));
                            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // Without CALL_PHONE the thread leaves here, and the presses
                                // are dropped.
                                counter = 0;
                                return;
                            }
                            startActivity(i);
                            counter = 0;
                        }else if(counter ==allAppsCount ) {
                            startActivity(new Intent(MainActivity.this,AllAppsActivity.class));
                            counter = 0;
                        }else if (counter ==settingCount){
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            counter = 0;
                        }else if (counter == messageCount){
                            // smsto with ACTION_SENDTO opens a compose screen addressed to the
                            // stored number without sending anything.
                            Uri sms_uri = Uri.parse("smsto:" + smsNumber);
                            Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                            startActivity(sms_intent);
                            counter = 0;
                        }else if (counter == cameraCount){
                            // Opens a camera app for a photo; no result is requested.
                            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivity(intent);
                            counter = 0;
                        }else if(counter ==voiceRecordCount){
                            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                            // The result comes back under request code 3; the video capture below
                            // uses 1.
                            startActivityForResult(intent, 3);
                            counter = 0;
                        }else if(counter == flashCount){
                            try {
                                // flashClickOn is the torch's own toggle, apart from the profile's
                                // clickOn below.
                                if (flashClickOn) {
                                    // Torch mode needs an open camera with a running preview. The
                                    // static camera stays referenced until the next flash trigger
                                    // stops and releases it, or this screen is destroyed.
                                    camera = Camera.open();
                                    // Camera.open with no argument returns the first back-facing
                                    // camera, and the torch is set through its parameters.
                                    parameters = camera.getParameters();
                                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                    camera.setParameters(parameters);
                                    camera.startPreview();
                                    counter = 0;
                                    // flashClickOn flips only after the torch is fully on. A
                                    // failure partway through leaves it true, so the next match
                                    // tries to open again.
                                    flashClickOn = false;
                                } else {
                                    // Turning off reuses the static camera opened by an earlier
                                    // match, and stopping the preview before release turns the
                                    // torch off.
                                    camera.stopPreview();
                                    camera.release();
                                    camera = null;
                                    flashClickOn = true;
                                }
                            } catch (Exception e) {
                                // Any failure, such as the camera being held elsewhere, is only
                                // logged. counter is still zeroed just after.
                                Log.e("Error", ""+e);
                            }
                            counter = 0;
                        }else if (counter ==audioCount){
                            Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                            // NEW_TASK starts the music player in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            counter = 0;
                        } else if(counter ==videoCount){
                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // resolveActivity returns null when no app handles video capture. Then
                            // nothing opens, but the presses are still dropped.
                            if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(takeVideoIntent,1);
                            }
                            counter = 0;
                        }else if (counter==photoCount){
                            Intent i = new Intent(Intent.ACTION_PICK);
                            i.setType("image/*");
                            startActivity(i);
                            counter = 0;
                        }else if(counter==profileCount){
                            // Each profile match flips the ringer between silent and normal, with
                            // clickOn tracking which mode comes next.
                            if (clickOn) {
                                AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                clickOn = false;
                            } else {
                                AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                clickOn = true;
                            }
                            counter =0;
                        }else if (counter != 0){
                            // No shortcut matched, so the ringer goes back to normal and the
                            // presses are dropped. A timer whose presses an earlier timer already
                            // used (counter 0) does nothing.
                            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            counter =0;
                        }
                    }
                }
            };
            timer.start();
            return true;

        }else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // Same dispatch as volume-up, with two differences: a profile match always silences,
            // and counter is zeroed after the chain even when nothing matched.
            counter++;
            Thread timer=new Thread(){
                @Override
                public void run() {
                    try {
                        sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (counter ==callCount ){
                            Intent i= new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:"+ phoneNumber));
                            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // Returning here also skips the reset at the end, so the presses
                                // are dropped first.
                                counter =0;
                                return;
                            }
                            startActivity(i);
                            counter =0;
                        }else if(counter == allAppsCount) {
                            startActivity(new Intent(MainActivity.this,AllAppsActivity.class));
                            counter =0;
                        }else if (counter==settingCount){
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            counter =0;
                        }else if (counter == messageCount){
                            Uri sms_uri = Uri.parse("smsto:" + smsNumber);
                            Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                            startActivity(sms_intent);
                            counter =0;
                        }else if (counter ==cameraCount){
                            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivity(intent);
                            counter =0;
                        }else if(counter ==voiceRecordCount){
                            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                            startActivityForResult(intent, 3);
                            counter =0;
                        }else if (counter==flashCount){
                            try {
                                if (flashClickOn) {
                                    camera = Camera.open();
                                    parameters = camera.getParameters();
                                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                    camera.setParameters(parameters);
                                    camera.startPreview();
                                    counter =0;
                                    flashClickOn = false;
                                } else {
                                    camera.stopPreview();
                                    camera.release();
                                    camera = null;
                                    flashClickOn = true;
                                }
                            } catch (Exception e) {
                                Log.e("Error", ""+e);
                            }
                            counter =0;
                        }else if (counter ==audioCount){
                            Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            counter =0;
                        } else if(counter ==videoCount){
                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(takeVideoIntent,1);
                            }
                            counter =0;
                        }else if (counter==photoCount){
                            Intent i = new Intent(Intent.ACTION_PICK);
                            i.setType("image/*");
                            startActivity(i);
                            counter =0;
                        }else if(counter==profileCount){
                            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            counter =0;
                        }else if (counter != 0){
                            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }
                        // counter is reset here after every check, matched or not.
                        counter =0;
                    }
                }
            };
            timer.start();
        }
        // Reached by volume-down and by every other key; volume-up has already returned.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts notification id 1, so each call replaces the earlier one. Tapping the body reopens
     * MainActivity, and the pause action reaches MainService as a service start.
     */
    private void startNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("QuickClick");
        builder.setSmallIcon(R.mipmap.ic_launcher);

        Intent intent = new Intent(this,MainActivity.class);
        // FLAG_UPDATE_CURRENT keeps a single pending intent per target and refreshes its extras.
        // The activity and service intents both use request code 0 but stay distinct, because one
        // targets an activity and the other a service.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        // PAUSE hands its intent to MainService, which stops itself on this action.
        Intent i=new Intent(this,MainService.class).setAction("PAUSE");
        PendingIntent pausePendingIntent = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);


        builder.addAction(android.R.drawable.ic_media_pause,"PAUSE",pausePendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, builder.build());
    }

    /**
     * Runtime permissions exist only above API 22, so older devices skip the check. The request
     * lists camera, storage and contacts but is sent only when camera or storage is missing;
     * contacts alone being ungranted does not trigger it.
     */
    public void checkAndRequestPermissions() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

            String[] PERMISSIONS = {android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_CONTACTS};
            if ((ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)){
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // The length check guards the two reads below. The callback can deliver empty
                // arrays when the request is interrupted.
                if (grantResults.length >= 2) {
                    if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                            (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The torch's camera is static; it goes with the screen that opened it.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        super.onBackPressed();
        finishAffinity();
        // MainService is started and its notification posted only above API 19. On older releases,
        // back just closes the screens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            startService(new Intent(this,MainService.class));
            startNotification();
        }
    }

}
