/*
 * The app's Application. It opens the preferences file before any screen reads it, creates the
 * WeChat API object that the pay screens send their requests through, gives the image picker a
 * Glide loader, and keeps the screens that register themselves so that exit() can close them all.
 */
package com.tormenix.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.db.DbContants;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * 微信支付
     */
    public static IWXAPI iwxapi;
    /**
     * Screens added through addActivities, finished together by exit.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        DBSharedPreferences.getPreferences().init(this);

        iwxapi = WXAPIFactory.createWXAPI(this, DbContants.WX_APP_ID, true);
        iwxapi.registerApp(DbContants.WX_APP_ID);

        // 图片选择器加载图片
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    public static void addActivities(Activity activity) {
        activities.add(activity);
    }

    /**
     * 退出应用: finishes every added screen.
     */
    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
