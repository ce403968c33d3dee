/*
 * Stand-in for ImageSelector 2.x's image loader, written from this app's calls: the app hands one
 * to ISNav.init, and the picker screen draws every picture through it.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Shows the image file at path in imageView.
     */
    void displayImage(Context context, String path, ImageView imageView);
}
