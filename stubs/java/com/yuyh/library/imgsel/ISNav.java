/*
 * Stand-in for ImageSelector 2.x's ISNav, written from this app's calls: holds the image loader
 * and opens the picker screen, ISListActivity.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    /**
     * Called once at start; the picker draws its pictures with loader.
     */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Opens the picker. It answers activity's onActivityResult with requestCode and, when pictures
     * were chosen, RESULT_OK and their paths under ISListActivity.INTENT_RESULT ("result").
     */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
