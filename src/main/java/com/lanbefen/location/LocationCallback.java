/*
 * Lets LocationService ask its caller to show progress, then hands back the resulting location.
 */
package com.lanbefen.location;

public interface LocationCallback {
  void GetDeviceCurrentLocation(LocationData location);

  void showPDialog();
}
