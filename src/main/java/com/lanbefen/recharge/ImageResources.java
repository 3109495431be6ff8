/*
 * Exposes two drawable resource IDs as mutable static fields for shared use.
 */
package com.lanbefen.recharge;

import in.elneren.R;

public class ImageResources {
    public static int placeholderIcon = R.drawable.pic_placeholder;
    public static int fallbackIcon = R.drawable.ic_error_black;

}
