/*
 * Small helpers shared by the screens: blank checks, the app's version, the in-app browser, time
 * spans and dates, and shrinking picked pictures before upload.
 */
package com.tormenix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.tormenix.app.activity.WebviewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {
    /**
     * Longest side, in pixels, of a picture after compressScale.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * @return true when the text is null, empty or only white space
     */
    public static boolean checkBlankSpace(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 版本号 (versionCode) of this app, 0 if it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 打开网页: shows the address in WebviewActivity.
     */
    public static void toBrowse(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra("url", url));
    }

    /**
     * Seconds as a span in days, hours and minutes, e.g. "2天3小时15分".
     */
    public static String secToTime(String seconds) {
        long sec = Long.parseLong(seconds);
        return sec / (24 * 3600) + "天" + sec % (24 * 3600) / 3600 + "小时" + sec % 3600 / 60 + "分";
    }

    /**
     * Seconds as hours:minutes:seconds, e.g. "27:05:09".
     */
    public static String secToTimeHour(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The day that is the given number of days after today.
     */
    public static Date getDateAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The date as yyyy-MM-dd.
     */
    public static String getTimeMonthDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 压缩图片: scales the picture down so that its longer side is at most MAX_SIDE pixels; a
     * smaller picture is returned as it is.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }
}
