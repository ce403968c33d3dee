/*
 * Shows the signed-in user's profile: the phone number from local preferences, the nickname and
 * avatar from api/user/getUserInfo, and the first bank card number from api/bankcard/index.
 * Tapping a row opens an editing screen, a nickname dialog or an image picker, and the results
 * come back through onActivityResult. Request code 1 (the mobile and bank screens) reloads
 * everything on return. Request code 2 carries picked image paths to upload(), which sends each
 * file and then saves the returned picture address to the user record. Every network call shows
 * and dismisses the one shared ProgressDialog.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.MyBankBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineInfoActivity extends BaseActivity {

    @BindView(R.id.layout_mobile)
    RelativeLayout layout_mobile;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.layout_bank)
    RelativeLayout layout_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.layout_nickname)
    RelativeLayout layout_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.layout_login_pwd)
    RelativeLayout layout_login_pwd;
    @BindView(R.id.layout_pay_pwd)
    RelativeLayout layout_pay_pwd;
    @BindView(R.id.layout_head)
    RelativeLayout layout_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    private Activity activity;
    /**
     * Stays null until the first successful getUserInfo response, so the nickname dialog checks it
     * for null before reading the username.
     */
    private UserInfoBean userInfo;
    /**
     * Shared by every request in this screen: each call shows it before sending and dismisses it
     * in both success and failure callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Cleared and refilled by getMyBank, and only the first entry is ever displayed.
     */
    private List<MyBankBean> myBanks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        activity = this;
        setOnTitle("个人资料");
        setIBtnLeft(R.drawable.back);

        // Must exist before the two fetches below, because both call show() on it straight away.
        progressDialog = new ProgressDialog(activity, "");

        getUserInfo();
        getMyBank();

        // The phone number comes from the local preference key "account", not from the server
        // response, and is empty when that key is absent.
        tv_mobile.setText(DBSharedPreferences.getPreferences().getResultString("account", ""));

        // The activity is the listener for all six rows, and onClick tells them apart by comparing
        // the clicked view to these fields.
        layout_mobile.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        layout_nickname.setOnClickListener(this);
        layout_login_pwd.setOnClickListener(this);
        layout_pay_pwd.setOnClickListener(this);
        layout_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layout_mobile) {
            // Request code 1 makes onActivityResult reload the phone number, user info and bank
            // card whatever result code the edit screen returns.
            startActivityForResult(new Intent(activity, EditMobileActivity.class), 1);
        } else if (v == layout_nickname) {
            // A new dialog view is inflated on every tap, so no field text carries over from a
            // previously dismissed dialog.
            View view = getLayoutInflater().inflate(R.layout.dialog_username, null);
            final Dialog dialog = MyDialog.myCenterDialog(activity, view);
            TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
            final EditText et_dialog_title = (EditText) view.findViewById(R.id.et_dialog_title);
            TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
            TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
            tv_dialog_name.setText("设置昵称");
            et_dialog_title.setHint("请输入昵称");
            tv_dialog_confirm.setText("确认");
            tv_dialog_exit.setText("退出");
            // Limits the nickname to 5 characters; longer typed or pasted input is cut off by the
            // filter.
            et_dialog_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            et_dialog_title.setText(userInfo == null || AppUtils.checkBlankSpace(userInfo.getUsername()) ? "" : userInfo.getUsername());
            et_dialog_title.setSelection(et_dialog_title.getText().toString().length());
            // The field ends up holding whatever tv_nickname currently shows, with the cursor
            // placed after the last character.
            et_dialog_title.setText(tv_nickname.getText().toString());
            et_dialog_title.setSelection(et_dialog_title.getText().toString().length());
            tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input that AppUtils.checkBlankSpace reports as blank only shows a toast, and
                    // the dialog stays open for another try.
                    if (AppUtils.checkBlankSpace(et_dialog_title.getText().toString())) {
                        MyToast.showCenterShort(activity, "请输入昵称");
                    } else {
                        progressDialog.show();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("username", et_dialog_title.getText().toString());
                        RequestManager.getInstance(activity).requestAsyn("api/user/updateUserName", 1, map, new ReqCallBack<Object>() {
                            @Override
                            public void onReqSuccess(Object result) {
                                BaseRequestInfo bean = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                                });
                                // The server message is toasted whatever the result; only ret 200
                                // reloads the user info and closes the dialog, so on any other
                                // code the user can edit and resubmit.
                                MyToast.showCenterShort(activity, bean.getMsg());
                                if (bean.getRet() == 200) {
                                    getUserInfo();
                                    dialog.dismiss();
                                }
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                // On a transport failure only the progress dialog closes; the
                                // nickname dialog stays open and no message is shown.
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        } else if (v == layout_bank) {
            // Uses the same request code 1 as the mobile screen, so returning from the bank screen
            // reloads the card number shown here.
            startActivityForResult(new Intent(activity, BankActivity.class), 1);
        } else if (v == layout_login_pwd) {
            startActivity(new Intent(activity, EditLoginPwdActivity.class));
        } else if (v == layout_head) {
            // The picker is single-select with cropping and a camera entry, and its result returns
            // to onActivityResult under request code 2.
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(false)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.GRAY)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLUE)
                    // 设置状态栏颜色
                    .statusBarColor(activity.getResources().getColor(R.color.bar))
                    // 返回图标ResId
                    .backResId(R.drawable.back)
                    // 标题
                    .title("图片")
                    // 设置标题栏文字颜色
                    .titleColor(Color.WHITE)
                    // 设置标题栏背景颜色
                    .titleBgColor(activity.getResources().getColor(R.color.bar))
                    // 裁剪功能
                    .needCrop(true)
                    // 第一个是否显示相机
                    .needCamera(true)
                    .build();
            // 跳转到图片选择器
            ISNav.getInstance().toListActivity(activity, config, 2);
        } else if (v == layout_pay_pwd) {
            startActivity(new Intent(activity, EditPayPwdActivity.class));
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Clears the list before requesting so that repeated calls do not pile up duplicate cards. If
     * the server returns no cards, tv_bank keeps whatever text it had before. For example, a
     * response with two cards shows the first card's card_num.
     */
    private void getMyBank() {
        myBanks.clear();
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/bankcard/index", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo bean = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<MyBankBean>>() {
                });
                // Needs both ret 200 and non-null data; any other response leaves the list empty
                // and the label unchanged.
                if (bean.getRet() == 200 && bean.getData() != null) {
                    myBanks.addAll(bean.getData());
                    if (myBanks.size() > 0)
                        tv_bank.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_num()) ? ""
                                : myBanks.get(0).getCard_num());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Reloads the profile after every edit. On ret 200 with data it stores userInfo, shows the
     * username (empty when blank) and loads the avatar from user_img_uri as a centre-cropped
     * bitmap.
     */
    private void getUserInfo() {
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/user/getUserInfo", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo bean = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                });
                if (bean.getRet() == 200 && bean.getData() != null) {
                    userInfo = (UserInfoBean) bean.getData();
                    tv_nickname.setText(AppUtils.checkBlankSpace(userInfo.getUsername()) ? "" : userInfo.getUsername());
                    Glide.with((Activity) activity).load(userInfo.getUser_img_uri()).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv_head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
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
        // The picker result must be RESULT_OK with non-null data. Its "result" extra holds the
        // chosen file paths, and each path is uploaded separately.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                upload(path);
            }
        } else if (requestCode == 1) {
            tv_mobile.setText(DBSharedPreferences.getPreferences().getResultString("account", ""));
            getUserInfo();
            getMyBank();
        }
    }

    /**
     * Works in two steps. First the file goes to api/Ft/upload_one with if_water 0; a status of 1
     * means success and carries the picture address. Then that address is posted as user_img_uri
     * to api/user/updateUserName, and ret 200 reloads the user info so the new avatar appears.
     */
    private void upload(String filePath) {
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", new File(filePath));
        params.put("if_water", 0);
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one", params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The dialog is dismissed first and shown again only if the second request is
                // sent, so a failed upload does not leave it on screen.
                progressDialog.dismiss();
                UploadFileBean bean = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                });
                if (bean.getStatus() == 1) {
                    progressDialog.show();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("user_img_uri", bean.getPic());
                    RequestManager.getInstance(activity).requestAsyn("api/user/updateUserName", 1, map, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            progressDialog.dismiss();
                            BaseRequestInfo bean = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                            });
                            if (bean.getRet() == 200) {
                                getUserInfo();
                            } else {
                                // Appending "" makes a null message show as the text "null"
                                // instead of passing null to the toast.
                                MyToast.showCenterShort(activity, bean.getMsg() + "");
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    MyToast.showCenterShort(activity, "上传图片失败");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

}
