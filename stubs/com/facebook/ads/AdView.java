// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
// no ad is ever served.
// An empty view, as tall as its size; loadAd() always reports that no ad is served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Reports the error synchronously and needs a listener set first; the real loadAd loads
        // asynchronously.
        adListener.onError(this, new AdError("No ad is served"));
    }

    public void destroy() {
    }
}
