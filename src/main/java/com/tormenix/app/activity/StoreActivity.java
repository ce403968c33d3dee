/*
 * Store-center screen that shows StoreAdapter's items in a two-column grid under a titled bar; the
 * bar's back button closes it.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tormenix.app.R;
import com.tormenix.app.adapter.StoreAdapter;
import com.tormenix.app.base.BaseActivity;

/**
 * @Description 商城中心页面
 */

public class StoreActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private Activity activity;

    private StoreAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        activity = this;
        setOnTitle("商城中心");
        setIBtnLeft(R.drawable.back);

        // Full-width, content-height params replace the layout's own, and with nested scrolling
        // off the grid grows to fit its rows instead of scrolling by itself.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets only this screen as context; no item data is passed to it here.
        adapter = new StoreAdapter(activity);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
