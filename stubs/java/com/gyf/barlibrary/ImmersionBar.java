/*
 * Stand-in for ImmersionBar 2.x's ImmersionBar, written from this app's calls: collects the
 * status-bar settings for one activity and applies them to its window on init().
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private int statusBarColor = Color.BLACK;
    private boolean fits;
    private int fitsColor;
    private boolean keyboardEnable;
    private boolean navigationBarWithKitkat = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * true keeps the content below the status bar; a transparent bar then shows colorRes.
     */
    public ImmersionBar fitsSystemWindows(boolean fits, int colorRes) {
        this.fits = fits;
        fitsColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * The status bar draws no colour of its own, so what lies under it shows through.
     */
    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * true makes the window shrink above the soft keyboard, so focused fields stay in sight.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * On Android 4.4, which can only make bars translucent, false leaves the navigation bar alone.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        navigationBarWithKitkat = enable;
        return this;
    }

    /**
     * Applies the settings to the activity's window. A transparent status bar lays the content
     * under it, unless the content fits below it: then the bar shows the fitsSystemWindows colour.
     */
    public void init() {
        Window window = activity.getWindow();
        boolean under = statusBarColor == Color.TRANSPARENT && !fits;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor == Color.TRANSPARENT && fits ? fitsColor : statusBarColor);
            if (under) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (under) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (navigationBarWithKitkat) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Lets go of the activity once it is being destroyed.
     */
    public void destroy() {
        activity = null;
    }
}
