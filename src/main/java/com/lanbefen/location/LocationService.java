/*
 * Fetches one device location for a caller, reverse-geocodes it, stores it in SessionData.location
 * and passes it to a LocationCallback. The class is built directly with a context and callback,
 * not bound, so onBind returns null. requestLocation checks permission and location settings and
 * shows progress. It then registers this object for updates from GPS, or from the network
 * provider, and posts a 10-second fallback. Either a live fix or the fallback is delivered once.
 * The locationReceived flag lets only the first one reach the callback.
 */
package com.lanbefen.location;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbefen.permission.PermissionHelper;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.validation.InputValidator;

import in.elneren.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LocationService extends Service implements LocationListener {

  private static final String TAG = LocationService.class.getSimpleName();
  private Context context;
  private LocationManager locationManager;
  private LocationCallback callback;
  private PermissionHelper permissionHelper;
  private InputValidator logger;
  /**
   * These flags are fields, so they keep their values between requests; gpsEnabled is refreshed
   * only when the device lists a GPS provider.
   */
  boolean gpsEnabled = false, networkEnabled = false;
  /**
   * Acts as a one-shot guard for the current request: it is reset in requestLocation, and set by
   * whichever of onLocationChanged or the timed fallback delivers first.
   */
  boolean locationReceived = false;

  public LocationService(Context context, LocationCallback callback) {
    this.context = context;
    this.callback = callback;
    this.permissionHelper = new PermissionHelper(context);
    this.logger = new InputValidator();
  }

  /**
   * Returns true only when the system lists a GPS provider, so isProviderEnabled is queried just
   * for a provider the device has.
   */
  private boolean isGpsProviderAvailable(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (locationManager == null)
      return false;
    List<String> providers = locationManager.getAllProviders();
    if (providers == null)
      return false;
    return providers.contains(LocationManager.GPS_PROVIDER);
  }

  /**
   * The dialog cannot be cancelled by back press or by touching outside it. Enable opens the
   * system location settings, and Cancel only closes it. Neither button resumes the lookup, so
   * requestLocation must be called again afterwards.
   */
  private void showLocationSettingsDialog() {
    final Dialog dialog = new Dialog(context, R.style.transparentBackground);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.confirm_dialog);
    TextView dialog_text = dialog.findViewById(R.id.text_dialog);
    dialog_text.setText("In order to proceed securely, " + context.getResources().getString(R.string.app_name) + " need to enable your 'Location' service. Do you want to enable?");
    Button enableButton = dialog.findViewById(R.id.btn_dialog);
    enableButton.setText("Enable");
    enableButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
      }
    });
    Button cancelButton = dialog.findViewById(R.id.btncancel);
    cancelButton.setText("Cancel");
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private void stopLocationUpdates() {
    // The manager is assigned only inside requestLocation, so this guard makes removal a no-op
    // when no updates were ever registered.
    if (locationManager != null)
      locationManager.removeUpdates(this);
  }

  public void requestLocation() {
    locationReceived = false;
    if (!permissionHelper.hasLocationPermission()) {
      // The permission result arrives outside this method, so the lookup stops here and needs
      // another requestLocation call once permission is granted.
      permissionHelper.requestLocationPermission();
      return;
    }
    if (!isLocationEnabled()) {
      showLocationSettingsDialog();
      return;
    }

    // Progress is shown only after both checks pass, so the permission and settings paths never
    // leave a progress dialog open.
    if (this.callback != null)
      callback.showPDialog();

    try {

      String selected = "";
      locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

      // getting GPS status
      if (isGpsProviderAvailable(context))
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      // getting network status
      networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      // GPS is preferred whenever it is enabled; the network provider is used only when GPS is off
      // or absent.
      if (gpsEnabled) {
        selected = LocationManager.GPS_PROVIDER;
        logger.validate(TAG, "Using GPS Service");
      } else if (networkEnabled) {
        selected = LocationManager.NETWORK_PROVIDER;
        logger.validate(TAG, "Using NETWORK Based Service");
      } else {
        logger.validate(TAG, "Using NO Service");
      }

      // With no enabled provider, the callback gets the previously stored session location at
      // once, and no updates or timer are set up.
      if (selected.isEmpty())
        callback.GetDeviceCurrentLocation(SessionData.location);
      else {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          // Asks for updates at most every 10000 ms and only after moving at least 1 metre; each
          // fix arrives in onLocationChanged on this object.
          locationManager.requestLocationUpdates(selected, 10000, 1, this);

          // fall back to the last network location if no update arrived in time, else to the stored one
          final Handler handler = new Handler();
          // After 10 seconds the last known network fix is routed through onLocationChanged, which
          // ignores it if a live fix already arrived. For example, a GPS fix at 4 s sets
          // locationReceived, so the fallback's call returns at once. With no last-known fix and
          // nothing received, the stored session location is delivered once and updates are
          // stopped.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (locationManager != null) {
                logger.validate(TAG, "Using NETWORK Based Service");
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                  Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                  if (location != null) {
                    onLocationChanged(location);
                  } else if (!locationReceived) {
                    locationReceived = true;
                    stopLocationUpdates();
                    callback.GetDeviceCurrentLocation(SessionData.location);
                  }
                }
              }
            }
          }, 10000);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * From KitKat on, this reads LOCATION_MODE. A failed read leaves the mode at 0, which equals
   * LOCATION_MODE_OFF, so location is then reported as disabled. Older versions treat any
   * non-empty settings string as enabled.
   */
  public boolean isLocationEnabled() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      int locationMode = 0;
      try {
        locationMode = android.provider.Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    } else {
      String locationProviders = Settings.Secure.getString(this.context.getContentResolver(), Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      return !TextUtils.isEmpty(locationProviders);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means the service cannot be bound; the class is used by direct construction
    // instead.
    return null;
  }

  @Override
  public void onLocationChanged(Location location) {
    // Later fixes, and the fallback's call, are dropped once one location has been delivered for
    // the current request.
    if (locationReceived)
      return;
    locationReceived = true;
    Float acc = Float.valueOf(location.getAccuracy());
    LocationData locationData = new LocationData();
    locationData.setLatitude(location.getLatitude());
    locationData.setLongitude(location.getLongitude());
    locationData.setAccuracy(acc);

    logger.validate("Current Lat", String.valueOf(location.getLatitude()));
    logger.validate("Current Long", String.valueOf(location.getLongitude()));

    try {
      Geocoder geocoder;
      geocoder = new Geocoder(context, Locale.getDefault());

      List<Address> addresses;
      // Asks for at most one address and joins up to three of its lines with ", "; a missing line
      // is skipped.
      addresses = geocoder.getFromLocation(locationData.getLatitude(), locationData.getLongitude(), 1);
      String address = "";

      // If geocoding fails or returns an empty list, get(0) throws. The catch block still stores
      // and delivers the fix with an empty address, so the callback fires in every case.
      if (addresses.get(0).getAddressLine(0) != null)
        address = address + addresses.get(0).getAddressLine(0);

      if (addresses.get(0).getAddressLine(1) != null)
        address = address + ", " + addresses.get(0).getAddressLine(1);
      if (addresses.get(0).getAddressLine(2) != null)
        address = address + ", " + addresses.get(0).getAddressLine(2);
      locationData.setAddress(address);
      locationData.setTime(Calendar.getInstance());

      // The session copy is updated before the callback runs, so it becomes the fallback for later
      // requests that find no provider.
      SessionData.location = locationData;
      if (this.callback != null) {
        // Updates are removed before delivery so no further fixes arrive. This happens only when a
        // callback is present.
        stopLocationUpdates();
        callback.GetDeviceCurrentLocation(locationData);
      }
    } catch (Exception e) {
      // This path mirrors the success path with an empty address: it stores the fix, stops updates
      // and notifies the callback.
      e.printStackTrace();
      locationData.setAddress("");
      locationData.setTime(Calendar.getInstance());

      SessionData.location = locationData;
      if (this.callback != null) {
        stopLocationUpdates();
        callback.GetDeviceCurrentLocation(locationData);
      }
    }
  }

  @Override
  public void onProviderDisabled(String provider) {
    // Provider changes are only logged; enabling or disabling a provider mid-request neither
    // restarts nor cancels the lookup.
    logger.validate("onProviderEnabled", provider);
  }

  @Override
  public void onProviderEnabled(String provider) {
    logger.validate("onProviderEnabled", provider);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {

  }
}
