/*
 * Lets the user edit an existing reward task. It loads the task by the intent's "id" extra, fills
 * the form, and lets the user switch between a web address and up to three QR images. Category,
 * review time, repeat count and device are picked in wheel dialogs, and chosen pictures are
 * uploaded. The updated TaskInfoBean then goes to EditXSNextActivity. getTaskInfo runs first, and
 * only its callback (success or failure) triggers getCate, setDevice and setCounts, so they can
 * read xsInfo. Dialog picks write into xsInfo's Info at once, while the text fields are copied in
 * only when Next is pressed.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.adapter.PublishQRAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.CateBean;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectDefineDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectInterface;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditXSActivity extends BaseActivity {


    @BindView(R.id.layout_type)
    RelativeLayout layout_type;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.et_appname)
    EditText et_appname;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.layout_times)
    RelativeLayout layout_times;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.layout_count)
    RelativeLayout layout_count;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.layout_device)
    RelativeLayout layout_device;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.et_code_dec)
    EditText et_code_dec;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.layout_qr)
    LinearLayout layout_qr;
    @BindView(R.id.layout_http)
    LinearLayout layout_http;
    @BindView(R.id.rv_qr)
    RecyclerView rv_qr;
    @BindView(R.id.layout_qr_choose)
    LinearLayout layout_qr_choose;
    @BindView(R.id.iv_qr_choose)
    ImageView iv_qr_choose;
    @BindView(R.id.layout_http_choose)
    LinearLayout layout_http_choose;
    @BindView(R.id.iv_http_choose)
    ImageView iv_http_choose;

    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.et_desc1)
    EditText et_desc1;
    @BindView(R.id.et_desc2)
    EditText et_desc2;

    /**
     * Cached reference used as the Context inside callbacks and anonymous listeners.
     */
    private Activity activity;
    /**
     * Receive the uploaded picture urls for the iv_img picker (type 2) and the iv_img2 picker
     * (type 3).
     */
    private String imgurl,imgurl2;

    /**
     * Filled from R.array.device in setDevice. Index 0 maps to "all_type", index 1 to "android",
     * and any other choice to "ios".
     */
    private String[] devices;
    /**
     * Category names built by getCate in the same order as cates. It stays null until that request
     * returns a non-empty list, so showTypes does nothing before then.
     */
    private String[] types;
    /**
     * Filled from R.array.count. Index 0 maps to "only_once" and any other entry to "do_more".
     */
    private String[] counts;
    /**
     * Built only when a category is matched: "1天" to "7天", or 25 copies of "8天" for category id 6.
     * While null, showTimes does nothing.
     */
    private String[] times;

    /**
     * The task being edited. It is null until the load succeeds, so every handler checks it before
     * writing.
     */
    private TaskInfoBean xsInfo;
    /**
     * Kept index-aligned with types so that a picked name can be mapped back to its category id.
     */
    private List<CateBean> cates = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Urls of uploaded QR images, shared with qrAdapter by reference. Every change must be
     * followed by notifyDataSetChanged.
     */
    private List<String> qrs = new ArrayList<>();
    private PublishQRAdapter qrAdapter;
    /**
     * Decides which input Next validates and which field is cleared before submitting.
     */
    private int httpQr = 1;//1--http,2--qr

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_xs);
        activity = this;

        setOnTitle("修改悬赏");
        setIBtnLeft(R.drawable.back);

        // One dialog is shared by the task load and the picture uploads.
        progressDialog = new ProgressDialog(activity, "");

        // Full width, content height, and nested scrolling turned off below, so the three-column
        // grid sizes to its content instead of scrolling itself.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rv_qr.setLayoutParams(layoutParams);
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(activity, 3);
        rv_qr.setLayoutManager(recyclerViewLayoutManager);
        rv_qr.setNestedScrollingEnabled(false);
        // The first listener handles item taps and the second removes an image. A position equal
        // to qrs.size() is the slot after the last image and opens the picker; any lower position
        // opens the pager at that image.
        qrAdapter = new PublishQRAdapter(activity, qrs, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int position) {
                if (position == qrs.size()) {
                    // maxNum is 3 - qrs.size(), which keeps the total at three. With 2 images
                    // present, at most 1 more can be picked. Request code 1 routes the result to
                    // save(1, ...).
                    ISListConfig config = new ISListConfig.Builder()
                            .multiSelect(true) // 是否多选
                            .maxNum(3 - qrs.size()) // 最大数
                            .rememberSelected(false)
                            .btnBgColor(Color.GRAY)
                            .btnTextColor(Color.BLUE)
                            .statusBarColor(activity.getResources().getColor(R.color.bar))
                            .backResId(R.drawable.ic_back)
                            .title("图片")
                            .titleColor(Color.WHITE)
                            .titleBgColor(activity.getResources().getColor(R.color.bar))
                            .needCrop(false)// 是否裁剪
                            .needCamera(true)// 是否显示拍照按钮
                            .build();
                    ISNav.getInstance().toListActivity(activity, config, 1);
                } else {
                    // Hands the pager a fresh ArrayList copy, which is Serializable, so the extra
                    // can be put on the Intent.
                    List<String> lists = new ArrayList<>();
                    lists.addAll(qrs);
                    startActivity(new Intent(activity, ImagePagerActivity.class)
                            .putExtra("image_urls", (Serializable) lists)
                            .putExtra("image_index", position)
                    );
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int position) {
                // Removes by adapter position, which matches the qrs index for image slots.
                qrs.remove(position);
                qrAdapter.notifyDataSetChanged();
            }
        });
        rv_qr.setAdapter(qrAdapter);

        // Starts the load; the picker lists and labels are set from inside its callback.
        getTaskInfo();


        // Every view goes to onClick below, which dispatches by comparing view references.
        layout_type.setOnClickListener(this);
        layout_device.setOnClickListener(this);
        layout_times.setOnClickListener(this);
        layout_count.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        iv_img2.setOnClickListener(this);

        tv_next.setOnClickListener(this);
        layout_http_choose.setOnClickListener(this);
        layout_qr_choose.setOnClickListener(this);
    }

    private void getTaskInfo(){
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // The task id comes from the launching Intent; uid falls back to "" when no preference is
        // stored.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("uid", DBSharedPreferences.getPreferences().getResultString("uid", ""));
        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/taskInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Only ret 200 with non-null data fills the form; any other response leaves xsInfo
                // null.
                BaseRequestInfo<TaskInfoBean> baseInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<TaskInfoBean>>() {
                });
                if (baseInfo.getRet() == 200) {
                    if(baseInfo.getData() != null){
                        xsInfo = baseInfo.getData();
                        if(xsInfo != null){
                            TaskInfoBean.Info info = xsInfo.getInfo();
                            if(info != null){
                                // Values that AppUtils.checkBlankSpace reports as blank are shown
                                // as empty text.
                                et_appname.setText(AppUtils.checkBlankSpace(info.getTask_app_name()) ? "" : info.getTask_app_name());
                                et_title.setText(AppUtils.checkBlankSpace(info.getTask_title()) ? "" : info.getTask_title());
                                et_desc.setText(AppUtils.checkBlankSpace(info.getTask_desc()) ? "" : info.getTask_desc());
                                et_code_dec.setText(AppUtils.checkBlankSpace(info.getCode_dec()) ? "" : info.getCode_dec());

                                // Audit time defaults to "1" and gets "天" appended, so "3" shows
                                // as "3天". Next strips the suffix again.
                                tv_times.setText((AppUtils.checkBlankSpace(info.getAudit_time()) ? "1" : info.getAudit_time()) + "天");
                                // A non-blank http uri selects web mode. Otherwise QR mode is
                                // shown and the stored QR urls replace qrs.
                                if(!AppUtils.checkBlankSpace(info.getHttp_uri())){
                                    httpQr = 1;
                                    layout_http.setVisibility(View.VISIBLE);
                                    layout_qr.setVisibility(View.GONE);
                                    iv_http_choose.setImageResource(R.drawable.icon_choose3_sel);
                                    iv_qr_choose.setImageResource(R.drawable.icon_choose3);

                                    et_url.setText(AppUtils.checkBlankSpace(info.getHttp_uri()) ? "" : info.getHttp_uri());
                                }else{
                                    httpQr = 2;
                                    layout_http.setVisibility(View.GONE);
                                    layout_qr.setVisibility(View.VISIBLE);
                                    iv_http_choose.setImageResource(R.drawable.icon_choose3);
                                    iv_qr_choose.setImageResource(R.drawable.icon_choose3_sel);
                                    if(info.getQrcode_img_uri() != null){
                                        qrs.clear();
                                        qrs.addAll(info.getQrcode_img_uri());
                                        qrAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs even when ret is not 200, so the pickers still get their lists. The label
                // setters only fill text when xsInfo exists. getCate is asynchronous, so its
                // labels may appear after setDevice and setCounts.
                getCate();
                setDevice();
                setCounts();
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The lists are still prepared on failure, but with xsInfo null nothing can be
                // submitted.
                progressDialog.dismiss();
                getCate();
                setDevice();
                setCounts();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks run in form order; the first blank field shows a toast and stops the submit.
        if(v == tv_next){
            //判断是否为空
            if(AppUtils.checkBlankSpace(et_appname.getText().toString())){
                MyToast.showCenterShort(activity, "请输入APP名称");
                return;
            }
            if(AppUtils.checkBlankSpace(et_title.getText().toString())){
                MyToast.showCenterShort(activity, "请输入悬赏标题");
                return;
            }
            if(AppUtils.checkBlankSpace(et_desc.getText().toString())){
                MyToast.showCenterShort(activity, "请输入要求条件说明");
                return;
            }

            // Only the active mode's input is required: the url in web mode, at least one image in
            // QR mode.
            if(httpQr == 1){
                if(AppUtils.checkBlankSpace(et_url.getText().toString())){
                    MyToast.showCenterShort(activity, "请输入网址");
                    return;
                }
            }else{
                if(qrs.size() == 0){
                    MyToast.showCenterShort(activity, "请上传二维码");
                    return;
                }
            }
            if(AppUtils.checkBlankSpace(et_code_dec.getText().toString())){
                MyToast.showCenterShort(activity, "请输入网址或二维码详细说明");
                return;
            }
            // task data was not loaded
            if(xsInfo == null || xsInfo.getInfo() == null){
                return;
            }

            // Text fields reach xsInfo only here; the dialog picks were written when they were
            // made.
            xsInfo.getInfo().setTask_app_name(et_appname.getText().toString());
            xsInfo.getInfo().setTask_title(et_title.getText().toString());
            xsInfo.getInfo().setTask_desc(et_desc.getText().toString());
            if(xsInfo != null && xsInfo.getInfo() != null){
                // The day count is read back from the label by removing "天", so "5天" becomes "5".
                // A blank label falls back to "1".
                String day = AppUtils.checkBlankSpace(tv_times.getText().toString()) ? "1" : tv_times.getText().toString().replace("天", "");
                xsInfo.getInfo().setAudit_time(day);
            }
            // The inactive mode is cleared so that only one of url or QR list carries data.
            if(httpQr == 1){
                xsInfo.getInfo().setHttp_uri(et_url.getText().toString());
                xsInfo.getInfo().setQrcode_img_uri(new ArrayList<String>());
            }else{
                xsInfo.getInfo().setHttp_uri("");
                xsInfo.getInfo().setQrcode_img_uri(qrs);
            }
            xsInfo.getInfo().setCode_dec(et_code_dec.getText().toString());
            // Request code 3 is shared with the iv_img2 picker. onActivityResult tells them apart:
            // picker results need RESULT_OK and data, while resultCode 1 from the next screen
            // closes this one.
            startActivityForResult(new Intent(activity, EditXSNextActivity.class).putExtra("xs", xsInfo), 3);
        }else if(v == layout_http_choose){
            // Switching mode only changes visibility and icons. Text in the hidden input is kept
            // until Next clears it.
            httpQr = 1;
            layout_http.setVisibility(View.VISIBLE);
            layout_qr.setVisibility(View.GONE);
            iv_http_choose.setImageResource(R.drawable.icon_choose3_sel);
            iv_qr_choose.setImageResource(R.drawable.icon_choose3);
        }else if(v == layout_qr_choose){
            httpQr = 2;
            layout_http.setVisibility(View.GONE);
            layout_qr.setVisibility(View.VISIBLE);
            iv_http_choose.setImageResource(R.drawable.icon_choose3);
            iv_qr_choose.setImageResource(R.drawable.icon_choose3_sel);
        }else if(v == layout_device){
            // The dialogs below do nothing until their arrays have been loaded.
            showDevices();
        }else if(v == layout_times){
            showTimes();
        }else if(v == layout_count){
            showCounts();
        }else if(v == layout_type){
            showTypes();
        }else if(v == iv_img2){
            // Single-image picker; request code 3 routes the result to save(3, ...).
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true) // 是否多选
                    .rememberSelected(false)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    .backResId(R.drawable.back)
                    .title("图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    .needCrop(false)// 是否裁剪
                    .needCamera(true)// 是否显示拍照按钮
                    .maxNum(1)
                    .build();
            ISNav.getInstance().toListActivity(this, config, 3);
        }else if(v == iv_img) {
            // 自由配置选项
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true) // 是否多选
                    .rememberSelected(false)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    .backResId(R.drawable.back)
                    .title("图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    .needCrop(false)// 是否裁剪
                    .needCamera(true)// 是否显示拍照按钮
                    .maxNum(1)
                    .build();
            // Single-image picker; request code 2 routes the result to save(2, ...).
            ISNav.getInstance().toListActivity(this, config, 2);
        }
    }

    private void setCounts(){
        // The length check guards against an empty array, but the mapping below reads index 1, so
        // the array needs at least two entries.
        counts = activity.getResources().getStringArray(R.array.count);
        if(counts == null){
            return;
        }
        if(counts.length <= 0){
            return;
        }

        if(xsInfo != null && xsInfo.getInfo() != null){
            // Expects Many_times to be set whenever Info exists. "only_once" shows counts[0] and
            // any other value shows counts[1].
            if(xsInfo.getInfo().getMany_times().equals("only_once")){
                tv_count.setText(""+counts[0]);
            }else{
                tv_count.setText(""+counts[1]);
            }
        }
    }

    private void showCounts(){
        if(counts == null){
            return;
        }
        if(counts.length <= 0){
            return;
        }

        SelectDefineDialog dialog = new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String result) {
                tv_count.setText(""+result);
                String res = "";
                // Reverse of setCounts: only the first label counts as "only_once".
                if(result.equals(counts[0])){
                    res = "only_once";
                }else{
                    res = "do_more";
                }
                if(xsInfo != null && xsInfo.getInfo() != null){
                    xsInfo.getInfo().setMany_times(res);;
                }
            }
        }, counts);
        dialog.showDialog();
    }

    private void showTimes(){
        if(times == null){
            return;
        }
        if(times.length <= 0){
            return;
        }

        SelectDefineDialog dialog = new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String result) {
                // Only the label changes; Next reads the day count back from this text.
                tv_times.setText(""+result);

            }
        }, times);
        dialog.showDialog();
    }

    private void showDevices(){
        if(devices == null){
            return;
        }
        if(devices.length <= 0){
            return;
        }

        SelectDefineDialog dialog = new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String result) {
                tv_device.setText(""+result);
                String res = "";
                // Any label other than the first two is stored as "ios".
                if(result.equals(devices[0])){
                    res = "all_type";
                }else if(result.equals(devices[1])){
                    res = "android";
                }else{
                    res = "ios";
                }
                if(xsInfo != null && xsInfo.getInfo() != null) {
                    xsInfo.getInfo().setApp_choose(res);
                };
            }
        }, devices);
        dialog.showDialog();
    }

    private void showTypes(){
        if(types == null){
            return;
        }
        if(types.length <= 0){
            return;
        }

        SelectDefineDialog dialog = new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String result) {
                tv_type.setText(""+result);
                // Finds the category by comparing names. If several share a name, the last one
                // wins for cate_id and times.
                for(int i=0; i<cates.size(); i++){
                    if(cates.get(i).getCate_name().equals(result)){
                        if(xsInfo != null && xsInfo.getInfo() != null){
                            xsInfo.getInfo().setCate_id("" + cates.get(i).getId());
                            // Changing category rebuilds times and resets the label to its first
                            // entry, discarding the earlier pick. Category id 6 shows "8天" and any
                            // other shows "1天".
                            if(cates.get(i).getId() == 6){
                                times = new String[25];
                                for(int j=0; j<25; j++){
                                    times[j] = "8天";
                                }
                                if(times == null){
                                    return;
                                }
                                if(times.length <= 0){
                                    return;
                                }
                                tv_times.setText(""+times[0]);
                            }else{
                                times = new String[7];
                                for(int j=0; j<7; j++){
                                    times[j] = (j+1)+"天";
                                }
                                if(times == null){
                                    return;
                                }
                                if(times.length <= 0){
                                    return;
                                }
                                tv_times.setText(""+times[0]);
                            }
                        };
                    }
                }
            }
        }, types);
        dialog.showDialog();
    }

    private void getCate(){
        // Called once after the task load. On failure types stays null, so the category dialog
        // stays inert.
        RequestManager.getInstance(activity).requestAsyn("api/Reward/rewardCate", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<CateBean> baseInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<CateBean>>() {});
                if (baseInfo.getRet() == 200) {
                    if(baseInfo.getData() != null){
                        cates.clear();
                        cates.addAll(baseInfo.getData());
                        if(cates.size() > 0){
                            types = new String[cates.size()];
                            for(int i=0; i<cates.size(); i++){
                                types[i] = cates.get(i).getCate_name();
                                if(xsInfo != null && xsInfo.getInfo() != null){

                                    // Ids are compared as strings against the stored cate_id.
                                    // Unlike showTypes, this keeps the loaded tv_times text and
                                    // only prepares the choices. With no match, times stays null.
                                    if(xsInfo.getInfo().getCate_id().equals("" + cates.get(i).getId())){
                                        tv_type.setText(""+cates.get(i).getCate_name());
                                        if(cates.get(i).getId() == 6){
                                            times = new String[25];
                                            for(int j=0; j<25; j++){
                                                times[j] = "8天";
                                            }
                                        }else {
                                            times = new String[7];
                                            for(int j=0; j<7; j++){
                                                times[j] = (j+1)+"天";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    private void setDevice(){
        // There is no length check here; the labels below need at least three entries.
        devices = activity.getResources().getStringArray(R.array.device);

        if(xsInfo != null && xsInfo.getInfo() != null){
            // Expects App_choose to be set whenever Info exists.
            if(xsInfo.getInfo().getApp_choose().equals("all_type")){
                tv_device.setText(""+devices[0]);
            }else if(xsInfo.getInfo().getApp_choose().equals("android")){
                tv_device.setText(""+devices[1]);
            }else{
                tv_device.setText(""+devices[2]);
            }
        }
    }

    /**
     * type 1 is the QR grid, 2 is iv_img and 3 is iv_img2. QR uploads send if_water 0 and the
     * others send 1.
     */
    private void upload(final int type, String path){
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", new File(path));
        params.put("if_water", (type == 1 ? 0 : 1));
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", params, new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object result) {
                // Both callbacks close the dialog that save opened.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                UploadFileBean uploadFileBean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // Only status 1 stores the returned url; any other status is silently ignored.
                if (uploadFileBean.getStatus() == 1) {
                    if(type == 1){
                        // A QR url is kept only after the task has loaded.
                        if(xsInfo != null && xsInfo.getInfo() != null){
                            qrs.add(uploadFileBean.getPic());
                            qrAdapter.notifyDataSetChanged();
                        }
                    }else if(type == 2){
                        imgurl = uploadFileBean.getPic();
                        Glide.with(activity).load(imgurl).into(iv_img);
                    }else if(type == 3){
                        imgurl2 = uploadFileBean.getPic();
                        Glide.with(activity).load(imgurl2).into(iv_img2);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Every call writes to the same compress.jpeg, deleting the old one first. A later save
     * replaces the file an earlier upload was given.
     */
    private void save(int type, Bitmap bm){
        progressDialog.show();
        File dir = new File(Environment.getExternalStorageDirectory() + "/xsb/");
        if (!dir.exists())
            dir.mkdirs();
        final String filepath= Environment.getExternalStorageDirectory() + "/xsb/" + "compress.jpeg";
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps full JPEG quality. Any size reduction comes from
            // AppUtils.compressScale before this call.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            upload(type, filepath);

        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }



    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //RESULT_OK与用户请求网络成功无关，表示操作完成或者无误
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {

                Glide
                        .with(activity)
                        .load(path)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap bm = AppUtils.compressScale(resource);
                                save(1, bm);
                            }
                        });
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {

                Glide
                        .with(activity)
                        .load(path)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap bm = AppUtils.compressScale(resource);
                                save(2, bm);
                            }
                        });
            }

        }
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {

                Glide
                        .with(activity)
                        .load(path)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Bitmap bm = AppUtils.compressScale(resource);
                                save(3, bm);
                            }
                        });
            }

        }
        // resultCode 1 is reported by EditXSNextActivity, and it cannot clash with RESULT_OK,
        // which is -1. The result is passed up and this screen finishes.
        if(resultCode == 1){
            setResult(1);
            finish();
        }
    }


    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
