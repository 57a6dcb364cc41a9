// Stand-in for the ad service's SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    // The stand-in has no ad service to start, so the app id is not sent anywhere.
    public static void initialize(Context context, String appId) {
    }
}
