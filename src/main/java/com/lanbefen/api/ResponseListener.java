/*
 * Callback pair that receives a string result on success or failure.
 */
package com.lanbefen.api;

public interface ResponseListener {

    void onSuccess(String output);
    void onFailure(String output);

}
