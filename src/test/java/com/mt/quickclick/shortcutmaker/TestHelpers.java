package com.mt.quickclick.shortcutmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the tests share: saved shortcuts, following the app from screen to screen, and waiting on the 2.5 s timers. */
class TestHelpers {

    /** Saves a shortcut as SettingActivity does: id N and countUpN in "spN" (no suffix for All Apps, id 0). */
    static void save(int id, int count) {
        String n = id == 0 ? "" : String.valueOf(id);
        prefs("sp" + n).edit().putInt("id" + n, id).putInt("countUp" + n, count).commit();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts the main screen with camera and storage granted, so it asks for no permission. */
    static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits a few seconds for what a timer thread does. */
    static <T> T await(Callable<T> what) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            T value = what.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        fail("nothing came in 5 s");
        return null;
    }
}
