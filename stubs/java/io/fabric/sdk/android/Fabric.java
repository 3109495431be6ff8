// Stand-in for Fabric's io.fabric.sdk.android.Fabric (io.fabric.sdk.android:fabric), which no registry here serves.
package io.fabric.sdk.android;

import android.content.Context;

/** Started once with the app's kits; nothing is sent anywhere. */
public class Fabric {

    private static Fabric singleton;

    /** Initialises Fabric once; later calls return the first instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        // Kits go unused here; Fabric itself initialises each one.
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
