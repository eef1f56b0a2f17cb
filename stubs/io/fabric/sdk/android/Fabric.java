// Stand-in for Fabric's SDK (not served here): no crash service, with() only takes the kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Starts no kits here, unlike Fabric.
     */
    public static void with(Context context, Kit... kits) {
    }
}
