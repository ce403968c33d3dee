/*
 * Lets the user view and submit real-name verification. On open it fetches the stored verification
 * record and uses its status code to fill the name, ID number, Alipay and WeChat fields, then
 * either locks the form or leaves it editable. Tapping a card area opens the image picker with
 * request code 1 or 2. The picked image comes back through onActivityResult, is scaled, written to
 * one shared JPEG on external storage and uploaded, and the returned picture address is kept in up
 * or down. Confirm sends only when all four fields and both addresses are non-blank. One progress
 * dialog is shared by every network step.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.AuthBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class RealActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_alipay)
    EditText et_alipay;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.layout_card_up)
    RelativeLayout layout_card_up;
    @BindView(R.id.iv_card_up)
    ImageView iv_card_up;
    @BindView(R.id.layout_card_down)
    RelativeLayout layout_card_down;
    @BindView(R.id.iv_card_down)
    ImageView iv_card_down;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_setup)
    TextView tv_setup;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Held so the anonymous callbacks and builders can reach this activity as a Context.
     */
    private Activity activity;
    /**
     * Shared by getAuth, save and upload; each network path dismisses it in both its success and
     * failure callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Server addresses of the uploaded front and back card images, set only by a successful upload
     * callback; submission is refused while either is blank, and they are not filled from the
     * fetched record.
     */
    private String up;
    private String down;

    /**
     * Last record returned by userAuthInfo, replaced each time getAuth succeeds with non-null
     * data.
     */
    private AuthBean authBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real);

        activity = this;

        setOnTitle("实名认证");
        setIBtnLeft(R.drawable.back);

        // Created before getAuth because getAuth shows it at once.
        progressDialog = new ProgressDialog(activity, "");

        // The fetch is asynchronous, so the form stays in its layout state until the callback
        // applies the record.
        getAuth();

        // This activity is the listener for all four views, and onClick tells them apart by
        // comparing references.
        layout_card_up.setOnClickListener(this);
        layout_card_down.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_setup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layout_card_up) {
            // The front and back branches build the same picker config and differ only in the
            // request code, 1 here, which onActivityResult uses to route the picked image to the
            // front side.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true)//是否多选
                    .rememberSelected(false)//再次打开仍保留上次选择(单选时有效)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    .backResId(R.drawable.back)
                    .title("图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    .needCrop(false)
                    .needCamera(true)//第一个条目是否为拍照
                    .maxNum(1)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(activity, config, 1);
        } else if (v == layout_card_down) {
            // Request code 2 routes the picked image to iv_card_down and the down address.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(true)//是否多选
                    .rememberSelected(false)//再次打开仍保留上次选择(单选时有效)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    .backResId(R.drawable.back)
                    .title("图片")
                    .titleColor(Color.WHITE)
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    .needCrop(false)
                    .needCamera(true)//第一个条目是否为拍照
                    .maxNum(1)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(activity, config, 2);
        } else if (v == btn_confirm) {
            // Checks run in order and stop at the first blank value, so one tap shows at most one
            // toast; for example, with the name filled and the ID number blank, only the ID number
            // prompt appears.
            if (AppUtils.checkBlankSpace(et_name.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入真实姓名");
            } else if (AppUtils.checkBlankSpace(et_card.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入身份证号");
            } else if (AppUtils.checkBlankSpace(et_alipay.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入支付宝账号");
            } else if (AppUtils.checkBlankSpace(et_wechat.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入微信号");
            } else if (AppUtils.checkBlankSpace(up)) {
                MyToast.showCenterShort(activity, "请上传本人身份证正面图片");
            } else if (AppUtils.checkBlankSpace(down)) {
                MyToast.showCenterShort(activity, "请上传本人身份证背面图片");
            } else {
                // The two image keys carry the addresses returned by upload, not local file paths.
                HashMap<String, Object> params = new HashMap<>(); //请求参数
                params.put("truename", et_name.getText().toString());
                params.put("id_card_num", et_card.getText().toString());
                params.put("alipay", et_alipay.getText().toString());
                params.put("wechat", et_wechat.getText().toString());
                params.put("id_card_uri_front", up);
                params.put("id_card_uri_back", down);
                progressDialog.show();
                // The button stays disabled until a callback runs, so repeated taps cannot send a
                // second request while one is pending; both callbacks enable it again.
                btn_confirm.setEnabled(false);
                RequestManager.getInstance(activity).requestAsyn("api/user/realAuth", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // The server message is shown whatever ret is, and only ret 200 triggers a
                        // reload, which re-applies the status and may hide the confirm button.
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            getAuth();
                        }
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }
                });
            }
        } else if (v == tv_setup) {
            // Opens BankActivity without waiting for a result.
            startActivity(new Intent(activity, BankActivity.class));
        }
    }

    /**
     * Loads the verification record with no parameters and applies it to the form; on failure, a
     * ret other than 200 or null data, the form is left unchanged and only the dialog is
     * dismissed.
     */
    private void getAuth() {
        HashMap<String, Object> params = new HashMap<>(); //请求参数
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/user/userAuthInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<AuthBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<AuthBean>>() {
                });
                // Codes 0 and 3 unlock every input and show confirm, while 1 and 2 lock them and
                // hide confirm; any other value touches neither, so the previous state remains.
                if (info.getRet()==200&&info.getData()!=null){
                    //0：未认证，1:待审核，2：认证通过，3：认证失败
                    authBean = info.getData();
                    if (authBean.getIf_real_name() == 0) {
                        tv_status.setText("未认证");
                        et_name.setEnabled(true);
                        et_card.setEnabled(true);
                        et_alipay.setEnabled(true);
                        et_wechat.setEnabled(true);
                        layout_card_up.setEnabled(true);
                        layout_card_down.setEnabled(true);
                        btn_confirm.setVisibility(View.VISIBLE);
                    } else if (authBean.getIf_real_name() == 1) {
                        tv_status.setText("待审核");
                        et_name.setEnabled(false);
                        et_card.setEnabled(false);
                        et_alipay.setEnabled(false);
                        et_wechat.setEnabled(false);
                        layout_card_up.setEnabled(false);
                        layout_card_down.setEnabled(false);
                        btn_confirm.setVisibility(View.GONE);
                    } else if (authBean.getIf_real_name() == 2) {
                        tv_status.setText("认证通过");
                        et_name.setEnabled(false);
                        et_card.setEnabled(false);
                        et_alipay.setEnabled(false);
                        et_wechat.setEnabled(false);
                        layout_card_up.setEnabled(false);
                        layout_card_down.setEnabled(false);
                        btn_confirm.setVisibility(View.GONE);
                    } else if (authBean.getIf_real_name() == 3) {
                        tv_status.setText("认证失败");
                        et_name.setEnabled(true);
                        et_card.setEnabled(true);
                        et_alipay.setEnabled(true);
                        et_wechat.setEnabled(true);
                        layout_card_up.setEnabled(true);
                        layout_card_down.setEnabled(true);
                        btn_confirm.setVisibility(View.VISIBLE);
                    }

                    // Blank values become an empty string, so the fields never show the record's
                    // null or blank text; for example, a null truename sets et_name to "".
                    et_name.setText(AppUtils.checkBlankSpace(authBean.getTruename()) ? "" : authBean.getTruename());
                    et_card.setText(AppUtils.checkBlankSpace(authBean.getId_card_num()) ? "" : authBean.getId_card_num());
                    et_alipay.setText(AppUtils.checkBlankSpace(authBean.getAlipay()) ? "" : authBean.getAlipay());
                    et_wechat.setText(AppUtils.checkBlankSpace(authBean.getWechat()) ? "" : authBean.getWechat());
                    // An image is loaded only when its address is non-blank; otherwise the
                    // ImageView keeps whatever it already showed.
                    if (!AppUtils.checkBlankSpace(authBean.getId_card_uri_front())) {
                        Glide.with(activity).load(authBean.getId_card_uri_front()).into(iv_card_up);
                    }
                    if (!AppUtils.checkBlankSpace(authBean.getId_card_uri_back())) {
                        Glide.with(activity).load(authBean.getId_card_uri_back()).into(iv_card_down);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its choices under the "result" key; request code 1 passes type 1 on
        // to save, so the front side is updated.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                // Glide decodes asynchronously, so onResourceReady, and with it save and upload,
                // runs after this method has returned.
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The scaled bitmap from compressScale is what gets written and uploaded,
                        // not the original picture.
                        Bitmap bitmap = AppUtils.compressScale(resource);
                        save(bitmap, 1);
                    }
                });
            }
        }
        // Same flow as above with type 2, which makes upload update the back side.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Glide.with(activity).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bitmap = AppUtils.compressScale(resource);
                        save(bitmap, 2);
                    }
                });
            }
        }
    }

    /**
     * Writes the bitmap to a fixed file under an xsb folder on external storage and passes that
     * path to upload, carrying type through so the result reaches the right side.
     */
    private void save(Bitmap bitmap, final int type) {
        progressDialog.show();
        String dir = Environment.getExternalStorageDirectory() + "/xsb/";
        File file = new File(dir);
        // The folder is created on first use so the output stream can open a file inside it.
        if (!file.exists()) {
            file.mkdirs();
        }
        final String path = dir + "compress.jpeg";
        File compressFile = new File(path);
        // Any earlier file is removed first; both sides share this one file name, so each new pick
        // replaces the previous file.
        if (compressFile.exists()) {
            compressFile.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(compressFile);
            // Quality 100 is the highest JPEG setting, so any size reduction comes from
            // compressScale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            upload(path, type);
        } catch (IOException e) {
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the saved file under the "file" key with if_water set to 0; on status 1 it stores the
     * returned address in up or down according to type and shows it in the matching ImageView.
     */
    private void upload(String path, final int type) {
        HashMap<String, Object> params = new HashMap<>(); //请求参数
        params.put("file", new File(path));
        params.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                UploadFileBean info = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                // Any other status leaves up and down unchanged, so confirm still rejects a side
                // that is blank.
                if (info.getStatus() == 1) {
                    if (type == 1) {
                        up = info.getPic();
                        Glide.with(activity).load(up).into(iv_card_up);
                    } else if (type == 2) {
                        down = info.getPic();
                        Glide.with(activity).load(down).into(iv_card_down);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The left title icon closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
