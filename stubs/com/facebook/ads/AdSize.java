// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
// no ad is ever served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
