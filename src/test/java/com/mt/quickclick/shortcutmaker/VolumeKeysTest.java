/*
 * Robolectric tests of the press counting that MainActivity does itself: onKeyDown with volume
 * keys counts presses, and after the burst ends the saved shortcut whose count matches is run.
 * press feeds key-down events straight to the activity. Results come from a timer thread, so the
 * tests await them or sleep past the 2.5 s window. The camera lives in a static field on
 * MainActivity, which the After step clears so a torch left on by one test is not seen by the
 * next.
 */
package com.mt.quickclick.shortcutmaker;

import static com.mt.quickclick.shortcutmaker.TestHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VolumeKeysTest {

    private AudioManager audio;

    @Before
    public void audio() {
        // The application's AudioManager is read before each test, to set and check the ringer
        // mode.
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    @After
    public void releaseCamera() {
        MainActivity.camera = null;
    }

    private static void press(MainActivity activity, int keyCode) {
        // Only onKeyDown is called, with no matching key-up.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void twoPressesCallTheSavedNumber() throws Exception {
        // The Call shortcut also needs the number under key s in sp1, which save() does not write.
        // CALL_PHONE is granted below so the call can start.
        prefs("sp1").edit().putInt("id1", 1).putInt("countUp1", 2).putString("s", "5550101").commit();
        // Shortcut 9 at one press is present, so two presses must pick the shortcut saved with
        // count 2.
        save(9, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);

        Intent call = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
    }

    @Test
    public void silentAtTwoPressesStaysSilent() throws Exception {
        save(8, 2);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // Presses 0.3 s apart still belong to one burst, so two presses match Silent.
        Thread.sleep(300);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        Thread.sleep(3200);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void noMatchRestoresTheNormalRinger() throws Exception {
        save(9, 2);
        // The ringer starts silent. One volume-down press matches no shortcut, and the test waits
        // for the ringer to return to normal with nothing started.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        await(() -> audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? true : null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // counter went back to 0 on volume-down, so two more presses match Setting
        press(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        press(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Two fresh presses now match shortcut 9 at count 2, which starts
        // Settings.ACTION_SETTINGS.
        assertEquals(Settings.ACTION_SETTINGS, await(() -> shadowOf(activity).getNextStartedActivity()).getAction());
    }

    @Test
    public void aBurstThatRunsNoShortcutLeavesNoCountBehind() throws Exception {
        save(1, 1);
        save(2, 3);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // Two presses match neither saved count (1 and 3).
        Thread.sleep(3200);
        // one press matches Call, which starts nothing without CALL_PHONE
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        Thread.sleep(3200);
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // Three presses after both bursts match shortcut 2 exactly and start image capture, so
        // neither earlier burst left presses added to the count.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, await(() -> shadowOf(activity).getNextStartedActivity()).getAction());
    }

    @Test
    public void torchAfterSilentTurnsOnAndGoesOffWithTheScreen() throws Exception {
        save(8, 1);
        save(3, 2);
        // Built with no granted permissions, and kept as a controller so the activity can be taken
        // through pause, stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        press(main.get(), KeyEvent.KEYCODE_VOLUME_UP);
        Thread.sleep(3200);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        press(main.get(), KeyEvent.KEYCODE_VOLUME_UP);
        press(main.get(), KeyEvent.KEYCODE_VOLUME_UP);
        // After the silent burst at one press, two more presses match Flash and turn on the torch,
        // held in the static camera.
        await(() -> MainActivity.camera);

        main.pause().stop().destroy();
        // Taking the activity through destroy releases the torch and clears the static field.
        assertNull(MainActivity.camera);
    }

    @Test
    public void flashTurnsTheTorchOnThenOff() throws Exception {
        save(3, 1);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        Camera camera = await(() -> MainActivity.camera);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // A second single press runs Flash again and turns the torch off, which clears
        // MainActivity.camera.
        await(() -> MainActivity.camera == null ? true : null);
    }

    @Test
    public void allAppsListsLauncherAppsAndOpensTheOneTapped() throws Exception {
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Main");
        // A launcher app labelled Notes is registered with a MAIN/LAUNCHER filter, so the launcher
        // query returns it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, launcher);
        save(0, 1);
        MainActivity activity = startMain();
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // peek leaves the intent in place, so next() can pop it and check that it names
        // AllAppsActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity());

        AllAppsActivity apps = next(activity, AllAppsActivity.class);
        ListView list = apps.findViewById(R.id.lvAllApps);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are label strings, so the row is found by comparing with Notes.
            if ("Notes".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        clickRow(list, row);
        assertEquals(notes, shadowOf(apps).getNextStartedActivity().getComponent());
    }
}
