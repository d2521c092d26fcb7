// Stand-in for Google Mobile Ads (no ad network here): the callback an ad makes when it closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
