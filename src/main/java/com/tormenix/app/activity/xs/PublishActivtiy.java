/*
 * Collects the fields of a new reward task, checks them, and passes them to PublishNextActivtiy,
 * which is started with request code 1. Categories come from the rewardCate endpoint. Device and
 * count choices come from string arrays, and each pick is mapped to the code value sent on. The
 * task target is either a URL or up to three QR images. Picked images are loaded with Glide,
 * written to one shared JPEG file and uploaded. The upload callback then fills qrs or one of the
 * two image slots, selected by the request code that started the picker.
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
import android.view.ViewGroup;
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
import com.tormenix.app.bean.UploadFileBean;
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

//发布悬赏
public class PublishActivtiy extends BaseActivity {

    private Activity activity;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_device)
    TextView tv_device;

    @BindView(R.id.tv_times)
    TextView tv_times;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.iv_img2)
    ImageView iv_img2;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.et_desc)
    EditText et_desc;

    @BindView(R.id.et_desc1)
    EditText et_desc1;

    @BindView(R.id.et_desc2)
    EditText et_desc2;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.rv_qr)
    RecyclerView rv_qr;

    @BindView(R.id.iv_http_choose)
    ImageView iv_http_choose;

    @BindView(R.id.iv_qr_choose)
    ImageView iv_qr_choose;

    @BindView(R.id.layout_qr)
    LinearLayout layout_qr;

    @BindView(R.id.layout_http)
    LinearLayout layout_http;

    @BindView(R.id.layout_http_choose)
    LinearLayout layout_http_choose;

    @BindView(R.id.layout_qr_choose)
    LinearLayout layout_qr_choose;

    @BindView(R.id.layout_type)
    RelativeLayout layout_type;

    @BindView(R.id.layout_device)
    RelativeLayout layout_device;

    @BindView(R.id.layout_times)
    RelativeLayout layout_times;

    @BindView(R.id.layout_count)
    RelativeLayout layout_count;

    @BindView(R.id.et_code_dec)
    EditText et_code_dec;

    @BindView(R.id.et_appname)
    EditText et_appname;


    /**
     * Shows the uploaded QR URLs in qrs; it is given a tap listener and a delete listener, and
     * notifyDataSetChanged is called after every change to qrs.
     */
    private PublishQRAdapter qrAdapter;

    /**
     * Category records from the server, in the same order as types, so the name picked in the type
     * dialog can be mapped back to an id.
     */
    private List<CateBean> cates = new ArrayList<>();
    /**
     * Category names for the type dialog; stays null until the category request succeeds with at
     * least one entry, and showTypes does nothing until then.
     */
    private String[] types;
    /**
     * Audit-time choices, rebuilt whenever cate_id changes: 25 entries of "8天" for category "6",
     * otherwise "1天" to "7天".
     */
    private String[] times;
    /**
     * Sent as the audit_time extra; it is overwritten only when the text shown in tv_times matches
     * an entry of times, otherwise the last value, initially "1", is kept.
     */
    private String audit_time="1";
    private String[] devices;
    /**
     * Loaded from R.array.count; choosing its first entry means only_once and any other entry
     * means do_more.
     */
    private String[] counts;
    private String many_times = "only_once";//only_once 一次 do_more 多次
    /**
     * Derived from the position of the chosen entry in devices: index 0 gives all_type, index 1
     * gives android, any other gives ios.
     */
    private String app_choose = "all_type";//all_type android ios

    /**
     * Id of the chosen category as a string; null until the category request succeeds, and
     * submitting is blocked while it is blank.
     */
    private String cate_id;

    /**
     * URL of the upload made for iv_img (request code 2); img_url2 holds the one for iv_img2
     * (request code 3).
     */
    private String img_url;
    private String img_url2;
    /**
     * Shown by save before each write and upload, and dismissed by upload's callbacks or by save
     * on a file error.
     */
    private ProgressDialog progressDialog;
    /**
     * Uploaded QR image URLs, at most three, because the picker is limited to 3 minus the current
     * size; the same list object is handed to the adapter and to the next screen.
     */
    private List<String> qrs = new ArrayList<>();

    /**
     * Selects which target block is checked and sent on submit; the two chooser rows in onClick
     * switch it and swap the visible layouts.
     */
    private int httpQr = 1;//1 网址 2 二维码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        activity = this;
        setOnTitle("发布悬赏");
        setIBtnLeft(R.drawable.back);

        // Created before any upload can start, because save and upload call it without a null
        // check.
        progressDialog = new ProgressDialog(activity, "");
        // getCate works asynchronously, so types, times and cate_id stay unset until its callback
        // runs; setDevice and setCounts fill their choices at once from resources.
        getCate();
        setDevice();
        setCounts();

        // Width fills the parent and height wraps, so the grid grows with its rows and, with
        // nested scrolling off, scrolls with the outer page.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_qr.setLayoutParams(params);
        rv_qr.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_qr.setNestedScrollingEnabled(false);
        qrAdapter = new PublishQRAdapter(activity, qrs, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int index) {
                // A tap at index equal to qrs.size() is taken as the add slot and opens the
                // picker; with 2 images, maxNum is 3 - 2 = 1. The result returns to
                // onActivityResult with request code 1.
                if (index == qrs.size()) {
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(true)
                            // 最多选择图片数量
                            .maxNum(3 - qrs.size())
                            // 是否记住上次选中记录
                            .rememberSelected(false)
                            // “确定”按钮背景色
                            .btnBgColor(Color.GRAY)
                            // “确定”按钮文字颜色
                            .btnTextColor(Color.BLUE)
                            // 状态栏颜色
                            .statusBarColor(activity.getResources().getColor(R.color.bar))
                            //返回图标ResId
                            .backResId(R.drawable.ic_back)
                            //标题
                            .title("图片")
                            //标题文字颜色
                            .titleColor(Color.WHITE)
                            //TitleBar背景色
                            .titleBgColor(activity.getResources().getColor(R.color.bar))
                            //是否裁剪
                            .needCrop(false)
                            //是否显示相机
                            .needCamera(true)
                            .build();
                    ISNav.getInstance().toListActivity(activity, config, 1);
                } else {
                    // The pager gets a copy of qrs, so deletions made later here do not change the
                    // list it is showing.
                    List<String> img = new ArrayList<>();
                    img.addAll(qrs);
                    startActivity(new Intent(activity, ImagePagerActivity.class).putExtra("image_urls", (Serializable) img)
                            .putExtra("image_index", index));
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int index) {
                // Removes the tapped QR URL and redraws the grid; the index comes from the
                // adapter's delete listener.
                qrs.remove(index);
                qrAdapter.notifyDataSetChanged();
            }
        });
        rv_qr.setAdapter(qrAdapter);

        tv_next.setOnClickListener(this);
        layout_type.setOnClickListener(this);
        layout_device.setOnClickListener(this);
        layout_times.setOnClickListener(this);
        layout_count.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        iv_img2.setOnClickListener(this);

        layout_http_choose.setOnClickListener(this);
        layout_qr_choose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; each branch below compares the clicked view
        // by identity.
        super.onClick(v);
        // Checks run in a fixed order and stop at the first blank field, with a toast for that
        // field: category, app name, title, description, then URL or QR images depending on
        // httpQr, and finally the target description.
        if (v == tv_next) {
            if (AppUtils.checkBlankSpace(cate_id)) {
                MyToast.showCenterShort(activity, "请选择悬赏类型");
                return;
            }

            if (AppUtils.checkBlankSpace(et_appname.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入APP名称");
                return;
            }

            if (AppUtils.checkBlankSpace(et_title.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入悬赏标题");
                return;
            }

            if (AppUtils.checkBlankSpace(et_desc.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入要求条件说明");
                return;
            }

            if (httpQr == 1) {
                if (AppUtils.checkBlankSpace(et_url.getText().toString())) {
                    MyToast.showCenterShort(activity, "请输入网址");
                    return;
                }
            } else {
                if (qrs.size() == 0) {
                    MyToast.showCenterShort(activity, "请上传二维码");
                    return;
                }
            }

            if (AppUtils.checkBlankSpace(et_code_dec.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入网址或二维码详细说明");
                return;
            }

            Intent intent = new Intent(activity, PublishNextActivtiy.class);
            intent.putExtra("task_app_name", et_appname.getText().toString());
            intent.putExtra("task_title", et_title.getText().toString());
            intent.putExtra("task_desc", et_desc.getText().toString());
            // Only one target is sent with content; the other key still gets an empty value (an
            // empty list or ""), so the next screen always finds both extras.
            if (httpQr == 1) {
                intent.putExtra("http_uri",et_url.getText().toString());
                intent.putExtra("qrcode_img_uri",new ArrayList());
            } else {
                intent.putExtra("qrcode_img_uri",(Serializable) qrs);
                intent.putExtra("http_uri","");
            }
            intent.putExtra("cate_id",cate_id);

            intent.putExtra("code_dec",et_code_dec.getText().toString());
            // Derives the day count from the shown text; for example, "3天" matches times[2] and
            // gives audit_time "3". In category 6 every entry is "8天", so the result is "8".
            for(int i = 0;i<times.length;i++){
                if(tv_times.getText().toString().equals(times[i])){
                    audit_time = times[i].replace("天","");//审核时间
                }
            }
            intent.putExtra("audit_time",audit_time);
            intent.putExtra("app_choose",app_choose);
            intent.putExtra("many_times",many_times);
            // Uses request code 1, the same code as the QR picker; onActivityResult tells them
            // apart by result code: RESULT_OK with a "result" list for the picker, 1 or 4 for this
            // screen.
            startActivityForResult(intent, 1);

        } else if (v == layout_http_choose) {
            httpQr = 1;
            layout_http.setVisibility(View.VISIBLE);
            layout_qr.setVisibility(View.GONE);
            iv_http_choose.setImageResource(R.drawable.icon_choose3_sel);
            iv_qr_choose.setImageResource(R.drawable.icon_choose3);
        } else if (v == layout_qr_choose) {
            httpQr = 2;
            layout_http.setVisibility(View.GONE);
            layout_qr.setVisibility(View.VISIBLE);
            iv_http_choose.setImageResource(R.drawable.icon_choose3);
            iv_qr_choose.setImageResource(R.drawable.icon_choose3_sel);
        } else if (v == layout_type) {
            showTypes();
        } else if (v == layout_device) {
            showDevices();
        } else if (v == layout_times) {
            showTimes();
        } else if (v == layout_count) {
            showCounts();
        } else if (v == iv_img) {

            // Single-image picker for the first image; the result returns with request code 2 and
            // is uploaded with the watermark flag set.
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.GRAY)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLUE)
                    // 状态栏颜色
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    //返回图标ResId
                    .backResId(R.drawable.back)
                    //标题
                    .title("图片")
                    //标题文字颜色
                    .titleColor(Color.WHITE)
                    //TitleBar背景色
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    //是否裁剪
                    .needCrop(false)
                    //是否显示相机
                    .needCamera(true)
                    // 最大选择图片数量
                    .maxNum(1)
                    .build();
            ISNav.getInstance().toListActivity(this, config, 2);

        } else if (v == iv_img2) {
            // Same picker for the second image; request code 3 sends the upload to iv_img2 and
            // img_url2.
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.GRAY)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLUE)
                    // 状态栏颜色
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    //返回图标ResId
                    .backResId(R.drawable.back)
                    //标题
                    .title("图片")
                    //标题文字颜色
                    .titleColor(Color.WHITE)
                    //TitleBar背景色
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    //是否裁剪
                    .needCrop(false)
                    //是否显示相机
                    .needCamera(true)
                    // 最大选择图片数量
                    .maxNum(1)
                    .build();
            ISNav.getInstance().toListActivity(this, config, 3);
        }
    }

    /**
     * Posts an empty parameter map to the category endpoint; the 1 passed with it is a
     * RequestManager argument whose meaning is not shown here.
     */
    private void getCate() {
        HashMap map = new HashMap();
        RequestManager.getInstance(activity)
                .requestAsyn(
                        "api/Reward/rewardCate",
                        1,
                        map,
                        new ReqCallBack<Object>() {
                            @Override
                            public void onReqSuccess(Object result) {

                                // The response is parsed into a list wrapper, and only ret 200
                                // with non-null data is used; a failed request leaves types null,
                                // so the type dialog stays closed and submitting stops at the
                                // category check.
                                BaseRequestListInfo<CateBean> bean = JSON.parseObject(result.toString(),
                                        new TypeReference<BaseRequestListInfo<CateBean>>() {
                                        });

                                if (bean.getRet() == 200) {
                                    if (bean.getData() != null) {
                                        // Replaces any earlier list, then builds types index for
                                        // index, so types[i] names cates.get(i).
                                        cates.clear();
                                        cates.addAll(bean.getData());
                                        if (cates.size() > 0) {
                                            types = new String[cates.size()];
                                            for (int i = 0; i < cates.size(); i++) {
                                                types[i] = cates.get(i).getCate_name();
                                            }
                                        }
                                        if (types == null) {
                                            return;
                                        }
                                        if (types.length <= 0) {
                                            return;
                                        }
                                        // The first category is selected by default, so cate_id is
                                        // set and submitting can pass the category check without
                                        // the user opening the dialog.
                                        tv_type.setText("" + types[0]);
                                        cate_id = "" + cates.get(0).getId();

                                        //设置时间
                                        if (cate_id.equals("6")) {
                                            times = new String[25];
                                            for (int i = 0; i < times.length; i++) {
                                                times[i] = 8+ "天";
                                            }
                                            if (times == null) {
                                                return;
                                            }
                                            if (times.length <= 0) {
                                                return;
                                            }
                                            tv_times.setText("" + times[0]);

                                        } else {
                                            times = new String[7];
                                            for (int i = 0; i < times.length; i++) {
                                                times[i] = (i + 1) + "天";
                                            }
                                            if (times == null) {
                                                return;
                                            }
                                            if (times.length <= 0) {
                                                return;
                                            }
                                            tv_times.setText("" + times[0]);
                                        }



                                    }
                                }
                            }

                            // A failed request shows nothing and leaves all category state unset.
                            @Override
                            public void onReqFailed(String errorMsg) {

                            }
                        });
    }

    /**
     * Fills counts from resources and shows the first entry, which matches the only_once default
     * of many_times.
     */
    private void setCounts() {
        counts = activity.getResources().getStringArray(R.array.count);
        if (counts == null) {
            return;
        }
        if (counts.length <= 0) {
            return;
        }
        tv_count.setText("" + counts[0]);
    }

    /**
     * Fills devices from resources and shows the first entry, which matches the all_type default
     * of app_choose.
     */
    private void setDevice() {
        devices = activity.getResources().getStringArray(R.array.device);
        if (devices == null) {
            return;
        }
        if (devices.length <= 0) {
            return;
        }
        tv_device.setText("" + devices[0]);
    }
    /**
     * 次数
     */
    private void showCounts() {
        // Does nothing until counts has entries; the chosen string is compared to counts[0] to set
        // many_times.
        if (counts == null) {
            return;
        }
        if (counts.length <= 0) {
            return;
        }
        new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String select) {
                tv_count.setText("" + select);
                // The choice is decided by text equality, so it only works as long as no other
                // entry of R.array.count has the same text as the first.
                if(select.equals(counts[0])){
                    many_times = "only_once";
                }else{
                    many_times = "do_more";
                }
            }
        }, counts).showDialog();
    }

    /**
     * 时间
     */
    private void showTimes() {
        // Only updates the displayed text; audit_time is worked out from that text when the user
        // submits.
        if (times == null) {
            return;
        }
        if (times.length <= 0) {
            return;
        }
        new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String select) {
                tv_times.setText("" + select);
            }
        }, times).showDialog();
    }

    /**
     * 设备
     */
    private void showDevices() {
        // The mapping below assumes R.array.device has all-types first and android second; any
        // later entry is treated as ios.
        if (devices == null) {
            return;
        }
        if (devices.length <= 0) {
            return;
        }
        new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String select) {
                tv_device.setText("" + select);

                if(select.equals(devices[0])){
                    app_choose = "all_type";
                }else if(select.equals(devices[1])){
                    app_choose = "android";
                }else{
                    app_choose = "ios";
                }

            }
        }, devices).showDialog();
    }

    /**
     * 类型
     */
    private void showTypes() {
        // Opens only after getCate has filled types; the pick is matched back to cates by name to
        // find its id.
        if (types == null) {
            return;
        }
        if (types.length <= 0) {
            return;
        }
        new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String select) {
                tv_type.setText("" + select);

                // The loop does not break, so if two categories share a name the last one wins; a
                // match also rebuilds times and resets tv_times to the first entry.
                for (int i = 0; i < cates.size(); i++) {
                    if (cates.get(i).getCate_name().equals(select)) {
                        cate_id = "" + cates.get(i).getId();

                        //设置时间
                        if (cate_id.equals("6")) {
                            times = new String[25];
                            for (int j = 0; j < times.length; j++) {
                                times[j] = 8+ "天";
                            }
                            if (times == null) {
                                return;
                            }
                            if (times.length <= 0) {
                                return;
                            }
                            tv_times.setText("" + times[0]);

                        } else {
                            times = new String[7];
                            for (int j = 0; j < times.length; j++) {
                                times[j] = (j + 1) + "天";
                            }
                            if (times == null) {
                                return;
                            }
                            if (times.length <= 0) {
                                return;
                            }
                            tv_times.setText("" + times[0]);
                        }
                    }
                }


            }
        }, types).showDialog();
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        // The left title button closes this screen after the base handling.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image lists come back under the "result" key; every picked path is decoded by Glide,
        // scaled down, and then saved and uploaded with the request code as its type.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            List<String> paths = data.getStringArrayListExtra("result");
            for (String path : paths) {
                // Each path gets its own async load, so several QR picks lead to several save and
                // upload calls that run one after another on the callback thread.
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(1, AppUtils.compressScale(resource));
                    }
                });
            }
        }

        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            List<String> paths = data.getStringArrayListExtra("result");
            for (String path : paths) {
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(2, AppUtils.compressScale(resource));
                    }
                });
            }
        }

        if (requestCode == 3 && resultCode == RESULT_OK && null != data) {
            List<String> paths = data.getStringArrayListExtra("result");
            for (String path : paths) {
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save(3, AppUtils.compressScale(resource));
                    }
                });
            }
        }

        // Results from PublishNextActivtiy: code 1 closes this screen, and code 4 opens
        // PublishManageActivity first and then closes.
        if (resultCode == 1) {
            finish();
        }else if(resultCode == 4){
            startActivity(new Intent(activity,PublishManageActivity.class));
            finish();
        }

    }

    /**
     * 保存文件
     *
     * @param type
     * @param bm
     */
    private void save(int type, Bitmap bm) {
        // Every call uses the same path, xsb/compress.jpeg in external storage, deleting the old
        // file before writing, so each upload sends the bitmap written just before it.
        progressDialog.show();
        String sdPath = Environment.getExternalStorageDirectory()
                + "/xsb/";
        File path = new File(sdPath);
        // The directory is created on first use; if the file cannot be opened, the
        // IOException branch shows the failure toast and hides the dialog.
        if (!path.exists()) {
            path.mkdirs();
        }
        String filePath = sdPath + "compress.jpeg";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the JPEG at full quality; any size reduction comes from
            // AppUtils.compressScale before this call.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            upload(type, filePath);
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    /**
     * 上传图片文件
     *
     * @param isWater 1:二维码（无水印） 2、3:图片（有水印）
     * @param uri     文件路径
     */
    private void upload(int isWater, String uri) {
        // The type passed from save (1, 2 or 3) decides both the watermark flag and where the
        // returned URL goes.
        File file = new File(uri);
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", file);
        // Only QR images (type 1) are sent with if_water 0; the two pictures (types 2 and 3) are
        // sent with 1.
        map.put("if_water", isWater == 1 ? 0 : 1);
        RequestManager.getInstance(activity)
                .upLoadFile("api/Ft/upload_one", map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        progressDialog.dismiss();
                        UploadFileBean bean = JSON.parseObject(result.toString(),
                                new TypeReference<UploadFileBean>() {
                                });
                        // Only status 1 is treated as success; any other status just dismisses the
                        // dialog and leaves qrs and both image slots as they were.
                        if (bean.getStatus() == 1) {
                            if (isWater == 1) {
                                // Appends the new URL to qrs, the list the adapter shows, and then
                                // redraws the grid.
                                qrs.add(bean.getPic());
                                qrAdapter.notifyDataSetChanged();
                            } else if (isWater == 2) {
                                img_url = bean.getPic();
                                // Shows the image from the returned URL, not the local file, so
                                // the view displays what the server stored.
                                Glide.with(activity).load(img_url).into(iv_img);
                            } else if (isWater == 3) {
                                img_url2 = bean.getPic();
                                Glide.with(activity).load(img_url2).into(iv_img2);
                            }
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed upload only hides the dialog and shows no message.
                        progressDialog.dismiss();
                    }
                });
    }
}
