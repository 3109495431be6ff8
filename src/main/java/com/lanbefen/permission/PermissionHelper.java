/*
 * Checks and requests runtime permissions for the activity it is given, and stores a device
 * identifier in SessionData.userCode once phone-state access is granted. checkPermissions is the
 * entry point: if phone state, external-storage write and camera are all granted, it calls
 * loadDeviceId at once; otherwise it asks for a wider set of six permissions. Location is
 * requested and tested through separate methods.
 */
package com.lanbefen.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanbefen.userContent.SessionData;

public class PermissionHelper  {
    private Context context;
    /**
     * The context must be an Activity, because both request methods cast it to one; any other
     * Context throws ClassCastException there.
     */
    public PermissionHelper(Context context){
        this.context=context;
    }
    /**
     * Request code 0 is shared with requestLocationPermission, so a result handler cannot tell the
     * two requests apart by code.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }
    public void checkPermissions() {

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            loadDeviceId();

        } else {
            // This method does not load the identifier after the user answers; loadDeviceId has to
            // be called again once the grant exists.
            requestPermissions(); // Request permissions
        }
    }

    public void requestLocationPermission() {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }

    /**
     * The identifier source depends on the API level. Level 29 and up uses ANDROID_ID. Levels 26
     * to 28 use the IMEI, falling back to the hardware serial. Older versions use getDeviceId,
     * falling back to Build.ID. Without READ_PHONE_STATE nothing is written, and any exception is
     * only printed.
     */
    public void loadDeviceId() {
        try {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

                if (Build.VERSION.SDK_INT >= 29) {
                    SessionData.userCode = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                    );
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SessionData.userCode = telephonyManager.getImei() != null ? telephonyManager.getImei() : Build.getSerial();
                } else {
                    SessionData.userCode = telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : Build.ID;
                }

                // Last safeguard, so a granted permission with no exception never leaves userCode
                // null.
                if (SessionData.userCode == null) {
                    SessionData.userCode = Build.ID;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasLocationPermission() {
        // True when either coarse or fine location is granted; one of the two is enough.
        return  ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }
}
