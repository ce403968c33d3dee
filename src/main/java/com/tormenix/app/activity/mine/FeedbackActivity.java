/*
 * Screen for sending a feedback text. The right title button rejects blank input, then showTishi
 * opens a warning dialog. Only the dialog's confirm button calls submit, which posts the text as
 * advise_content to api/setting/takeAdvise and toasts the server message. When ret is 200, submit
 * also closes the screen. The progress dialog is shown for the request and dismissed in both
 * callbacks.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    private Activity activity;
    @BindView(R.id.et_feecback)
    EditText et_feecback;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        activity=this;
        setOnTitle("意见反馈");
        setIBtnLeft(R.drawable.back);
        setRight("提交");
        progressDialog=new ProgressDialog(activity,"");
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
        // When AppUtils.checkBlankSpace reports the text, a toast asks for input and neither the
        // dialog nor the request happens.
        if (AppUtils.checkBlankSpace(et_feecback.getText().toString())){
            MyToast.showCenterShort(activity,"请输入您的意见或建议");
            return;
        }
        showTishi();
    }

    private void submit(){
        progressDialog.show();
        HashMap<String,Object> map=new HashMap<>();
        map.put("advise_content",et_feecback.getText().toString());
        // Success and failure both dismiss the progress dialog, and only a ret of 200 also
        // finishes the activity.
        RequestManager.getInstance(activity).requestAsyn("api/setting/takeAdvise",1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info= JSON.parseObject(result.toString(),new TypeReference<BaseRequestInfo>(){});
                MyToast.showCenterShort(activity,info.getMsg()+"");
                if (info.getRet()==200){
                    onClickILeft();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }


    private void showTishi(){
        // dialog_tishi is inflated without a parent and handed to MyDialog.myCenterDialog. Its
        // child views are then found on this inflated view, not on the activity.
        final View view=this.getLayoutInflater().inflate(R.layout.dialog_tishi,null);
        final Dialog dialog= MyDialog.myCenterDialog(activity,view);
        TextView tv_name=(TextView)view.findViewById(R.id.tv_dialog_name);
        TextView tv_tishi=(TextView)view.findViewById(R.id.tv_dialog_title);
        TextView tv_cancle=(TextView)view.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm=(TextView)view.findViewById(R.id.tv_dialog_confirm);

        tv_name.setText("提示");
        // The warning is set as a hint, so it is what tv_dialog_title shows while it holds no
        // text.
        tv_tishi.setHint("恶意辱骂或者捣乱提交无关问题的会被处罚（包含扣分/禁止发帖/禁止做任务等）");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and then starts the request; cancel only closes it,
                // and the typed text stays in place.
                dialog.dismiss();
                submit();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        // finish ends the activity both for the back button and after a ret of 200 from submit.
        finish();
    }
}
