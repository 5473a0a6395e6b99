/*
 * Reacts to a failed banner ad by setting home_top_banner_container to GONE, so the empty slot
 * takes no layout space.
 */
package game.common.ui;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.lorvario.akinator.R;

/**
 * Hides the banner's container when no ad comes.
 */
public class HomeBannerAdListener implements AdListener {
    /**
     * Used only to look up the container view when the error arrives.
     */
    private final Activity activity;

    public HomeBannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.findViewById(R.id.home_top_banner_container).setVisibility(View.GONE);
    }
}
