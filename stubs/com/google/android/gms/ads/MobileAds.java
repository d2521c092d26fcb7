// Stand-in for Google Mobile Ads, which no registry here serves and whose network does not exist
// here: initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
