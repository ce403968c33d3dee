/*
 * Screen size and unit conversion.
 */
package com.tormenix.app.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. 10dp at density 2.75 gives 27.5 +
     * 0.5, which is 28.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
