// Stand-in for Fabric's io.fabric.sdk.android.Kit (io.fabric.sdk.android:fabric), which no registry here serves.
package io.fabric.sdk.android;

/** A component handed to Fabric.with. */
public abstract class Kit {
}
