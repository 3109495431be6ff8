/*
 * Holds latitude, longitude and address, exposed to Gson under the JSON names given. The getters
 * and setters turn null into 0.0 or an empty string.
 */
package com.lanbefen.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class LocationData {

  @Expose
  @SerializedName("latitude")
  private Double latitude;

  @Expose
  @SerializedName("longitude")
  private Double longitude;

  @Expose
  @SerializedName("address")
  private String address;

  public void setTime(Calendar dt) {
    dt = dt == null ? Calendar.getInstance() : dt;
  }

  public Double getLatitude() {
    // Reading a field that was never set still yields 0.0 rather than null, so callers can unbox
    // the value directly.
    return latitude == null ? 0.0 : latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude == null ? 0.0 : latitude;
  }

  public Double getLongitude() {
    return longitude == null ? 0.0 : longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude == null ? 0.0 : longitude;
  }

  public void setAccuracy(Float acc) {
    acc = acc == null ? 0.0f : acc;
  }

  public String getAddress() {
    // Gives an empty string whether no address was set or geocoding produced none.
    return address == null ? "" : address;
  }

  public void setAddress(String address) {
    this.address = address == null ? "" : address;
  }
}
