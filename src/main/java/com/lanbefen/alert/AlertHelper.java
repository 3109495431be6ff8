/*
 * Builds and shows an AlertDialog from the stored context, with one OK button that only dismisses
 * it. Every public method ends in show: the plain variant passes a null title, and the others pass
 * a fixed Error or Success title. Each pair of method names are aliases with identical behaviour.
 */
package com.lanbefen.alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with an OK button, plain or titled as an error or a success.
 */
public class AlertHelper {
    Context context;

    public AlertHelper(Context context) {
        this.context = context;
    }

    private void show(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means the button just closes the dialog.
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    public void showAlert(String message) {
        show(null, message);
    }

    public void showMessage(String message) {
        showAlert(message);
    }

    public void showError(String message) {
        show("Error", message);
    }

    public void showErrorAlert(String message) {
        showError(message);
    }

    public void showSuccess(String message) {
        show("Success", message);
    }

    public void showSuccessAlert(String message) {
        showSuccess(message);
    }
}
