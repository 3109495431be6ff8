/*
 * Builds a dialog whose only content is an ImageView playing the rotate animation on the given
 * drawable. The caller shows it and dismisses it.
 */
package com.lanbefen;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import in.elneren.R;

/**
 * A non-cancelable dialog showing the given drawable, turning, while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int drawable) {
        super(activity, R.style.transparentBackground);
        // Back presses and outside taps cannot close it, so the caller must dismiss it when the
        // request ends.
        setCancelable(false);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawable);
        image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
        setContentView(image);
    }
}
