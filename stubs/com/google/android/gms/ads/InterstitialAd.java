// Stand-in for the ad service's SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

// Only declared by the app, never created.
public class InterstitialAd {
}
