// Stand-in for Google's ads SDK (not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here; the real AdListener has more callbacks.
     */
    public void onAdClosed() {
    }
}
