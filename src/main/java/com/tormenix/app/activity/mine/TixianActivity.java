/*
 * Lets the user withdraw an amount from the wallet to a bank card. On start it loads the user's
 * cards and shows the first card number. Each time the amount field changes to a positive number,
 * it asks the server for the fee. The confirm button checks the amount and that a card exists,
 * then opens a confirmation dialog whose confirm button posts the withdrawal and closes the screen
 * on success. Tapping the card row opens BankActivity for a result, and its return reloads the
 * card list.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.tormenix.app.bean.MyBankBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TixianActivity extends BaseActivity {

    private Activity activity;

    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.layout_bank)
    RelativeLayout layout_bank;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Shared by the card-list and withdrawal requests: it is shown before each request and
     * dismissed in both the success and failure callbacks.
     */
    private ProgressDialog progressDialog;

    private int type = 1;

    /**
     * Filled only by getMyBank. The confirm tap refuses to go on while it is empty, and only
     * element 0 is ever shown in tv_bank.
     */
    private List<MyBankBean> myBanks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        activity = this;
        setOnTitle("提现");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity,"");
        // Starts the card request before the listeners are attached. The list stays empty until
        // the response arrives, so an early confirm tap gets the no-account toast.
        getMyBank();
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher detaches itself while it handles the change and reattaches
                // afterwards, so an edit to the text made during handling would not re-enter it.
                et_money.removeTextChangedListener(this);
                // Empty text and zero send no fee request. For example, typing "1", "10", "100"
                // sends three fee requests, with total_fee 1, 10 and 100 in turn.
                try {
                    if (charSequence.toString().length() > 0 && Long.parseLong(charSequence.toString()) > 0)
                        setFee();
                } catch (NumberFormatException e) {
                }
                et_money.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        layout_bank.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    private void setFee(){
        HashMap<String,Object> map = new HashMap<>();
        // Sends the field's raw text, not a parsed number.
        map.put("total_fee",et_money.getText().toString());
        RequestManager.getInstance(activity).requestAsyn("api/wallet/serviceFee", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object uData) {
                BaseRequestInfo requestInfo = JSON.parseObject(uData.toString(),
                        new TypeReference<BaseRequestInfo<String>>(){});
                // On ret 200 the data is the fee as a string and becomes the fee label. Any other
                // ret shows the server message and leaves the old label; network failures are
                // ignored.
                if (requestInfo.getRet() == 200){
                    tv_fee.setText("手续费："+requestInfo.getData()+"元");
                }else {
                    MyToast.showCenterShort(activity,""+requestInfo.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errString) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Request code 1 is the code onActivityResult matches to reload the cards.
        if (view == layout_bank){
            startActivityForResult(new Intent(activity,BankActivity.class),1);
        }else if (view == btn_confirm){
            try {
                // Blank input is treated as "0" and rejected with a toast. For example, "50"
                // passes, while "0" or "   " is rejected.
                if (Integer.parseInt(AppUtils.checkBlankSpace(et_money.getText().toString()) ? "0" : et_money.getText().toString()) <= 0) {
                    MyToast.showCenterShort(activity, "请输入正确的提现金额");
                    return;
                }
            }catch (Exception e){
                MyToast.showCenterShort(activity, "请输入正确的提现金额");
                return;
            }
            if (myBanks.size() <= 0) {
                MyToast.showCenterShort(activity, "请设置提现账户");
                return;
            }
            // The withdrawal itself is only sent from the dialog's confirm button, not here.
            showTixian();
        }
    }

    private void showTixian(){
        View view1 = getLayoutInflater().inflate(R.layout.dialog_tishi,null);
        final Dialog dialog = MyDialog.myCenterDialog(activity,view1);
        TextView tv_title = (TextView) view1.findViewById(R.id.tv_dialog_name);
        TextView tv_content = (TextView) view1.findViewById(R.id.tv_dialog_title);
        TextView tv_exit = (TextView) view1.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm = (TextView) view1.findViewById(R.id.tv_dialog_confirm);
        tv_title.setText("提示");
        // Asks the user to confirm, noting that only one withdrawal per day is allowed.
        tv_content.setHint("每日只能提现一次.确认此次提现吗?");
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then sends the request.
                dialog.dismiss();
                tixian();
            }
        });
    }

    private void tixian(){
        progressDialog.show();
        HashMap<String,Object> map = new HashMap<>();
        // Reads et_money again at send time, so the amount sent is whatever the field holds when
        // the dialog is confirmed.
        map.put("total_fee",et_money.getText().toString());
        RequestManager.getInstance(activity).requestAsyn("api/wallet/putForward", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object uData) {
                BaseRequestInfo requestInfo = JSON.parseObject(uData.toString(),
                        new TypeReference<BaseRequestInfo>(){});
                // The server message is shown for any ret, but only 200 closes the screen.
                MyToast.showCenterShort(activity,requestInfo.getMsg());
                if (requestInfo.getRet() == 200) finish();
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errString) {
                progressDialog.dismiss();
            }
        });
    }

    private void getMyBank(){
        // Cleared before the request, so a reload after returning from BankActivity replaces the
        // list instead of appending to it.
        myBanks.clear();
        progressDialog.show();
        HashMap<String,Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/bankcard/index", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object uData) {
                BaseRequestListInfo requestInfo = JSON.parseObject(uData.toString(),
                        new TypeReference<BaseRequestListInfo<MyBankBean>>(){});
                if (requestInfo.getRet() == 200 && requestInfo.getData() != null){
                    myBanks.addAll(requestInfo.getData());
                    // Only the first card is displayed, and a blank card number shows as empty
                    // text.
                    if (myBanks.size() > 0)tv_bank.setText(AppUtils.checkBlankSpace(myBanks.get(0).getCard_num()) ? "":myBanks.get(0).getCard_num());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errString) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including a cancelled return.
        if (requestCode == 1){
            getMyBank();
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        // The title bar's back button closes the screen.
        finish();
    }
}
