/*
 * Lets the user register one bank card and then shows it read-only. On create it starts three
 * independent asynchronous requests. The first loads selectable bank names into banks. The second
 * loads the user's saved cards and, if any exist, fills the form from the first one and locks it.
 * The third fetches system settings to show a customer-service contact line. Tapping the bank row
 * opens a picker built from banks whose choice is kept in bank, and tapping confirm validates
 * every field, posts the card and, on a 200 reply, reloads the saved cards so the form locks.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.BankBean;
import com.tormenix.app.bean.MyBankBean;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectDefineDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.layout_bank)
    RelativeLayout layout_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    private Activity activity;
    /**
     * Set only by the picker callback; getMyBank writes a saved bank into tv_bank but not here,
     * and that path also hides the confirm button, so this value is read only after a user pick.
     */
    private String bank;
    /**
     * Bank options from the bankList request; empty until it succeeds, and while empty, tapping
     * the bank row does nothing.
     */
    private List<BankBean> banks = new ArrayList<>();
    /**
     * Saved cards from the bankcard/index request; only the first entry is ever displayed.
     */
    private List<MyBankBean> myBanks = new ArrayList<>();
    /**
     * One dialog shared by every request; each callback dismisses it on success and on failure.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        activity = this;
        setOnTitle("银行卡");
        setIBtnLeft(R.drawable.back);
        // Must exist before getBank and getMyBank, since both call show on it immediately.
        progressDialog = new ProgressDialog(activity, "");
        // The three requests are asynchronous with no ordering between them, so their callbacks
        // may arrive in any order.
        getBank();
        getMyBank();
        getSystem();
        // Both listeners route into onClick; layout_bank is disabled once a saved card is shown,
        // which keeps the picker from opening.
        btn_confirm.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Validation stops at the first value AppUtils.checkBlankSpace reports blank, shows one
        // toast for it and sends nothing.
        if (view == btn_confirm) {
            if (AppUtils.checkBlankSpace(et_name.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入银行卡户主名");
                return;
            }
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入预留手机号");
                return;
            }
            if (AppUtils.checkBlankSpace(et_bank_num.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入银行卡号");
                return;
            }
            // bank comes from the picker, not a text field, so this catches a user who never chose
            // one.
            if (AppUtils.checkBlankSpace(bank)) {
                MyToast.showCenterShort(activity, "请选择所属银行");
                return;
            }
            if (AppUtils.checkBlankSpace(et_bank_name.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入银行支行名称");
                return;
            }
            // Keys are the form field names sent to api/bankcard/add; card_nation is always sent
            // as a fixed value.
            HashMap<String, Object> param = new HashMap<>();
            param.put("card_username", et_name.getText().toString());
            param.put("card_bank", bank);
            param.put("card_num", et_bank_num.getText().toString());
            param.put("card_brunch", et_bank_name.getText().toString());
            param.put("card_nation", "1");//国籍
            param.put("card_phone", et_mobile.getText().toString());
            progressDialog.show();
            // The button stays disabled until a callback runs, so repeated taps cannot post the
            // card twice while the request is in flight.
            btn_confirm.setEnabled(false);
            RequestManager.getInstance(activity).requestAsyn("api/bankcard/add", 1,
                    param, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            // The server message is toasted on every parsed reply; only ret 200
                            // calls getMyBank, which refills and locks the form.
                            BaseRequestInfo requestInfo = JSON.parseObject(result.toString()
                                    , new TypeReference<BaseRequestInfo>() {
                                    });
                            MyToast.showCenterShort(activity, requestInfo.getMsg() + "");
                            if (requestInfo.getRet() == 200) {
                                getMyBank();
                            }
                            progressDialog.dismiss();
                            btn_confirm.setEnabled(true);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On failure the user sees no message; only the dialog and the button
                            // are restored.
                            progressDialog.dismiss();
                            btn_confirm.setEnabled(true);
                        }
                    });
        } else if (view == layout_bank) {
            // With no bank list loaded, whether still pending or failed, tapping the row does
            // nothing.
            if (banks.size() > 0) {
                // Picker entries are bank names in server order; for example, three BankBean
                // entries give a three-item array, and the dialog returns the chosen name string
                // rather than an index.
                String[] strs = new String[banks.size()];
                for (int i = 0; i < banks.size(); i++) {
                    strs[i] = banks.get(i).getBank_name();
                }
                new SelectDefineDialog(activity, new SelectInterface() {
                    @Override
                    public void selectedResult(String result) {
                        bank = result;
                        tv_bank.setText(bank + "");
                    }
                }, strs).showDialog();
            }
        }
    }

    /**
     * Looks for the settings entry whose id is "4" and shows its value after the customer-service
     * prompt, or the prompt alone when that value is blank; on failure tv_wx keeps its layout
     * text.
     */
    private void getSystem() {
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<SystemDataBean> requestInfo = JSON.parseObject(result.toString()
                                , new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                                });
                        if (requestInfo.getRet() == 200) {
                            if (requestInfo.getData() != null && requestInfo.getData().size() > 0) {
                                for (int i = 0; i < requestInfo.getData().size(); i++) {
                                    if (requestInfo.getData().get(i).getId().equals("4")) {
                                        tv_wx.setText("请联系微信客服" + (AppUtils.checkBlankSpace(requestInfo.getData().get(i).getValue()) ? "" : requestInfo.getData().get(i).getValue()));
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

    private void getMyBank() {
        // Clearing first means a second call, such as the one after a successful add, replaces the
        // saved cards instead of appending to them.
        myBanks.clear();
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/bankcard/index", 1,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<MyBankBean> requestInfo = JSON.parseObject(result.toString()
                                , new TypeReference<BaseRequestListInfo<MyBankBean>>() {
                                });
                        if (requestInfo.getRet() == 200) {
                            if (requestInfo.getData() != null && requestInfo.getData().size() > 0) {
                                myBanks.addAll(requestInfo.getData());
                                // Only the first saved card is shown, and blank server fields
                                // become empty text; every input and the bank row are then
                                // disabled and confirm is hidden, so a user who already has a card
                                // cannot add or edit one here.
                                if (myBanks.size() > 0) {
                                    et_name.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_username()) ? ""
                                            : myBanks.get(0).getCard_username());
                                    tv_bank.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_bank()) ? ""
                                            : myBanks.get(0).getCard_bank());
                                    et_bank_num.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_num()) ? ""
                                            : myBanks.get(0).getCard_num());
                                    et_bank_name.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_brunch()) ? ""
                                            : myBanks.get(0).getCard_brunch());
                                    et_mobile.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_phone()) ? ""
                                            : myBanks.get(0).getCard_phone());
                                    et_name.setEnabled(false);
                                    et_mobile.setEnabled(false);
                                    et_bank_name.setEnabled(false);
                                    et_bank_num.setEnabled(false);
                                    layout_bank.setEnabled(false);
                                    btn_confirm.setVisibility(View.GONE);
                                }

                            }
                        }
                        // Dismissed whatever the ret code, so a non-200 or empty reply leaves the
                        // form editable.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });

    }

    private void getBank() {
        // A non-200 or empty reply leaves banks empty, which makes the bank row do nothing in
        // onClick.
        banks.clear();
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/Bankcard/bankList", 1,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<BankBean> requestInfo = JSON.parseObject(result.toString()
                                , new TypeReference<BaseRequestListInfo<BankBean>>() {
                                });
                        if (requestInfo.getRet() == 200) {
                            if (requestInfo.getData() != null && requestInfo.getData().size() > 0) {
                                banks.addAll(requestInfo.getData());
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
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
