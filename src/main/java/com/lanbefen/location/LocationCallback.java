package com.lanbefen.location;

public interface LocationCallback {
  void GetDeviceCurrentLocation(LocationData apiConfig);

  void showPDialog();
}
