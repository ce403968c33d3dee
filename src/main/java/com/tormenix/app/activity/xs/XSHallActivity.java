/*
 * Shows a task hall: a filterable, paginated task list from "api/ListInfo/taskList", a horizontal
 * category row from "api/Reward/rewardCate", and two rotating headline views fed by
 * "api/ListInfo/rewardList". The filters are fields that every handler shares: type, set by a
 * category-row tap; cate, set by the eight tv_type toggles; and the uid typed into et_userid.
 * getTask reads all of them on each call. Every filter change follows the same order: reset page
 * to 1, clear tasks, notify the adapter, then call getTask, which appends the returned page.
 * Tapping a task row or the headline opens TaskDoActivity with that task's id.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.adapter.CateAdapter;
import com.tormenix.app.adapter.XSHall2Adapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.CateBean;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.weight.ProgressDialog;
import com.tormenix.app.weight.TextSwitchView;
import com.tormenix.app.weight.TextSwitchView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 任务大厅
 */
public class XSHallActivity extends BaseActivity {

    private Activity activity;

    private ProgressDialog progressDialog;
    private LinearLayoutManager linearLayoutManager;
    private int page = 1;
    private int taskRequest = 0;
    /**
     * Serves as both the page size and the "more pages" threshold: a returned page shorter than
     * take marks load-more as finished.
     */
    private static final int take = 20;

    @BindView(R.id.et_userid)
    EditText et_userid;

    @BindView(R.id.iv_back1)
    ImageView iv_back1;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.tv_type4)
    TextView tv_type4;
    @BindView(R.id.tv_type5)
    TextView tv_type5;
    @BindView(R.id.tv_type6)
    TextView tv_type6;
    @BindView(R.id.tv_type7)
    TextView tv_type7;
    @BindView(R.id.tv_type8)
    TextView tv_type8;

    @BindView(R.id.tv_title)
    TextSwitchView tv_title;
    @BindView(R.id.tv_money)
    TextSwitchView1 tv_money;
    @BindView(R.id.layout_toutiao)
    RelativeLayout layout_toutiao;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;
    private CateAdapter cateAdapter;
    private List<CateBean> cates = new ArrayList<>();

    private XSHall2Adapter adapter;
    /**
     * Sent with every task request; it starts at 0 until a category-row tap sets it to a category
     * id.
     */
    private int type = 0;
    private List<XSBean> tasks = new ArrayList<>();
    private boolean ismore = false;
    /**
     * A value of 0 means no category filter, and getTask then omits the key; tv_typeN maps to cate
     * N-1 when selected, so tv_type1 always leaves it at 0.
     */
    private int cate;//任务分类
    /**
     * Headline tasks from getList; kept separate from tasks so that filter reloads do not touch
     * it.
     */
    private List<XSBean> tasks1 = new ArrayList<>();

    /**
     * At most one of these flags is true at a time, because cate() sets all the others to false;
     * setCateUI reads them to colour the eight buttons.
     */
    private boolean iscate1 = false;
    private boolean iscate2 = false;
    private boolean iscate3 = false;
    private boolean iscate4 = false;
    private boolean iscate5 = false;
    private boolean iscate6 = false;
    private boolean iscate7 = false;
    private boolean iscate8 = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xshall);

        activity = this;
        progressDialog = new ProgressDialog(activity, "");

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The click position indexes tasks, the same list the adapter displays.
        adapter = new XSHall2Adapter(activity, tasks, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                startActivity(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks.get(position).getId()));
            }
        });
        recyclerView.setAdapter(adapter);

        // Both requests run asynchronously and independently of getTask, so their answers may
        // arrive in any order relative to the task list.
        getCate();
        getList();

        // Pull-to-refresh is turned off, so only load-more is available; a fresh first page comes
        // only from filter changes or search.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                final int request = taskRequest;
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the current type, cate and uid filters; for example, moving to
                        // page 3 requests ship 40 with take 20.
                        if (request == taskRequest) {
                            page++;
                            getTask();
                        }
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        et_userid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action reloads. The listener returns false in every case, so
                // the editor's default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    tasks.clear();
                    adapter.notifyDataSetChanged();
                    getTask();
                }
                return false;
            }
        });

        // When "isEasy" is 1, the screen starts with tv_type2 selected (cate 1). cate(2) ends in
        // setCateUI, which already loads page 1, so this branch makes no separate getTask call.
        if (getIntent().getIntExtra("isEasy", 0) == 1) {
            cate(2);
        } else {
            page = 1;
            tasks.clear();
            adapter.notifyDataSetChanged();
            getTask();
        }

        iv_back1.setOnClickListener(this);
        iv_home.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type4.setOnClickListener(this);
        tv_type5.setOnClickListener(this);
        tv_type6.setOnClickListener(this);
        tv_type7.setOnClickListener(this);
        tv_type8.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        layout_toutiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the views handled here are checked.
        super.onClick(v);
        if (v == iv_home || v == iv_back1) {
            finish();
        } else if (v == iv_search) {
            page = 1;
            tasks.clear();
            adapter.notifyDataSetChanged();
            getTask();
        } else if (v == layout_toutiao) {
            // tv_money's texts were built from tasks1 in order, so its current position indexes
            // tasks1; the size check covers the case where getList has not returned or returned
            // nothing.
            if (tasks1 != null && tasks1.size() > 0) {
                startActivity(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks1.get(tv_money.getPosition()).getId()));
            }
        } else if (v == tv_type1) {
            // Each tv_typeN button calls cate(N).
            cate(1);
        } else if (v == tv_type2) {
            cate(2);
        } else if (v == tv_type3) {
            cate(3);
        } else if (v == tv_type4) {
            cate(4);
        } else if (v == tv_type5) {
            cate(5);
        } else if (v == tv_type6) {
            cate(6);
        } else if (v == tv_type7) {
            cate(7);
        } else if (v == tv_type8) {
            cate(8);
        }
    }

    /**
     * Toggles the tapped filter button and clears the rest, then reloads through setCateUI. For
     * example, tapping tv_type4 while it is off sets iscate4 and cate 3, and tapping it again sets
     * cate back to 0. Case 1 sets cate to 0 in both states. Any index outside 1 to 8 matches no
     * case, so nothing changes and no reload happens.
     */
    private void cate(int index) {
        switch (index) {
            case 1:
                iscate1 = !iscate1;
                cate = 0;
                iscate2 = false;
                iscate3 = false;
                iscate4 = false;
                iscate5 = false;
                iscate6 = false;
                iscate7 = false;
                iscate8 = false;
                setCateUI();
                break;
            case 2:
                iscate1 = false;
                iscate2 = !iscate2;
                if (iscate2) {
                    cate = 1;
                } else {
                    cate = 0;
                }
                iscate3 = false;
                iscate4 = false;
                iscate5 = false;
                iscate6 = false;
                iscate7 = false;
                iscate8 = false;
                setCateUI();
                break;
            case 3:
                iscate1 = false;
                iscate2 = false;
                iscate3 = !iscate3;
                if (iscate3) {
                    cate = 2;
                } else {
                    cate = 0;
                }
                iscate4 = false;
                iscate5 = false;
                iscate6 = false;
                iscate7 = false;
                iscate8 = false;

                setCateUI();
                break;
            case 4:
                iscate1 = false;
                iscate2 = false;
                iscate3 = false;
                iscate4 = !iscate4;
                if (iscate4) {
                    cate = 3;
                } else {
                    cate = 0;
                }
                iscate5 = false;
                iscate6 = false;
                iscate7 = false;
                iscate8 = false;

                setCateUI();
                break;
            case 5:
                iscate1 = false;
                iscate2 = false;
                iscate3 = false;
                iscate4 = false;
                iscate5 = !iscate5;
                if (iscate5) {
                    cate = 4;
                } else {
                    cate = 0;
                }
                iscate6 = false;
                iscate7 = false;
                iscate8 = false;

                setCateUI();
                break;
            case 6:
                iscate1 = false;
                iscate2 = false;
                iscate3 = false;
                iscate4 = false;
                iscate5 = false;
                iscate6 = !iscate6;
                if (iscate6) {
                    cate = 5;
                } else {
                    cate = 0;
                }
                iscate7 = false;
                iscate8 = false;

                setCateUI();
                break;
            case 7:
                iscate1 = false;
                iscate2 = false;
                iscate3 = false;
                iscate4 = false;
                iscate5 = false;
                iscate6 = false;
                iscate7 = !iscate7;
                if (iscate7) {
                    cate = 6;
                } else {
                    cate = 0;
                }
                iscate8 = false;

                setCateUI();
                break;
            case 8:
                iscate1 = false;
                iscate2 = false;
                iscate3 = false;
                iscate4 = false;
                iscate5 = false;
                iscate6 = false;
                iscate7 = false;
                iscate8 = !iscate8;
                if (iscate8) {
                    cate = 7;
                } else {
                    cate = 0;
                }

                setCateUI();
                break;
        }
    }

    /**
     * Selected buttons get colour cff5900 and the others get c0. After that the list always
     * reloads from page 1, so deselecting a button also triggers a fresh request.
     */
    private void setCateUI() {
        if (iscate1) {
            tv_type1.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type1.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate2) {
            tv_type2.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type2.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate3) {
            tv_type3.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type3.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate4) {
            tv_type4.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type4.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate5) {
            tv_type5.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type5.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate6) {
            tv_type6.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type6.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate7) {
            tv_type7.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type7.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }
        if (iscate8) {
            tv_type8.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        } else {
            tv_type8.setTextColor(ContextCompat.getColor(activity, R.color.c0));
        }

        page = 1;
        tasks.clear();
        adapter.notifyDataSetChanged();
        getTask();
    }

    /**
     * Loads a single batch of up to take (20) entries with type 4 and offset 0 for the two
     * headline switchers. Results are appended to tasks1 without clearing, so it expects to be
     * called once per screen.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 4);
        map.put("ship", 0);
        map.put("take", take);

        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/rewardList", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString();
                BaseRequestListInfo<XSBean> baseRequestListInfo = JSON.parseObject(data, new TypeReference<BaseRequestListInfo<XSBean>>() {
                });
                if (baseRequestListInfo.getRet() == 200 && baseRequestListInfo.getData() != null) {
                    tasks1.addAll(baseRequestListInfo.getData());
                    if (tasks1.size() > 0) {
                        List<String> strings1 = new ArrayList<>();
                        List<String> strings2 = new ArrayList<>();
                        for (int i = 0; i < tasks1.size(); i++) {
                            // A blank title becomes an empty string rather than being skipped,
                            // which keeps strings1 the same length and order as tasks1.
                            strings1.add(AppUtils.checkBlankSpace(tasks1.get(i).getTask_title()) ? "" : tasks1.get(i).getTask_title());
                            // A blank prepaid fee shows "赏0元". Otherwise the text is built from
                            // unit_price_do; for example, a unit price of 5 gives "赏5元".
                            strings2.add(AppUtils.checkBlankSpace(tasks1.get(i).getPrepaid_fee()) ? "赏0元" : "赏" + tasks1.get(i).getUnit_price_do() + "元");
                        }
                        // Both switchers get lists of equal length built in tasks1 order, which is
                        // what lets tv_money.getPosition index tasks1 in onClick.
                        tv_money.setResources(strings2);
                        tv_money.setTextStillTime(5000);
                        tv_title.setResources(strings1);
                        tv_title.setTextStillTime(5000);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /*
     * 获取全部任务分类
     */
    private void getCate() {
        RequestManager.getInstance(activity).requestAsyn("api/Reward/rewardCate", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString();
                BaseRequestListInfo<CateBean> baseRequestListInfo = JSON.parseObject(data, new TypeReference<BaseRequestListInfo<CateBean>>() {
                });
                if (baseRequestListInfo.getRet() == 200 && baseRequestListInfo.getData() != null) {
                    // The list is cleared before filling, so a repeat call would not duplicate
                    // categories. The layout manager and adapter are only created once data
                    // arrives, so rv_cate has no adapter before that.
                    cates.clear();
                    cates.addAll(baseRequestListInfo.getData());
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
                    linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_cate.setLayoutManager(linearLayoutManager1);
                    cateAdapter = new CateAdapter(activity, cates, new MyOnClickListener() {
                        @Override
                        public void onClickListener(View view, int position) {
                            // A category tap sets type to that category's id and reloads from page
                            // 1; the cate toggle and the uid text stay as they are.
                            type = cates.get(position).getId();
                            page = 1;
                            tasks.clear();
                            adapter.notifyDataSetChanged();
                            getTask();
                        }
                    });
                    rv_cate.setAdapter(cateAdapter);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /*
     * 获取任务列表
     */
    private void getTask() {
        // Builds the query from the shared filter fields at the moment of the call, so a load-more
        // request always uses whatever filters are currently set.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Example: page 1 gives ship 0, and page 2 gives ship 20.
        map.put("ship", (page - 1) * take);
        map.put("take", take);
        // cate 0 sends no key at all, instead of cate=0.
        if (cate != 0) {
            map.put("cate", cate);
        }
        // The uid is sent only when et_userid is non-blank.
        if (!AppUtils.checkBlankSpace(et_userid.getText().toString())) {
            map.put("uid", et_userid.getText().toString());
        }

        // The dialog is shown before every request and dismissed in both callbacks of the current
        // request; onReqSuccess dismisses it even when ret is not 200.
        if (page == 1) {
            taskRequest++;
        }
        final int request = taskRequest;
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/taskList", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                if (request != taskRequest) {
                    return;
                }
                String data = result.toString();
                BaseRequestListInfo<XSBean> baseRequestListInfo = JSON.parseObject(data, new TypeReference<BaseRequestListInfo<XSBean>>() {
                });
                if (baseRequestListInfo.getRet() == 200 && baseRequestListInfo.getData() != null) {
                    // Example: 13 rows, fewer than 20, disable further load-more. Exactly 20 keeps
                    // it enabled, so the following request may come back empty, and only then is
                    // load-more disabled.
                    if (baseRequestListInfo.getData().size() < take) {
                        ismore = false;
                        refresh.setLoadmoreFinished(true);
                    } else {
                        ismore = true;
                        refresh.setLoadmoreFinished(false);
                    }
                    // Rows are appended, not replaced; callers that want a fresh list clear tasks
                    // before calling getTask.
                    tasks.addAll(baseRequestListInfo.getData());
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (request != taskRequest) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

}
