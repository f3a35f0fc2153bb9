/*
 * Shows a confirmation screen for a chosen shortcut: it reads the "id" and "countUp" extras, shows
 * the press count and loads a native express ad. The finish button builds and loads an
 * interstitial ad, then at once opens MainActivity and finishes this activity. The interstitial is
 * shown later from its load callback through displayInterstitial. The interstitial field is
 * assigned only in that click handler, so displayInterstitial needs a click first.
 */
package com.mt.quickclick.shortcutmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class FinishingActivity extends AppCompatActivity {
    InterstitialAd interstitial;
    AdRequest adRequest;
    Button btnFinish;
TextView tvTaskName,tvTaskDetail;
    int id,count;
    NativeExpressAdView nativeExpressAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finishing);
        btnFinish=(Button)findViewById(R.id.btnFinish);
        tvTaskName=(TextView)findViewById(R.id.tvTaskName);
        tvTaskDetail=(TextView)findViewById(R.id.tvTaskDetail);
        nativeExpressAdView=(NativeExpressAdView)findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
        // getExtras() must be non-null, so the launching intent has to carry extras; an absent key
        // gives 0.
        id=getIntent().getExtras().getInt("id");
        count=getIntent().getExtras().getInt("countUp");
        // A count of 3 shows "Press volume button 3 Time".
        tvTaskName.setText("Press volume button "+count +" Time");
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitial = new InterstitialAd(FinishingActivity.this);
                // Replaces the field's earlier request with one that also registers the emulator
                // as a test device.
                adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                interstitial.setAdUnitId(getString(R.string.admob_ad_interstitial_id));
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){
                        displayInterstitial();
                    }
                });
                startActivity(new Intent(FinishingActivity.this,MainActivity.class));
                finish();
            }
        });

    }
    public void displayInterstitial(){
        if(interstitial.isLoaded()) {
            interstitial.show();
        }

    }
}
