/*
 * Shows a QR code built from the link passed in the "url" extra, lets the user save that QR image
 * as a JPEG and share the same link through a share panel. onCreate reads url first, because both
 * the QR bitmap and the share action depend on it. It also starts an asynchronous request for
 * system settings, whose image fills the background whenever it arrives. Saving needs a storage
 * permission check; if permission is missing, the request's result comes back through
 * onRequestPermissionsResult with code 10, which then calls save. The url, bitmap and file fields
 * are shared between the click handlers and these callbacks.
 */
package com.tormenix.app.activity.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.QRCodeUtil;
import com.tormenix.app.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRActivity extends BaseActivity {
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    /**
     * Kept so the anonymous listeners and callbacks below can use this screen as their Context.
     */
    private Activity activity;
    private String url;
    /**
     * The 200x200 QR image; save compresses exactly this bitmap, so it must be set before the save
     * button is used.
     */
    private Bitmap bitmap;
    /**
     * Target of the latest save, reassigned on every call to save.
     */
    private File file;
    /**
     * Reports the share outcome only through centered toasts; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.showCenterShort(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyToast.showCenterShort(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyToast.showCenterShort(activity, "分享取消");
        }
    };
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        activity = this;
        setOnTitle("我的二维码");
        setIBtnLeft(R.drawable.back);
        setIBtnRight(R.drawable.icon_share_qr);
        url = getIntent().getStringExtra("url");
        // Runs asynchronously, so the QR code below is shown without waiting for the background
        // image.
        getSystem();
        bitmap =QRCodeUtil.createQRCodeBitmap(url, 200, 200);
        iv_qr.setImageBitmap(bitmap);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When QR generation produced no bitmap, a click does nothing and shows no
                // message.
                if (null != bitmap) {
                    //检查权限的方法
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //如果没有权限,就去申请
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                    } else {
                        //有权限了,去放肆吧
                        save();
                    }
                }

            }
        });
    }
    /**
     * Fetches the system settings list, picks entries whose id is "16" and loads each one's value
     * as an image URL into iv_bg. A response with ret other than 200, a null data list or no match
     * leaves the background unchanged.
     */
    private void getSystem() {
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> systemDataBeans = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (systemDataBeans.getRet() == 200 && systemDataBeans.getData() != null) {
                    for (int i = 0; i < systemDataBeans.getData().size(); i++) {
                        // equals on the string id, so the id must come back as the text "16". If
                        // several entries match, each starts its own load and the last to finish
                        // is shown.
                        if (systemDataBeans.getData().get(i).getId().equals("16")) {
                            Glide.with(activity).load(systemDataBeans.getData().get(i).getValue()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    int w = ScreenUtils.getScreenWidthPx(activity);
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    // Scales the height to keep the image's aspect ratio at full
                                    // screen width; e.g. screen 1080, image 750x1334 gives
                                    // 1334*1080/750 = 1920 after integer division. Multiplying
                                    // before dividing keeps precision that dividing first would
                                    // lose.
                                    int h = height * w / width;
                                    ViewGroup.LayoutParams params1 = iv_bg.getLayoutParams();
                                    params1.width = w;
                                    params1.height = h;
                                    iv_bg.setLayoutParams(params1);
                                    iv_bg.setImageBitmap(resource);
                                }
                            });
                        }
                    }
                }
            }

            // Failure is silent; the background keeps whatever the layout gives it.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Writes the QR bitmap to a fixed relative path, creating the folder if needed. The old
     * share.jpeg is deleted first, so each save replaces the previous one rather than adding a new
     * file.
     */
    private void save() {
        File destDir = new File("sdcard/xsb/");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        file = new File("sdcard/xsb/share.jpeg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the success toast is shown right after
            // compress, whatever compress returns.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MyToast.showCenterShort(activity, "已保存到" + file.getPath());
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "保存失败");
        }
    }

    /**
     * Left title button closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Shares the link itself, not the QR image, with a fixed title and description. The panel
     * offers only the five listed platforms, and every outcome goes to shareListener.
     */
    @Override
    public void onClickIRight() {
        super.onClickIRight();
        UMWeb web = new UMWeb(url);
        web.setTitle("悬赏帮");//标题
        web.setDescription("悬赏帮");
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    /**
     * Handles the answer to the permission request made by the save button. A grant runs save at
     * once; denial or an empty result only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //接收申请权限的返回码
        switch (requestCode) {
            case 10:
            { //如果权限通过
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    save();
                } else {
                    MyToast.showCenterShort(activity,"请允许打操作SDCard");
                }
            }
        }
    }
    /**
     * Forwards every activity result to the share library, so that results from screens it opened
     * during sharing reach it.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
