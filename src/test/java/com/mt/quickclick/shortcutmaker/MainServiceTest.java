/*
 * Robolectric tests of MainService, which counts volume presses through a MediaSessionCompat's
 * volume provider rather than through key events. startFromMain starts the service the way the app
 * does, by pressing back on a main screen. adjust reaches into the session by reflection and calls
 * onAdjustVolume as the system would. Actions run from a timer thread, so the tests poll with
 * await or sleep past the timer before checking.
 */
package com.mt.quickclick.shortcutmaker;

import static com.mt.quickclick.shortcutmaker.TestHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.VolumeProvider;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /**
     * Looks only at fields declared on the object's own class, so a field inherited from a
     * superclass would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** What the system does on volume keys while the service's session is active: adjusts its remote volume, 0.1 s apart. */
    private static void adjust(MainService service, int times) throws Exception {
        // The service's mediaSession is a MediaSessionCompat; its framework MediaSession holds the
        // VolumeProvider in mVolumeProvider.
        Object session = ((MediaSessionCompat) field(service, "mediaSession")).getMediaSession();
        VolumeProvider provider = (VolumeProvider) field(session, "mVolumeProvider");
        for (int i = 0; i < times; i++) {
            provider.onAdjustVolume(AudioManager.ADJUST_RAISE);
            Thread.sleep(100);
        }
    }

    /** Back on the main screen starts the service, as a user leaves the app. */
    private static MainService startFromMain() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        return Robolectric.buildService(MainService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void onePressRunsTheMatchingShortcut() throws Exception {
        save(10, 1);
        MainService service = startFromMain();
        // Here two adjustments make one press, as four make two in the tests below, so shortcut 10
        // saved with count 1 starts the sound recorder.
        adjust(service, 2);
        Intent started = await(() -> shadowOf(service).getNextStartedActivity());
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, started.getAction());
        // Only the NEW_TASK bit is compared, since a service can start an activity only in a new
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void twoPressesStartVideoCaptureWhereAnAppTakesIt() throws Exception {
        save(6, 2);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Video";
        MainService service = startFromMain();
        // The video capture intent resolves only after this ResolveInfo is registered, so the test
        // covers the case where an app takes it.
        shadowOf(service.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        adjust(service, 4);
        Intent started = await(() -> shadowOf(service).getNextStartedActivity());
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());
    }

    @Test
    public void silentAtTwoPressesStaysSilent() throws Exception {
        save(8, 2);
        MainService service = startFromMain();
        adjust(service, 4);
        // 3.2 s runs past the 2.5 s timer, so the ringer is checked after the burst has been
        // handled.
        Thread.sleep(3200);
        assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    @Test
    public void torchAfterSilentTurnsOn() throws Exception {
        save(8, 1);
        save(3, 2);
        MainService service = startFromMain();
        adjust(service, 2);
        Thread.sleep(3200);
        // Silent (8) at one press runs first and its timer ends. The next burst of two presses
        // then matches Flash (3), whose torch shows up on the service's static camera.
        adjust(service, 4);
        Camera camera = await(() -> MainService.camera);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    }
}
