// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** The crash-reporting kit; the app only hands it to Fabric.with. */
public class Crashlytics extends Kit {
}
