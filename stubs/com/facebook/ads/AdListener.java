// Stand-in for the ad SDK's listener: only the error callback, the one the stand-in reports.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
}
