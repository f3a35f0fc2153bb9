/*
 * Robolectric tests for the main screen: how saved shortcuts are listed, the permission request
 * made on start, deleting a shortcut through the confirmation dialog, and what pressing back sets
 * up. Shortcuts are written with save() before the activity is built, since the list is read when
 * the activity starts. Tests that build MainActivity directly, rather than through startMain, run
 * without the camera and storage grants.
 */
package com.mt.quickclick.shortcutmaker;

import static com.mt.quickclick.shortcutmaker.TestHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenListsSavedShortcutsInIdOrderAndAsksForPermissions() {
        // Saved in the order 3 then 0, yet All Apps (id 0) comes first and Flash (id 3) second, so
        // the list follows id order rather than save order.
        save(3, 2);
        save(0, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.adMob) instanceof AdView);
        ListView list = activity.findViewById(R.id.lvSelectedEvent);
        assertEquals(2, list.getAdapter().getCount());
        TextView flash = list.getAdapter().getView(1, null, list).findViewById(R.id.title);
        assertEquals("Flash", flash.getText().toString());
        TextView count = list.getAdapter().getView(1, null, list).findViewById(R.id.count);
        // The count row for Flash shows its saved count, 2.
        assertEquals("Press volume button 2 Time", count.getText().toString());
        assertEquals("All Apps", ((RowItem) list.getAdapter().getItem(0)).getTitle());
        // With nothing granted, all three permissions are requested together in this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void grantedCameraAndStorageAskNothing() {
        // startMain grants camera and storage, and with those granted no request is recorded, even
        // though READ_CONTACTS was not granted.
        MainActivity activity = startMain();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void yesDeletesTheTappedShortcut() {
        save(3, 2);
        save(5, 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvSelectedEvent);
        // Tapping row 0 (Flash, id 3) asks for confirmation before anything is removed.
        clickRow(list, 0);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this task", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Audio", ((RowItem) list.getAdapter().getItem(0)).getTitle());
        // Yes removes the row from the adapter and the id3 entry from sp3, leaving task 5 (Audio)
        // in both places.
        assertFalse(prefs("sp3").contains("id3"));
        assertTrue(prefs("sp5").contains("id5"));
    }

    @Test
    public void noKeepsTheShortcut() {
        save(3, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvSelectedEvent);
        clickRow(list, 0);

        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));

        assertEquals(1, list.getAdapter().getCount());
        // No leaves both the row and the stored count unchanged.
        assertEquals(2, prefs("sp3").getInt("countUp3", 100));
    }

    @Test
    public void backStartsTheServiceAndPostsItsNotification() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onBackPressed should finish the activity, start MainService and post notification id 1.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("QuickClick", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification itself is expected to bring back MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // PAUSE: the system starts what the action's intent names
        Notification.Action pause = notification.actions[0];
        assertEquals("PAUSE", pause.title.toString());
        assertTrue(shadowOf(pause.actionIntent).isServiceIntent());
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, shadowOf(pause.actionIntent).getSavedIntent());
        // The PAUSE intent is run through a real service instance; create followed by startCommand
        // must make the service stop itself.
        service.create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
