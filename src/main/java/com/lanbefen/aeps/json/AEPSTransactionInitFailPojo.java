package com.lanbefen.aeps.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represent the AEPSTransactionInitFail JSON
 */
public class AEPSTransactionInitFailPojo {

    @Expose
    @SerializedName("Charge")
    private Double charge;
    @Expose
    @SerializedName("IsServiceActive")
    private Boolean isServiceActive;
    @Expose
    @SerializedName("Message")
    private String message;

    /**
     * 
     * @return
     *     The charge
     */
    public Double getCharge() {
        // Gson fills the field directly and skips the setter, so this getter default is what
        // covers a missing key. A null charge reads as 0.0, so callers can unbox safely.
        return charge == null ? 0 : charge;
    }

    /**
     * Set The charge
     *
     * @param charge
     */
    public void setCharge(Double charge) {
        // The setter also normalizes, so after a set the stored value is never null.
        this.charge = charge == null ? 0 : charge;
    }

    /**
     * 
     * @return
     *     The isServiceActive
     */
    public Boolean getIsServiceActive() {
        // A missing flag reads as false, that is, the service is treated as inactive.
        return isServiceActive == null ? false : isServiceActive;
    }

    /**
     * Set The isServiceActive
     *
     * @param isServiceActive
     */
    public void setIsServiceActive(Boolean isServiceActive) {
        this.isServiceActive = isServiceActive == null ? false : isServiceActive;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * Set The message
     *
     * @param message
     */
    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

}
