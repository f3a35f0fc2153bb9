/*
 * Lets the user pick a count from 1 to 6 with six numbered pairs of up and down image buttons,
 * then saves that count under the launch id and opens FinishingActivity. onCreate binds the
 * widgets, reads the "id" and "s" extras, and installs the btnReady listener. imageButtonClick
 * changes the shared fields countUp, countDown, isClicked and goNext, along with each button's
 * color and clickability. The btnReady listener reads countUp and goNext later. The steps must be
 * picked in order: a step 1 button comes first, and each step after that opens only the pair above
 * it.
 */
package com.mt.quickclick.shortcutmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class SettingActivity extends AppCompatActivity {

    /**
     * The twelve buttons form six pairs, and pair n stands for a count of n. The up and down
     * halves of a pair lead to the same saved count.
     */
    ImageButton btn1up,btn2up,btn3up,btn4up,btn5up,btn6up,btn1down,btn2down,btn3down,btn4down,btn5down,btn6down;
    Button btnReady;
    /**
     * After every pick, textView shows the prompt "Press volume button n Time", where n is the
     * count just assigned.
     */
    TextView textView;

    /**
     * countUp holds the step number of the last up or down button picked, which is the count Ready
     * saves; countDown that of the last down button. For example, 1up, 2up, 3down leaves both at 3.
     */
    int countUp = 0;
    int countDown = 0;
    /**
     * goNext starts at 0, and only the two step 1 cases set it to 1. Nothing sets it back, so
     * after step 1 has been picked once, btnReady stays unlocked for the life of this screen.
     */
    int goNext = 0;

    /**
     * isClicked gates steps 2 to 6. Until a step 1 button has been tapped, those cases take their
     * else branch, which only makes the tapped button unclickable. Nothing in the shown code sets
     * it back to false.
     */
    boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Each cast assumes the id in activity_setting belongs to a widget of that type. A
        // mismatch throws ClassCastException here, when the screen is created.
        btn1up = (ImageButton) findViewById(R.id.button1up);
        btn2up = (ImageButton) findViewById(R.id.button2up);
        btn3up = (ImageButton) findViewById(R.id.button3up);
        btn4up = (ImageButton) findViewById(R.id.button4up);
        btn5up = (ImageButton) findViewById(R.id.button5up);
        btn6up = (ImageButton) findViewById(R.id.button6up);
        btn1down = (ImageButton) findViewById(R.id.button1down);
        btn2down = (ImageButton) findViewById(R.id.button2down);
        btn3down = (ImageButton) findViewById(R.id.button3down);
        btn4down = (ImageButton) findViewById(R.id.button4down);
        btn5down = (ImageButton) findViewById(R.id.button5down);
        btn6down = (ImageButton) findViewById(R.id.button6down);
        btnReady = (Button)findViewById(R.id.btnReady);
        textView = (TextView)findViewById(R.id.textView);

        // getExtras() returns null when the launching Intent carries no extras, so this screen
        // must be started with at least one extra. If "id" is absent, getInt returns 0, which
        // selects the "sp" branch.
        final int id = getIntent().getExtras().getInt("id");
        // number is null when the Intent has no "s" extra.
        final String number = getIntent().getExtras().getString("s");
        // id and number are final captures from launch time, so the listener always saves under the id
        // this screen was opened with.
        btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While goNext is 0, no step 1 button has been picked, so a tap only shows a toast
                // and the screen stays open.
                if (goNext==0){
                    Toast.makeText(SettingActivity.this,"Please set counter ",Toast.LENGTH_SHORT).show();
                }else if(id==0){
                    SharedPreferences sp = getSharedPreferences("sp",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("id",0);
                    // countUp is the only count saved, and countDown is never stored or passed on.
                    // An up pick and a down pick at the same step therefore save the same value.
                    editor.putInt("countUp",countUp);
                    // commit() writes synchronously before startActivity runs, so the saved count
                    // is already stored when FinishingActivity opens.
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    // Every branch passes the count and id under the same plain keys "countUp" and
                    // "id", whatever suffix the preference keys use.
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    // finish() removes this screen, so pressing Back from FinishingActivity does
                    // not return here.
                    finish();
                }else if (id==1){
                    // Same save and hand-off as id 0, with the file and keys given the suffix 1.
                    SharedPreferences sp1 = getSharedPreferences("sp1",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putInt("id1",1);
                    editor.putInt("countUp1",countUp);
                    // Only ids 1 and 4 keep the number, under "s" here and under "s1" for id
                    // 4. All other ids drop it.
                    editor.putString("s",number);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==2){
                    // Example: launched with id 2 after the picks 1up, 2down, 3up, countUp is 3
                    // and countDown is 2, so "countUp2" becomes 3 in file "sp2".
                    SharedPreferences sp2 = getSharedPreferences("sp2",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp2.edit();
                    editor.putInt("id2",2);
                    editor.putInt("countUp2",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==3){
                    SharedPreferences sp3 = getSharedPreferences("sp3",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp3.edit();
                    editor.putInt("id3",3);
                    editor.putInt("countUp3",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==4){
                    SharedPreferences sp4 = getSharedPreferences("sp4",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp4.edit();
                    editor.putInt("id4",4);
                    editor.putInt("countUp4",countUp);
                    // Id 1 and id 4 write to different files, so their two numbers stay apart even
                    // though each uses a single key.
                    editor.putString("s1",number);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==5){
                    // From id 5 on, the branches only change the suffix. A new id needs its own
                    // branch here, or btnReady silently ignores it.
                    SharedPreferences sp5 = getSharedPreferences("sp5",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp5.edit();
                    editor.putInt("id5",5);
                    editor.putInt("countUp5",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==6){
                    SharedPreferences sp6 = getSharedPreferences("sp6",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp6.edit();
                    editor.putInt("id6",6);
                    editor.putInt("countUp6",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==7){
                    SharedPreferences sp7 = getSharedPreferences("sp7",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp7.edit();
                    editor.putInt("id7",7);
                    editor.putInt("countUp7",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==8){
                    SharedPreferences sp8 = getSharedPreferences("sp8",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp8.edit();
                    editor.putInt("id8",8);
                    editor.putInt("countUp8",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==9){
                    SharedPreferences sp9 = getSharedPreferences("sp9",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp9.edit();
                    editor.putInt("id9",9);
                    editor.putInt("countUp9",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }else if (id==10){
                    // The two-digit suffix gives "countUp10". It cannot clash with "countUp1"
                    // because the files "sp10" and "sp1" are also different.
                    SharedPreferences sp10 = getSharedPreferences("sp10",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp10.edit();
                    editor.putInt("id10",10);
                    editor.putInt("countUp10",countUp);
                    editor.commit();
                    Intent i = new Intent(SettingActivity.this,FinishingActivity.class);
                    i.putExtra("countUp",countUp);
                    i.putExtra("id",id);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    // Each selected step highlights its button and unlocks only the next pair.
    public void imageButtonClick(View view)
    {
       // view.getId() selects the step and side. An id that is not one of the twelve buttons
       // matches no case, and nothing changes.
       switch (view.getId()){
           // Step 1 never checks isClicked and is never made unclickable. That makes it the entry
           // point and the reset: it grays every other button and leaves only pair 2 open.
           case R.id.button1up : {
               btn1up.setBackgroundColor(getResources().getColor(R.color.blue_light));
               btn1down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn2down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn3down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn2up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn3up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
               textView.setText("Press volume button "+countUp+" Time");
               // Because pair 2 opens and pairs 3 to 6 close, going back to step 1 after reaching
               // step 4 means climbing again one step at a time.
               btn2up.setClickable(true);
               btn2down.setClickable(true);
               btn3up.setClickable(false);
               btn3down.setClickable(false);
               btn4up.setClickable(false);
               btn4down.setClickable(false);
               btn5up.setClickable(false);
               btn5down.setClickable(false);
               btn6up.setClickable(false);
               btn6down.setClickable(false);
               // Setting isClicked here lets the step 2 to 6 cases take their highlight branch
               // from now on.
               isClicked = true;
               // Returning to step 1 sets countUp back to 1 even if a higher step was chosen
               // earlier. countDown keeps whatever value it already had.
               countUp = 1;
               // goNext becomes 1 here, which btnReady checks before saving.
               goNext = 1;
               textView.setText("Press volume button "+countUp+" Time");
               break;
           }
           // The down path mirrors the up path but also writes countDown. Its clickable rules are
           // the same, so both halves of the next pair open whichever side was picked.
           case R.id.button1down : {
               btn1down.setBackgroundColor(getResources().getColor(R.color.blue_light));
               btn1up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn2down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn3down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
               btn2up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn3up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
               btn2up.setClickable(true);
               btn2down.setClickable(true);
               btn3up.setClickable(false);
               btn3down.setClickable(false);
               btn4up.setClickable(false);
               btn4down.setClickable(false);
               btn5up.setClickable(false);
               btn5down.setClickable(false);
               btn6up.setClickable(false);
               btn6down.setClickable(false);
               isClicked = true;
               // The chained assignment sets both counts to 1. A down pick always leaves countUp
               // equal to countDown.
               countUp = countDown = 1;
               goNext = 1;
               textView.setText("Press volume button "+countDown+" Time");
               break;
           }
           case R.id.button2up : {
               // If step 1 has not been picked, the tap only disables 2up. A later step 1 pick
               // makes it clickable again.
               if(isClicked) {
                   btn2up.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn2down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn3down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   // Pair 1 keeps its color, so the steps already chosen below stay highlighted
                   // while everything above is grayed.
                   btn3up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn3up.setClickable(true);
                   btn3down.setClickable(true);
                   btn4up.setClickable(false);
                   btn4down.setClickable(false);
                   btn5up.setClickable(false);
                   btn5down.setClickable(false);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   // Only countUp changes here. After 1down then 2up, countDown stays 1 while
                   // countUp is 2.
                   countUp = 2;
                   textView.setText("Press volume button " + countUp + " Time");
               }else {
                   btn2up.setClickable(false);
               }
               break;
           }
           case R.id.button2down : {
               if(isClicked) {
                   btn2down.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn2up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn3down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn3up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn3up.setClickable(true);
                   btn3down.setClickable(true);
                   btn4up.setClickable(false);
                   btn4down.setClickable(false);
                   btn5up.setClickable(false);
                   btn5down.setClickable(false);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   // Both counts become 2, so btnReady saves 2 whether pair 2 was picked from the
                   // up or the down side.
                   countUp = countDown = 2;
                   textView.setText("Press volume button " + countDown + " Time");
               }else {
                   btn2down.setClickable(false);
               }
               break;
           }
           case R.id.button3up : {
               if(isClicked) {
                   btn3up.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn3down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   // Picking step 3 opens pair 4 and closes pairs 5 and 6. This undoes any higher
                   // steps opened earlier.
                   btn4up.setClickable(true);
                   btn4down.setClickable(true);
                   btn5up.setClickable(false);
                   btn5down.setClickable(false);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   countUp = 3;
                   textView.setText("Press volume button " + countUp + " Time");
               }else {
                   btn3up.setClickable(false);
               }
               break;
           }
           case R.id.button3down : {
               if(isClicked) {
                   btn3down.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn3up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn4up.setClickable(true);
                   btn4down.setClickable(true);
                   btn5up.setClickable(false);
                   btn5down.setClickable(false);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   // The prompt prints countDown, which equals countUp right after this
                   // assignment, so the text matches the value btnReady will save.
                   countUp = countDown = 3;
                   textView.setText("Press volume button " + countDown + " Time");
               }else {
                   btn3down.setClickable(false);
               }
               break;
           }
           case R.id.button4up : {
               if(isClicked) {
                   btn4up.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn4down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   // Step 4 opens pair 5 and closes pair 6, so a step 6 pick made earlier must be
                   // redone.
                   btn5up.setClickable(true);
                   btn5down.setClickable(true);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   countUp = 4;
                   textView.setText("Press volume button " + countUp + " Time");
               }else {
                   // Tapped before step 1, 4up only disables itself. It opens again once step 3 is
                   // picked.
                   btn4up.setClickable(false);
               }
               break;
           }
           case R.id.button4down : {
               if(isClicked) {
                   btn4down.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn4up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn5up.setClickable(true);
                   btn5down.setClickable(true);
                   btn6up.setClickable(false);
                   btn6down.setClickable(false);
                   countUp = countDown = 4;
                   textView.setText("Press volume button " + countDown + " Time");
               }else {
                   btn4down.setClickable(false);
               }
               break;
           }
           case R.id.button5up : {
               if(isClicked) {
                   btn5up.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn5down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   // Step 5 opens pair 6, and there is no higher pair to close.
                   btn6up.setClickable(true);
                   btn6down.setClickable(true);
                   countUp = 5;
                   textView.setText("Press volume button " + countUp + " Time");
               }else {
                   btn5up.setClickable(false);
               }
               break;
           }
           case R.id.button5down : {
               if(isClicked) {
                   btn5down.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn5up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   btn6up.setClickable(true);
                   btn6down.setClickable(true);
                   countUp = countDown = 5;
                   textView.setText("Press volume button " + countDown + " Time");
               }else {
                   btn5down.setClickable(false);
               }
               break;
           }
           // Step 6 is the highest count. It opens nothing and only grays its partner, so the
           // saved value is 6 from either side.
           case R.id.button6up : {
               if(isClicked) {
                   btn6up.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn6down.setBackgroundColor(getResources().getColor(R.color.gray));
                   countUp = 6;
                   textView.setText("Press volume button " + countUp + " Time");
               }else {
                   btn6up.setClickable(false);
               }
               break;
           }
           case R.id.button6down : {
               if(isClicked) {
                   btn6down.setBackgroundColor(getResources().getColor(R.color.blue_light));
                   btn6up.setBackgroundColor(getResources().getColor(R.color.gray));
                   // Both counts become 6, the largest value this screen can produce for btnReady.
                   countUp = countDown = 6;
                   textView.setText("Press volume button " + countDown + " Time");
               }else {
                   btn6down.setClickable(false);
               }
               break;
           }
       }

    }
}
