/*
 * Wraps one indeterminate ProgressDialog that is built and set up when the helper is constructed.
 * show and hide only forward to that dialog.
 */
package com.lanbefen.progress;

import android.app.ProgressDialog;
import android.content.Context;

import in.elneren.R;

public class ProgressHelper {
    ProgressDialog progressDialog;

    public ProgressHelper(Context context){
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);

        // The spinner image is the app launcher icon rather than the platform's default animation.
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

        // Back presses and outside taps cannot close the dialog; only hide does.
        progressDialog.setCancelable(false);
    }

    public void hide(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    public void show(){
        if(progressDialog != null){
            progressDialog.show();
        }
    }
}
