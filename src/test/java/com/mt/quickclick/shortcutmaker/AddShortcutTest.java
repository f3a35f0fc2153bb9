/*
 * Robolectric tests that follow adding a shortcut from the main screen through the task list, the
 * setting screen and the finishing screen, and check what lands in the per-task SharedPreferences
 * files. openTaskList taps the add button on a main screen started with permissions granted, then
 * opens whatever that screen launched, which must be ShowAllAndroidEvent. Each test then chains
 * next() calls, so every step depends on the previous screen having started the expected activity.
 */
package com.mt.quickclick.shortcutmaker;

import static com.mt.quickclick.shortcutmaker.TestHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddShortcutTest {

    private ShowAllAndroidEvent openTaskList() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.btnAddEvent));
        return next(main, ShowAllAndroidEvent.class);
    }

    /**
     * Resolves a color resource through the application's resources, so the background comparisons
     * use the values the app draws with.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void addFlashAtThreePressesAndFinish() {
        ShowAllAndroidEvent tasks = openTaskList();
        ListView list = tasks.findViewById(R.id.lvShowAllEvent);
        // The task list holds 11 rows and row 3 is Flash, which is why the click below picks index
        // 3.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Flash", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.title)).getText().toString());
        clickRow(list, 3);

        SettingActivity setting = next(tasks, SettingActivity.class);
        // Three toggles are made in turn (up on 1, down on 2, up on 3). The text and colors
        // checked below reflect the last one: count 3, button3up blue_light and button3down gray.
        click(setting.findViewById(R.id.button1up));
        click(setting.findViewById(R.id.button2down));
        click(setting.findViewById(R.id.button3up));
        assertEquals("Press volume button 3 Time", ((TextView) setting.findViewById(R.id.textView)).getText().toString());
        assertEquals(color(R.color.blue_light), ((ColorDrawable) setting.findViewById(R.id.button3up).getBackground()).getColor());
        assertEquals(color(R.color.gray), ((ColorDrawable) setting.findViewById(R.id.button3down).getBackground()).getColor());
        click(setting.findViewById(R.id.btnReady));

        // Ready stores the choice in the file sp3 as id3 and countUp3. 100 is only the default
        // returned for a missing key, so it would show up if nothing was written.
        assertEquals(3, prefs("sp3").getInt("id3", 100));
        assertEquals(3, prefs("sp3").getInt("countUp3", 100));
        FinishingActivity finishing = next(setting, FinishingActivity.class);
        assertEquals("Press volume button 3 Time", ((TextView) finishing.findViewById(R.id.tvTaskName)).getText().toString());
        click(finishing.findViewById(R.id.btnFinish));
        assertTrue(finishing.isFinishing());
        // Back on the main screen, the single saved shortcut is row 0 and carries the press count
        // 3.
        assertEquals(3, ((RowItem) ((ListView) next(finishing, MainActivity.class).findViewById(R.id.lvSelectedEvent))
                .getAdapter().getItem(0)).getCount());
    }

    @Test
    public void readyWithNoStepSavesNothing() {
        // Started directly with extra id 2, skipping the task list.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        click(setting.findViewById(R.id.button2up));
        // After button2up alone, Ready is expected to show a toast, start nothing and write no
        // id2.
        click(setting.findViewById(R.id.btnReady));

        assertEquals("Please set counter ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertFalse(prefs("sp2").contains("id2"));
    }

    @Test
    public void aTaskSetBeforeIsRefusedAndGoBackReturns() {
        // Task 5 is saved beforehand with count 1, so tapping row 5 must be refused with a toast
        // and no new screen.
        save(5, 1);
        ShowAllAndroidEvent tasks = openTaskList();
        clickRow((ListView) tasks.findViewById(R.id.lvShowAllEvent), 5);

        assertEquals("You set this task before if you want then delete", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tasks).getNextStartedActivity());
        click(tasks.findViewById(R.id.btnGoBack));
        next(tasks, MainActivity.class);
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void callSavesThePickedContactsNumber() {
        ShowAllAndroidEvent tasks = openTaskList();
        clickRow((ListView) tasks.findViewById(R.id.lvShowAllEvent), 1);
        // The Call row does not open the setting screen directly; it starts a contact pick for a
        // phone number and waits for the result.
        ShadowActivity.IntentForResult pick = shadowOf(tasks).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());

        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // The cursor for the picked URI knows only Phone.NUMBER, at index 0, and returns a fixed
        // number; any other column yields -1.
        shadowOf(tasks.getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return ContactsContract.CommonDataKinds.Phone.NUMBER.equals(column) ? 0 : -1; }
            public String getString(int index) { return "5550101"; }
            public void close() { }
        });
        // Delivering RESULT_OK with the picked URI is what makes the task list open
        // SettingActivity with id 1.
        shadowOf(tasks).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        SettingActivity setting = next(tasks, SettingActivity.class);
        assertEquals(1, setting.getIntent().getIntExtra("id", 0));
        click(setting.findViewById(R.id.button1down));
        click(setting.findViewById(R.id.btnReady));
        // The number is stored under key s in sp1, next to id1 and the count.
        assertEquals("5550101", prefs("sp1").getString("s", null));
        assertEquals(1, prefs("sp1").getInt("id1", 100));
        assertEquals(1, prefs("sp1").getInt("countUp1", 100));
    }

    @Test
    public void aCancelledPickStaysPut() {
        ShowAllAndroidEvent tasks = openTaskList();
        clickRow((ListView) tasks.findViewById(R.id.lvShowAllEvent), 4);
        ShadowActivity.IntentForResult pick = shadowOf(tasks).getNextStartedActivityForResult();
        // Row 4 also starts a pick, with request code 2.
        assertEquals(2, pick.requestCode);
        shadowOf(tasks).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        // After the cancelled result, a pick action is still among the started activities and the
        // task list is not finishing, so cancelling leaves the user on this screen.
        assertEquals(Intent.ACTION_PICK, shadowOf(tasks).getNextStartedActivity().getAction());
        assertFalse(tasks.isFinishing());
    }
}
