package com.mt.quickclick.shortcutmaker;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 * Holds an active media session whose volume is handled remotely, so volume key presses reach
 * onAdjustVolume instead of changing the stream volume. The number of presses is then matched
 * against the counts saved for each shortcut.
 */
public class MainService extends Service {
    private MediaSessionCompat mediaSession;
    int allAppsId,allAppsCount,callId,callCount,cameraId,cameraCount,flashId,flashCount,messageId,messageCount,audioId,audioCount;
    int videoId,videoCount,photoId,photoCount,profileId,profileCount,settingId,settingCount,voiceRecordId,voiceRecordCount;
    Camera.Parameters parameters; static Camera camera= null;
    volatile int counter=0,volumeAdjustments=0;
    String phoneNumber,smsNumber;
    private boolean clickOn = true;
    private boolean flashClickOn = true;
    public MainService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "MainService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // A playing state lets this session be picked to receive media and volume keys.
        mediaSession.setPlaybackState(
                new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0)
                        .build());


        //Retrieve the id and count of each item selected from shared preference
        //And saved in local data
        //For Applications
        SharedPreferences sp=getSharedPreferences("sp",MODE_PRIVATE);
        // 100 is the default when nothing is saved. counter only ever takes values 0 to 6, so a
        // shortcut with no saved count never matches.
        allAppsId=sp.getInt("id",100);
        allAppsCount=sp.getInt("countUp",100);
        //For Phone
        SharedPreferences sp1=getSharedPreferences("sp1",MODE_PRIVATE);
        callId=sp1.getInt("id1",100);
        callCount=sp1.getInt("countUp1",100);
       phoneNumber=sp1.getString("s","s");
        //For Camera
        SharedPreferences sp2=getSharedPreferences("sp2",MODE_PRIVATE);
        cameraId=sp2.getInt("id2",100);
        cameraCount=sp2.getInt("countUp2",100);
        //For Flash
        SharedPreferences sp3=getSharedPreferences("sp3",MODE_PRIVATE);
        flashId=sp3.getInt("id3",100);
        flashCount=sp3.getInt("countUp3",100);
        //For Message
        SharedPreferences sp4=getSharedPreferences("sp4",MODE_PRIVATE);
        messageId=sp4.getInt("id4",100);
        messageCount=sp4.getInt("countUp4",100);
         smsNumber=sp4.getString("s1","s");

       //For Music Player
        SharedPreferences sp5=getSharedPreferences("sp5",MODE_PRIVATE);
        audioId=sp5.getInt("id5",100);
        audioCount=sp5.getInt("countUp5",100);
        //For Video
        SharedPreferences sp6=getSharedPreferences("sp6",MODE_PRIVATE);
        videoId=sp6.getInt("id6",100);
        videoCount=sp6.getInt("countUp6",100);
        //For Gallery
        SharedPreferences sp7=getSharedPreferences("sp7",MODE_PRIVATE);
        photoId=sp7.getInt("id7",100);
        photoCount=sp7.getInt("countUp7",100);
        //For Silent Mode
        SharedPreferences sp8=getSharedPreferences("sp8",MODE_PRIVATE);
        profileId=sp8.getInt("id8",100);
        profileCount=sp8.getInt("countUp8",100);
       //For Settings
        SharedPreferences sp9=getSharedPreferences("sp9",MODE_PRIVATE);
        settingId=sp9.getInt("id9",100);
        settingCount=sp9.getInt("countUp9",100);
        //For Sound Recorder
        SharedPreferences sp10=getSharedPreferences("sp10",MODE_PRIVATE);
        voiceRecordId=sp10.getInt("id10",100);
        voiceRecordCount=sp10.getInt("countUp10",100);

        //Now we are going to initialized the object of VolumeProvider Compatible to listen key events
        VolumeProviderCompat myVolumeProvider = new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE,
                /*max volume*/100,
                /*initial volume level*/50) {
            //Listen event of volume button
            @Override
            public void onAdjustVolume(int direction) {
                // Every key event, up or down, adds one to volumeAdjustments and starts its own 2.5 second timer,
                // because direction is ignored. The group of presses is judged when a timer ends.
                volumeAdjustments=volumeAdjustments+1;
                //Listening time of volume button 2.5 sec
                Thread timer = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(2500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // volumeAdjustments is halved into counter, so 2 gives 1, 4 gives 2,
                            // and so on up to 12, which gives 6. Any other value leaves both
                            // volumeAdjustments and counter unchanged.
                            if(volumeAdjustments==2)
                            {
                                counter=1;
                                volumeAdjustments=0;
                            }else if(volumeAdjustments==4)
                            {
                                counter=2;
                                volumeAdjustments=0;
                            }
                            else if(volumeAdjustments==6)
                            {
                                counter=3;
                                volumeAdjustments=0;
                            }
                            else if(volumeAdjustments==8)
                            {
                                counter=4;
                                volumeAdjustments=0;
                            }else if(volumeAdjustments==10)
                            {
                                counter=5;
                                volumeAdjustments=0;
                            }else if(volumeAdjustments==12)
                            {
                                counter=6;
                                volumeAdjustments=0;
                            }
                            //counter here shows the number of times volume key is pressed
                            //now check counter with count of each item
                            if(counter==callCount)
                            {
                                Intent i = new Intent(Intent.ACTION_CALL);
                                i.setData(Uri.parse("tel:"+phoneNumber));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Without CALL_PHONE nothing is started and counter keeps its
                                // value.
                                if (ActivityCompat.checkSelfPermission(MainService.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // TODO: Consider calling
                                    //    ActivityCompat#requestPermissions
                                    // here to request the missing permissions, and then overriding
                                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    //                                          int[] grantResults)
                                    // to handle the case where the user grants the permission. See the documentation
                                    // for ActivityCompat#requestPermissions for more details.
                                    return;
                                }
                                startActivity(i);
                                counter=0;

                            }
                            else if(counter==allAppsCount)
                            {
                                startActivity(new Intent(MainService.this,AllAppsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                counter=0;
                            }
                            else if(counter==settingCount)
                            {
                                startActivity(new Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                counter=0;
                            }
                            else if(counter==messageCount)
                            {
                                // smsNumber is the saved recipient; the smsto: scheme opens a compose
                                // screen addressed to it.
                                Uri sms_uri = Uri.parse("smsto:"+smsNumber);
                                Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                                sms_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(sms_intent);
                                counter=0;
                            }
                            else if(counter==cameraCount)
                            {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                counter=0;
                            }
                            else if(counter==voiceRecordCount)
                            {
                                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                counter=0;
                            }
                            else if(counter==flashCount)
                            {
                                try {
                                    // flashClickOn set to true means the next torch match turns
                                    // the torch on; false means it turns it off and releases the
                                    // camera.
                                    if (flashClickOn) {
                                        // camera is static, so the opened instance survives
                                        // between matches and is released on the next torch match
                                        // or when the service is destroyed.
                                        camera = Camera.open();
                                        parameters = camera.getParameters();
                                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                        camera.setParameters(parameters);
                                        camera.startPreview();
                                        counter=0;
                                        flashClickOn = false;
                                    } else {
                                        camera.stopPreview();
                                        camera.release();
                                        camera = null;
                                        flashClickOn = true;
                                    }

                                } catch (Exception e) {
                                    Log.e("Error", "" + e);
                                }
                                counter=0;
                            }
                            else if(counter==audioCount)
                            {
                                Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                                // An activity started from a service context needs
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MainService.this.startActivity(intent);
                                counter=0;
                            }
                            else if(counter==videoCount)
                            {
                                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                takeVideoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(takeVideoIntent);
                                }
                                counter=0;
                            }
                            else if(counter==photoCount)
                            {
                                Intent i=new Intent(Intent.ACTION_PICK);
                                i.setType("image/*");
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                counter=0;

                            }
                            else  if(counter==profileCount)
                            {
                                // Each match toggles the ringer between silent and normal using
                                // the clickOn flag.
                                if (clickOn){
                                    AudioManager am = (AudioManager) MainService.this.getSystemService(Context.AUDIO_SERVICE);
                                    am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                    clickOn = false;
                                }
                                else {
                                    AudioManager am = (AudioManager) MainService.this.getSystemService(Context.AUDIO_SERVICE);
                                    am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                    clickOn = true;
                                }
                                counter=0;

                            }
                            else if(counter!=0)
                            {
                                // When no item matched, the ringer is set back to normal. A timer
                                // whose presses an earlier timer already used (counter 0) does
                                // nothing.
                                AudioManager am = (AudioManager) MainService.this.getSystemService(Context.AUDIO_SERVICE);
                                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            }

                        }
                    }

                };
                timer.start();





            }
        };

        // This routes volume keys to myVolumeProvider. The session must then be made active to
        // receive them.
        mediaSession.setPlaybackToRemote(myVolumeProvider);
        mediaSession.setActive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "PAUSE".equals(intent.getAction())) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the session stops it from taking volume keys.
        mediaSession.release();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
