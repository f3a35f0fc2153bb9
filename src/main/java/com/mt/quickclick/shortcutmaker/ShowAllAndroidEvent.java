/*
 * Presents a fixed list of eleven shortcut actions and sends a tap on one of them to
 * SettingActivity, unless a saved marker says that action is already set. onCreate reads one int
 * marker per action, builds the list rows from two parallel arrays, and installs the click
 * handlers. A row counts as taken when its marker equals its own list position. The Call and
 * Message rows first open the system phone picker and carry on in onActivityResult, which passes
 * the chosen number along. Every other row passes only its position as the "id" extra.
 */
package com.mt.quickclick.shortcutmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShowAllAndroidEvent extends AppCompatActivity {

    ListView lvShowAllEvent;
    Button btnGoBack;
    CustomListViewAdapter adapter;
    /**
     * A marker blocks its row only when it equals that row's position. The default of 100 matches
     * none of positions 0 to 10, so with nothing stored every row is open.
     */
    int allAppsId;
    int callId;
    int voiceRecordId;
    int cameraId;
    int flashId;
    int messageId;
    int audioId;
    int videoId;
    int photoId;
    int profileId;
    int settingId;

    List<RowItem> rowItems;

    /**
     * Index k here and in itemName describe the same row, and that index is the position the click
     * handler and the markers key on. Entries must therefore be added or reordered in both arrays
     * together.
     */
    int[] imageList = {R.drawable.ic_apps, R.drawable.ic_call, R.drawable.ic_camera, R.drawable.ic_flash, R.drawable.ic_message,
            R.drawable.ic_music, R.drawable.ic_music_video, R.drawable.ic_photo, R.drawable.ic_profile, R.drawable.ic_settings, R.drawable.ic_voice_recorder};
    String[] itemName = { "All Apps","Call", "Camera", "Flash", "Message", "Music", "Videos", "Photos", "Profile", "Setting", "Voice Recorder"};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_android_event);

        lvShowAllEvent = (ListView) findViewById(R.id.lvShowAllEvent);
        btnGoBack = (Button)findViewById(R.id.btnGoBack);

        // Each action keeps its marker in its own preferences file under its own key. Position 0
        // uses file "sp" with key "id", and position n uses "sp"+n with "id"+n. The markers are
        // read only here, so a value saved later is seen only the next time this activity is
        // created.
        SharedPreferences sp = getSharedPreferences("sp",MODE_PRIVATE);
        allAppsId = sp.getInt("id",100);

        SharedPreferences sp1 = getSharedPreferences("sp1",MODE_PRIVATE);
        callId = sp1.getInt("id1",100);

        SharedPreferences sp2 = getSharedPreferences("sp2",MODE_PRIVATE);
        cameraId = sp2.getInt("id2",100);

        SharedPreferences sp3 = getSharedPreferences("sp3",MODE_PRIVATE);
        flashId = sp3.getInt("id3",100);

        SharedPreferences sp4 = getSharedPreferences("sp4",MODE_PRIVATE);
        messageId = sp4.getInt("id4",100);

        SharedPreferences sp5 = getSharedPreferences("sp5",MODE_PRIVATE);
        audioId = sp5.getInt("id5",100);

        SharedPreferences sp6 = getSharedPreferences("sp6",MODE_PRIVATE);
        videoId = sp6.getInt("id6",100);

        SharedPreferences sp7 = getSharedPreferences("sp7",MODE_PRIVATE);
        photoId = sp7.getInt("id7",100);

        SharedPreferences sp8 = getSharedPreferences("sp8",MODE_PRIVATE);
        profileId = sp8.getInt("id8",100);

        SharedPreferences sp9 = getSharedPreferences("sp9",MODE_PRIVATE);
        settingId = sp9.getInt("id9",100);

        SharedPreferences sp10 = getSharedPreferences("sp10",MODE_PRIVATE);
        voiceRecordId = sp10.getInt("id10",100);




        rowItems = new ArrayList<>();

        // The loop runs over imageList.length, so itemName must be at least as long as imageList
        // or the lookup throws.
        for (int i = 0; i < imageList.length; i++) {
            RowItem item = new RowItem(imageList[i], itemName[i]);
            rowItems.add(item);
        }

        // Starts MainActivity and then calls finish(), so this screen is not left on the back
        // stack behind it.
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(ShowAllAndroidEvent.this,MainActivity.class));
                finish();
            }
        });

        adapter = new CustomListViewAdapter(this, R.layout.item, rowItems); // Use layout name for
        // setting the list
        lvShowAllEvent .setAdapter(adapter);

        // Position i indexes both arrays. Worked case: tapping Camera gives i = 2; if cameraId is
        // 2 a toast is shown, otherwise SettingActivity starts with id 2. This screen stays open
        // after these direct launches, unlike the picker paths, which finish it.
        lvShowAllEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 compares against 0, so a stored marker of 0 blocks All Apps just as a
                // marker of 2 blocks Camera.
                if (i == 0){
                    if (allAppsId == 0){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this, SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 1){  // Call
                    if (callId == 1){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {

                        // The number is picked first; SettingActivity is started later from
                        // onActivityResult under request code 1.
                        openContact();
                    }

                }else if (i == 2){  // Camera
                    if (cameraId == 2){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 3){
                    if (flashId == 3){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 4){
                    if (messageId == 4){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        // Uses the same picker as Call but request code 2, so onActivityResult can
                        // tell the two apart and send id 4.
                        openContactForSms();
                    }

                }else if (i == 5){
                    if (audioId == 5){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 6){
                    if (videoId == 6){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 7){
                    if (photoId == 7){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 8){
                    if (profileId == 8){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 9){
                    if (settingId == 9){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }else if (i == 10){
                    // Voice Recorder is the last entry in both arrays, so its marker is compared
                    // with 10 even though its field is declared near the top.
                    if (voiceRecordId == 10){
                        Toast.makeText(ShowAllAndroidEvent.this, "You set this task before if you want then delete", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(ShowAllAndroidEvent.this,SettingActivity.class);
                        intent.putExtra("id",i);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    /**
     * Opens the system picker over phone-number rows, so the returned URI points at one phone
     * entry rather than a whole contact. Request code 1 marks a Call shortcut.
     */
    private void openContact() {
        Intent i = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, 1);
    }

    /**
     * The launch is identical to openContact; only request code 2 differs, marking a Message
     * shortcut.
     */
    private void openContactForSms() {
        Intent i = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, 2);
    }

    /**
     * Acts only on the two picker request codes together with RESULT_OK. A cancelled pick or any
     * other code does nothing and leaves this screen showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                // The returned URI is queried directly and the NUMBER column of its first row is
                // read, which works because the picker was limited to phone rows. Any exception
                // while reading is only printed, and this screen stays open.
                Uri contactData = data.getData();
                Cursor c = getContentResolver().query(contactData, null, null,
                        null, null);
                c.moveToFirst();
                String num = c.getString(c
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                c.close();
                // Extra "id" is 1, the Call row's position and the same value a direct tap would
                // send; "s" carries the picked number. finish() then closes this list once setup
                // continues in SettingActivity.
                Intent intent = new Intent(ShowAllAndroidEvent.this, SettingActivity.class);
                intent.putExtra("id",1);
                intent.putExtra("s", num);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Reads the number the same way as the Call branch; only the id differs, 4 for the
            // Message row.
            try {
                Uri contactData = data.getData();
                Cursor c = getContentResolver().query(contactData, null, null,
                        null, null);
                c.moveToFirst();
                String num = c.getString(c
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                c.close();
                Intent intent = new Intent(ShowAllAndroidEvent.this, SettingActivity.class);
                intent.putExtra("id",4);
                intent.putExtra("s", num);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
