// Stand-in for the Google ad service (com.google.android.gms.ads): told of ad events, of which none comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
