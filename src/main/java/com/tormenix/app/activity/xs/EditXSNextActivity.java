/*
 * Edits the step list of an existing task. It reads the TaskInfoBean passed as "xs", turns its
 * desc entries into StepBeans shown by a StepAdapter, and lets the user add steps, delete steps
 * and attach an image to a step. Picking an image opens the image list screen with request code 1.
 * onActivityResult then loads the path as a bitmap and compresses it, save writes it to one JPEG
 * file, and upload sends that file and stores the returned picture address in the step at index.
 * Submit checks every step and posts the whole task to api/reward/editReward. stepBeans is the one
 * list shared by all these paths, and index ties a picker launch to its later upload.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.adapter.StepAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.StepBean;
import com.tormenix.app.bean.StepInfoBean;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.http.BaseRequestInfo;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//编辑图文说明和收集截图
public class EditXSNextActivity extends BaseActivity {

    /**
     * These six view fields are assigned by the EditXSNextActivity_ViewBinding constructor from
     * the ids below, and set back to null by its unbind.
     */
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.layout_add)
    RelativeLayout layout_add;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_choose3)
    ImageView iv_choose;
    @BindView(R.id.layout_collect_info_dec)
    LinearLayout layout_collect_info_dec;
    @BindView(R.id.et_collect_info_dec)
    EditText et_collect_info_dec;

    private Activity activity;
    private ProgressDialog progressDialog;
    private TaskInfoBean xsInfo;
    private StepAdapter stepAdapter;
    /**
     * Option labels from R.array.step shown by showSteps; choosing entry 0 adds a type 0 step, and
     * any other entry adds a type 1 step.
     */
    private String[] steps;
    /**
     * Working list of steps, handed to the adapter through setSteps after every change; its order
     * matters because type 0 steps are placed before the first type 1 step.
     */
    private List<StepBean> stepBeans = new ArrayList<>();
    /**
     * Position of the step whose image button was last tapped; upload writes the uploaded picture
     * into stepBeans at this position, so it must still point at that step when the upload
     * returns.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_xs_next);
        activity = EditXSNextActivity.this;

        setOnTitle("修改悬赏");
        setIBtnLeft(R.drawable.back);


        progressDialog = new ProgressDialog(activity, "");
        // Loaded once here, before any dialog can open; showSteps returns without a dialog if this
        // array is null or empty.
        steps = activity.getResources().getStringArray(R.array.step);

        xsInfo = (TaskInfoBean) getIntent().getSerializableExtra("xs");
        if (xsInfo != null) {

            if (xsInfo.getDesc() != null) {
                for (int i = 0; i < xsInfo.getDesc().size(); i++) {
                    // Each desc entry becomes a StepBean whose type is is_screenshot, with the
                    // step text and image uri; the last argument is always empty here.
                    StepBean stepBean = new StepBean(xsInfo.getDesc().get(i).getIs_screenshot(), xsInfo.getDesc().get(i).getStep_desc(), xsInfo.getDesc().get(i).getStep_img_uri(), "");
                    stepBeans.add(stepBean);
                }
            }

            if (xsInfo.getInfo() != null) {
                // A collect_info of "1" means collecting is on: the checked icon is shown and the
                // description field is made visible, holding the saved text or empty text when
                // that text is blank.
                if (xsInfo.getInfo().getCollect_info().equals("1")) {
                    iv_choose.setImageResource(R.drawable.icon_choose2_sel);
                    et_collect_info_dec.setText(AppUtils.checkBlankSpace(xsInfo.getInfo().getCollect_info_dec()) ? "" : xsInfo.getInfo().getCollect_info_dec());
                    layout_collect_info_dec.setVisibility(View.VISIBLE);
                } else {
                    iv_choose.setImageResource(R.drawable.icon_choose2);
                    layout_collect_info_dec.setVisibility(View.GONE);
                }

                // Only task_complete, task_refund and task_refund_done hide the submit button; the
                // other listed statuses show it, and a status not listed here keeps the layout's
                // own visibility.
                if (xsInfo.getInfo().getTask_status_id().equals("task_in")) {
                    iv_submit.setVisibility(View.VISIBLE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_fail")) {
                    iv_submit.setVisibility(View.VISIBLE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_pause")) {
                    iv_submit.setVisibility(View.VISIBLE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_complete")) {
                    iv_submit.setVisibility(View.GONE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_refund")) {
                    iv_submit.setVisibility(View.GONE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_refund_done")) {
                    iv_submit.setVisibility(View.GONE);
                } else if (xsInfo.getInfo().getTask_status_id().equals("task_reported")) {
                    iv_submit.setVisibility(View.VISIBLE);
                }
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The first listener handles a step's image button and the second one handles deleting a
        // step; both receive the adapter position of the row.
        stepAdapter = new StepAdapter(activity, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Saved before the picker opens because the picked image only comes back later
                // through onActivityResult and upload.
                index = position;
                // The picker runs in multi-select mode but with maxNum 1, allows the camera and
                // skips cropping; request code 1 is the value that onActivityResult checks for.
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
                ISNav.getInstance().toListActivity(activity, config, 1);
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Removes the step at the tapped position and pushes the whole list again so the
                // rows renumber.
                stepBeans.remove(position);
                stepAdapter.setSteps(stepBeans);
            }
        });
        recyclerView.setAdapter(stepAdapter);
        stepAdapter.setSteps(stepBeans);

        // The activity itself handles these clicks; onClick first passes the view to BaseActivity
        // through super.
        iv_submit.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_submit) {
            // When collecting is on, a blank description stops the submit before any step is
            // checked.
            if (xsInfo.getInfo().getCollect_info().equals("1")) {
                if (AppUtils.checkBlankSpace(et_collect_info_dec.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入展示的收集标题");
                    return;
                }
            }

            //请求数据修改
            stepBeans.clear();
            // stepBeans is refilled from stepAdapter.getSteps(), so the adapter's list is what
            // gets checked and sent.
            stepBeans.addAll(stepAdapter.getSteps());
            if (stepBeans.isEmpty()) {
                MyToast.showCenterShort(activity, "请添加图文说明和收集截图");
                return;
            }
            boolean ok = true;
            // Every step needs both a non-blank desc and a non-blank image; one missing field in
            // any step blocks the whole submit.
            for (int i = 0; i < stepBeans.size(); i++) {
                if (AppUtils.checkBlankSpace(stepBeans.get(i).getDesc())) {
                    ok = false;
                }
                if (AppUtils.checkBlankSpace(stepBeans.get(i).getImg())) {
                    ok = false;
                }
            }

            if (!ok) {
                MyToast.showCenterShort(activity, "请补充完整图文说明或收集截图");
                return;
            }

            List<StepInfoBean> stepInfoBeans = new ArrayList<>();
            for (int i = 0; i < stepBeans.size(); i++) {
                // Each step is sent as its type, an empty second value, its text and its uploaded
                // image address.
                StepInfoBean stepInfoBean = new StepInfoBean(stepBeans.get(i).getType(), "", stepBeans.get(i).getDesc(), stepBeans.get(i).getImg());
                stepInfoBeans.add(stepInfoBean);
            }

            // The dialog and the disabled button block a second submit until one of the callbacks
            // runs.
            progressDialog.show();
            iv_submit.setEnabled(false);
            // Task fields are sent as they are in xsInfo, except that collect_info may have been
            // toggled, its description comes from the field, and the QR code image and the step
            // list are sent as JSON strings.
            HashMap<String,Object> reMap=new HashMap<>();
            reMap.put("id",xsInfo.getInfo().getId());
            reMap.put("task_title",xsInfo.getInfo().getTask_title());
            reMap.put("task_app_name",xsInfo.getInfo().getTask_app_name());
            reMap.put("app_choose",xsInfo.getInfo().getApp_choose());
            reMap.put("task_desc",xsInfo.getInfo().getTask_desc());
            reMap.put("audit_time",xsInfo.getInfo().getAudit_time());
            reMap.put("many_times",xsInfo.getInfo().getMany_times());
            reMap.put("qrcode_img_uri",JSON.toJSONString(xsInfo.getInfo().getQrcode_img_uri()));
            reMap.put("http_uri",xsInfo.getInfo().getHttp_uri());
            reMap.put("cate_id",xsInfo.getInfo().getCate_id());
            reMap.put("code_dec",xsInfo.getInfo().getCode_dec());
            reMap.put("collect_info",xsInfo.getInfo().getCollect_info());
            reMap.put("collect_info_dec",et_collect_info_dec.getText().toString());
            reMap.put("taskInfo",JSON.toJSONString(stepInfoBeans));
            RequestManager.getInstance(activity).requestAsyn("api/reward/editReward", 1, reMap, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                    });

                    // A ret of 200 returns result 1 and closes the screen; any other ret shows the
                    // server message, and both paths then restore the dialog and the button.
                    if (baseRequestInfo.getRet() == 200) {
                        setResult(1);
                        finish();
                    } else {
                        MyToast.showCenterShort(activity, "" + baseRequestInfo.getMsg());
                    }

                    progressDialog.dismiss();
                    iv_submit.setEnabled(true);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure the screen only restores the dialog and the button, with no
                    // message.
                    progressDialog.dismiss();
                    iv_submit.setEnabled(true);
                }
            });
        } else if (v == iv_choose) {
            if (xsInfo != null) {
                if (xsInfo.getInfo() != null) {
                    // The toggle changes the flag on xsInfo itself, which is the value that submit
                    // later reads and sends.
                    if (xsInfo.getInfo().getCollect_info().equals("1")) {
                        xsInfo.getInfo().setCollect_info("0");
                        iv_choose.setImageResource(R.drawable.icon_choose2);
                        layout_collect_info_dec.setVisibility(View.GONE);
                    } else {
                        xsInfo.getInfo().setCollect_info("1");
                        iv_choose.setImageResource(R.drawable.icon_choose2_sel);
                        layout_collect_info_dec.setVisibility(View.VISIBLE);
                    }
                }
            }


        } else if (v == layout_add) {
            showSteps();
        }
    }

    /**
     * Shows a choice dialog built from steps and inserts an empty step of the matching type.
     */
    private void showSteps() {
        if (steps == null) {
            return;
        }
        if (steps.length <= 0) {
            return;
        }
        SelectDefineDialog selectDialog = new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String selected) {

                // For example, with types [0, 0, 1] a new type 0 step goes in at position 2, just
                // before the first type 1; a list with no type 1 step gets it at the end.
                if (selected.equals(steps[0])) {

                    if (stepBeans.size() != 0) {
                        for (int i = 0; i < stepBeans.size(); i++) {
                            if (stepBeans.get(i).getType() == 1) {//依附收集截图
                                StepBean stepBean = new StepBean(0, "", "", "");
                                stepBeans.add(i, stepBean);
                                stepAdapter.setSteps(stepBeans);
                                return;
                            }
                        }
                    }

                    StepBean stepBean = new StepBean(0, "", "", "");
                    stepBeans.add(stepBean);
                    stepAdapter.setSteps(stepBeans);
                }else{
                    // Other choices are appended at the end, so type 1 steps stay after the type 0
                    // steps.
                    StepBean stepBean = new StepBean(1, "", "", "");
                    stepBeans.add(stepBean);
                    stepAdapter.setSteps(stepBeans);
                }
            }
        }, steps);
        selectDialog.showDialog();
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the picker launch (code 1) that come back OK with data are handled.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {//path是选择的路径
                // Glide loads each path in the background; the ready bitmap is scaled down by
                // AppUtils.compressScale and then passed to save.
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bitmap = AppUtils.compressScale(resource);
                        save(bitmap);
                    }
                });
            }
        }
    }

    //压缩后保存
    private void save(Bitmap bitmap) {
        progressDialog.show();
        // Every image goes to the same file, xsb/compress.jpeg under external storage; an older
        // file is deleted first, so each save replaces the previous one.
        String dir = Environment.getExternalStorageDirectory() + "/xsb/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = dir + "compress" + ".jpeg";//压缩图片保存路径
        File fileNew = new File(filePath);//写入压缩文件
        if (fileNew.exists()) {
            fileNew.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(fileNew);
            // Writes the JPEG at quality 100 and then starts the upload from the same path right
            // away.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            upload(filePath);

        } catch (IOException e) {
            // A file that can't be opened or written reaches this branch: the user sees a toast
            // and the dialog closes.
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    private void upload(final String filePath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", new File(filePath));
        // A type 1 step, which is a screenshot, asks for a watermark with 1; every other step
        // sends 0.
        map.put("if_water", (stepBeans.get(index).getType() != 1) ? 0 : 1);//如果依附是截图则带水印，1;如果是步骤则 0
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                UploadFileBean uploadFileBean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // A status of 1 stores the returned pic as the image of the step at index and
                // refreshes the list; any other status only closes the dialog.
                if (uploadFileBean.getStatus() == 1) {
                    StepBean stepBean = stepBeans.get(index);
                    stepBean.setImg(uploadFileBean.getPic());
                    stepBeans.set(index, stepBean);
                    stepAdapter.setSteps(stepBeans);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }
}
