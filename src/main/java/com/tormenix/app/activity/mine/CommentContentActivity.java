/*
 * Shows one comment, passed in as the "comment" extra, above a paged list of its replies, and lets
 * the user post a new reply. onCreate fills the header from the CommentBean, starts the first
 * fetch and sets up refresh and load-more. All of these go through getComment against
 * api/task/taskCommentInfo. The reply button opens a bottom dialog whose send action posts to
 * api/task/topicTask with the comment's id as parent_id, then reloads the replies from page 1 on
 * success.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.adapter.CommentContentAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.CommentBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.UnixTimeUtils;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论详情
 */
public class CommentContentActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.btn_reply)
    Button btn_reply;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private Activity activity;
    private CommentBean comment;
    private ProgressDialog progressDialog;

    private String xs_id;
    private int page = 1;//当前页码
    private int pagesize = 20;//每页条数

    private CommentContentAdapter adapter;
    /**
     * Replies shown in the list; the adapter receives this instance, so it is cleared and appended
     * in place and each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_content);

        activity = this;
        setOnTitle("评论详情");
        setIBtnLeft(R.drawable.back);

        progressDialog = new ProgressDialog(activity, "");
        xs_id = getIntent().getStringExtra("xs_id");
        // getComment and the reply sender both read comment.getId(), so this screen expects the
        // extra to be present.
        comment = (CommentBean) getIntent().getSerializableExtra("comment");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turns off nested-scroll dispatch from the list to its parent layout.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommentContentAdapter(activity, comments);
        recyclerView.setAdapter(adapter);

        // Same reset-then-fetch sequence as a refresh: getComment only appends, so page and the
        // list are reset first.
        page = 1;
        comments.clear();
        adapter.notifyDataSetChanged();
        getComment();

        if (comment != null) {
            // Each header field falls back to an empty string when AppUtils.checkBlankSpace
            // reports it blank. The creation date goes through UnixTimeUtils.timeLong only when it
            // is not blank.
            tv_nickname.setText(AppUtils.checkBlankSpace(comment.getUsername()) ? "" : comment.getUsername());
            tv_content.setText(AppUtils.checkBlankSpace(comment.getComment_content()) ? "" : comment.getComment_content());
            tv_time.setText(AppUtils.checkBlankSpace(comment.getCreate_date()) ? "" : UnixTimeUtils.timeLong(comment.getCreate_date()));
        }

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        getComment();

                        // finishRefresh runs as soon as the request has been started, so the
                        // header closes after the fixed 2000 ms delay rather than when the data
                        // arrives.
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Next page; page 2 with pagesize 20 sends ship 20 and take 20.
                        page++;
                        getComment();

                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // The activity itself handles this click; onClick below recognises the reply button by
        // identity.
        btn_reply.setOnClickListener(this);
    }

    /**
     * Fetches one page of replies to the shown comment, keyed by the comment's id and the task id,
     * and appends the result; callers reset page and comments first for a fresh load.
     */
    private void getComment() {

        progressDialog.show();
        //参数
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", comment.getId());
        map.put("task_id", xs_id);
        // Rows to skip: page 4 gives (4 - 1) * 20 = 60.
        map.put("ship", (page - 1) * pagesize);
        map.put("take", pagesize);

        RequestManager.getInstance(activity).requestAsyn("api/task/taskCommentInfo",
                1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object response) {

                        //返回结果
                        BaseRequestListInfo<CommentBean> baseRequestInfo = JSON.parseObject(response.toString(),
                                new TypeReference<BaseRequestListInfo<CommentBean>>() {
                                });
                        // Only a ret of 200 with a non-null data list changes the list.
                        if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                            comments.addAll(baseRequestInfo.getData());
                            adapter.notifyDataSetChanged();

                            // A page shorter than pagesize marks the end: 12 rows turn load-more
                            // off, while a full 20 keep it on for the next page.
                            if (baseRequestInfo.getData().size() < pagesize) {
                                refresh.setLoadmoreFinished(true);
                            } else {
                                refresh.setLoadmoreFinished(false);
                            }
                        } else if (page > 1) {
                            page--;
                        }

                        // Dismissed on every success outcome as well as on failure, pairing with
                        // the show at the start.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        if (page > 1) {
                            page--;
                        }
                        progressDialog.dismiss();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the reply button is handled here.
        super.onClick(v);

        if (v == btn_reply) {
            // A fresh dialog view is inflated on every press, so each bottom dialog has its own
            // input field and send button.
            View collectView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
            final Dialog dialog = MyDialog.myBottomDialog(activity, collectView);

            final EditText et_content = (EditText) collectView.findViewById(R.id.et_dialog_content);
            final TextView tv_send = (TextView) collectView.findViewById(R.id.tv_dialog_send);

            et_content.setHint("请输入评论内容");

            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Blank input is rejected with a toast before anything is sent, and the dialog
                    // stays open for typing.
                    if (AppUtils.checkBlankSpace(et_content.getText().toString())) {

                        MyToast.showCenterShort(activity, "请输入评论内容");
                        return;
                    }

                    progressDialog.show();
                    // Send stays disabled while the request is in flight, so repeated taps cannot
                    // post the same reply twice; both callbacks enable it again.
                    tv_send.setEnabled(false);
                    //参数
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("task_id", xs_id);//任务id
                    // The reply is attached to the shown comment through that comment's id, sent
                    // as parent_id.
                    map.put("parent_id", comment.getId());//评论id
                    map.put("comment_content", et_content.getText().toString());//评论内容

                    RequestManager.getInstance(activity).requestAsyn("api/task/topicTask",
                            1, map, new ReqCallBack<Object>() {
                                @Override
                                public void onReqSuccess(Object response) {

                                    //返回结果
                                    BaseRequestInfo baseRequestInfo = JSON.parseObject(response.toString(),
                                            new TypeReference<BaseRequestInfo>() {
                                            });
                                    // The server's message is toasted for every answer, success or
                                    // not. Concatenating with an empty string keeps a null msg
                                    // from throwing; it shows as the text "null".
                                    MyToast.showCenterShort(activity, "" + baseRequestInfo.getMsg());
                                    // Only a ret of 200 closes the dialog and reloads the replies
                                    // from page 1 so the new reply appears. On any other answer
                                    // the dialog stays open with the typed text kept.
                                    progressDialog.dismiss();
                                    if (baseRequestInfo.getRet() == 200) {
                                        dialog.dismiss();

                                        page = 1;
                                        comments.clear();
                                        adapter.notifyDataSetChanged();
                                        getComment();
                                    }

                                    tv_send.setEnabled(true);
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {

                                    progressDialog.dismiss();
                                    // On failure the dialog stays open and send is enabled again
                                    // so the user can retry.
                                    tv_send.setEnabled(true);
                                }
                            });

                }
            });

        }

    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();

        finish();
    }

}
