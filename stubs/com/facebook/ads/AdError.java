// Stand-in for the ad SDK's error: there is no ad network here, so there is never an ad.
package com.facebook.ads;

public class AdError {
}
