/*
 * Lets the user report a task: pick a report type from a list, optionally write a reason, attach
 * one evidence image, and submit. Tapping the image opens a single-image picker with request code
 * 1. onActivityResult then loads the chosen file as a bitmap, save() writes it as a fixed JPEG on
 * external storage, and upload() sends that file and stores the returned address in img_url. The
 * confirm button checks the inputs, and report() posts them with the task id from the launching
 * intent. On success it returns result code 2 and finishes.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.adapter.ReportTypeAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ReportTaskActivity extends BaseActivity {

    private Activity activity;
    private ReportTypeAdapter typeAdapter;
    private List<String> strings = new ArrayList<>();
    /**
     * Text of the tapped row. It stays null until a row is tapped, and report() sends an empty
     * string in that case.
     */
    private String reported_type;
    /**
     * Address of the uploaded evidence image. It is set only when an upload succeeds, and
     * submission is refused while it is blank.
     */
    private String img_url;
    private ProgressDialog progressDialog;

    /**
     * These fields are filled by ReportTaskActivity_ViewBinding from the ids named here.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.et_cause)
    EditText et_cause;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_task);
        activity = this;
        progressDialog = new ProgressDialog(activity, "");
        setOnTitle("举报");
        setIBtnLeft(R.drawable.back);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The row texts come from the report_type array. The click callback indexes this same
        // list, so a position maps straight to its text.
        strings.addAll(Arrays.asList(getResources().getStringArray(R.array.report_type)));
        typeAdapter = new ReportTypeAdapter(activity, strings, new MyOnClickListener() {
            @Override
            public void onClickListener(View _v, int position) {
                // Marks the tapped row in the adapter and records its text. Tapping another row
                // replaces the previous choice.
                typeAdapter.setIndex(position);
                reported_type = strings.get(position);
            }
        });
        recyclerView.setAdapter(typeAdapter);
        // Both views go to onClick below, which tells them apart by identity.
        iv_img.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View _v) {
        super.onClick(_v);
        if (_v == iv_img) {
            // Picker allows at most one image, offers the camera, skips cropping and does not keep
            // the previous selection.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true)
                    .rememberSelected(false)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    .backResId(R.drawable.back)
                    .title("图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    .needCrop(false)
                    .needCamera(true)
                    .maxNum(1)
                    .build();
            // Request code 1 must match the check in onActivityResult.
            ISNav.getInstance().toListActivity(activity, config, 1);
        } else if (_v == btn_confirm) {
            // Blocks only when both the type and the reason are blank, so either one alone is
            // enough. For example, no row tapped but a reason typed passes this check.
            if (AppUtils.checkBlankSpace(reported_type) && AppUtils.checkBlankSpace(et_cause.getText().toString())) {
                MyToast.showCenterShort(activity, "请选择举报类型或者填写举报理由");
                return;
            }
            // Evidence is mandatory. img_url is set only after a successful upload, so an image
            // still uploading or a failed upload leaves it blank here.
            if (AppUtils.checkBlankSpace(img_url)) {
                MyToast.showCenterShort(activity, "请上传证据图");
                return;
            }
            report();
        }
    }

    /**
     * Posts the report to api/task/passApply. The task id is read from the task_id intent extra,
     * so the launching screen must supply it.
     */
    private void report() {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("status_id", "task_do_reported");
        map.put("id", getIntent().getStringExtra("task_id"));
        map.put("fail_desc", et_cause.getText().toString());
        map.put("fail_img_uri", img_url);
        // An unchosen type is sent as an empty string rather than null.
        map.put("reported_type", AppUtils.checkBlankSpace(reported_type) ? "" : reported_type);
        RequestManager.getInstance(activity).requestAsyn("api/task/passApply", 1,
                map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(),
                                new TypeReference<BaseRequestInfo>() {
                                });
                        // Only ret 200 counts as success. Any other code shows the server's
                        // message and keeps the form open for another try.
                        if (baseRequestInfo.getRet() == 200) {
                            // Result code 2 tells the launching screen that the report went
                            // through. The dialog is still dismissed after finish().
                            setResult(2);
                            finish();
                        } else {
                            MyToast.showCenterShort(activity, baseRequestInfo.getMsg() + "");
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed request only hides the dialog, with no message, and leaves the
                        // form as it was.
                        progressDialog.dismiss();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code with an OK result and data. The picked paths are
        // read from the result extra.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                // Each path is decoded to a bitmap asynchronously and scaled before saving. With
                // maxNum(1) there is one path, and every path would be written to the same file.
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(AppUtils.compressScale(resource));
                    }
                });
            }
        }
    }

    /**
     * Writes the bitmap to a fixed file and uploads it. The dialog shown here is dismissed by
     * upload()'s callbacks or by the file-open failure below.
     */
    private void save(Bitmap bitmap) {
        progressDialog.show();
        String sdCard = Environment.getExternalStorageDirectory() + "/xsb/";
        File makeDir = new File(sdCard);
        if (!makeDir.exists()) {
            makeDir.mkdirs();
        }
        String dir = sdCard + "compress.jpeg";
        File file = new File(dir);
        // A previous compress.jpeg is deleted so the new image is written to a fresh file.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so any size reduction has to come from the
            // compressScale call before save().
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            upload(dir);
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads the file with if_water set to 0. The dialog is dismissed whether the request
     * succeeds or fails.
     */
    private void upload(String uri) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", new File(uri));
        map.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                UploadFileBean bean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // Status 1 marks success: the returned picture address becomes img_url and is
                // loaded into iv_img as a preview. Any other status leaves img_url unchanged, so
                // an earlier uploaded image stays attached.
                if (bean.getStatus() == 1) {
                    img_url = bean.getPic();
                    Glide.with(activity).load(img_url).into(iv_img);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });

    }


    /**
     * The left title button closes the screen without setting a result.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }


}
