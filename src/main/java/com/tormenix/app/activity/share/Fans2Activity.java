/*
 * Shows a fan-detail screen with three tabs, each backed by its own fragment in fans_container.
 * Clicking a tab header sets index and recolours the headers so only the chosen one uses
 * R.color.bar and shows its marker image. It then calls setSelection, which hides every fragment
 * created so far. The chosen fragment is added on first use and shown again afterwards, so each
 * one is created once and kept for the activity's life. onCreate selects tab 0 before the click
 * listeners are attached.
 */
package com.tormenix.app.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.fragment.FansSort1Fragment;
import com.tormenix.app.fragment.FansSort2Fragment;
import com.tormenix.app.fragment.FansSort3Fragment;

public class Fans2Activity extends BaseActivity {

    private Activity activity;
    /**
     * Set in onCreate before the first setSelection call, which depends on it.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds only the latest transaction; each setSelection replaces it and commits it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Created lazily by setSelection or found by tag in onCreate after recreation; null means never
     * shown, which hideFragment uses to skip it.
     */
    private FansSort1Fragment sort1Fragment;
    private FansSort2Fragment sort2Fragment;
    private FansSort3Fragment sort3Fragment;

    /**
     * Selected tab, 0 to 2; any other value would leave every fragment hidden.
     */
    private int index;

    @BindView(R.id.layout_sort1)
    RelativeLayout layout_sort1;
    @BindView(R.id.tv_sort1)
    TextView tv_sort1;
    @BindView(R.id.iv_sort1)
    ImageView iv_sort1;

    @BindView(R.id.layout_sort2)
    RelativeLayout layout_sort2;
    @BindView(R.id.tv_sort2)
    TextView tv_sort2;
    @BindView(R.id.iv_sort2)
    ImageView iv_sort2;

    @BindView(R.id.layout_sort3)
    RelativeLayout layout_sort3;
    @BindView(R.id.tv_sort3)
    TextView tv_sort3;
    @BindView(R.id.iv_sort3)
    ImageView iv_sort3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans2);
        activity = this;

        setOnTitle("粉丝明细");
        setIBtnLeft(R.drawable.back);

        fragmentManager = getSupportFragmentManager();
        sort1Fragment = (FansSort1Fragment) fragmentManager.findFragmentByTag("sort1");
        sort2Fragment = (FansSort2Fragment) fragmentManager.findFragmentByTag("sort2");
        sort3Fragment = (FansSort3Fragment) fragmentManager.findFragmentByTag("sort3");

        index = 0;
        setSelection();

        // The activity itself is the listener, so onClick below receives these clicks.
        layout_sort1.setOnClickListener(this);
        layout_sort2.setOnClickListener(this);
        layout_sort3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; the tab checks below ignore any other view.
        super.onClick(v);

        if (v == layout_sort1) {
            index = 0;
            tv_sort1.setTextColor(ContextCompat.getColor(activity, R.color.bar));
            iv_sort1.setVisibility(View.VISIBLE);
            tv_sort2.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort2.setVisibility(View.GONE);
            tv_sort3.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort3.setVisibility(View.GONE);
            setSelection();
        } else if (v == layout_sort2) {
            index = 1;
            tv_sort1.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort1.setVisibility(View.GONE);
            tv_sort2.setTextColor(ContextCompat.getColor(activity, R.color.bar));
            iv_sort2.setVisibility(View.VISIBLE);
            tv_sort3.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort3.setVisibility(View.GONE);
            setSelection();
        } else if (v == layout_sort3) {
            index = 2;
            tv_sort1.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort1.setVisibility(View.GONE);
            tv_sort2.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort2.setVisibility(View.GONE);
            tv_sort3.setTextColor(ContextCompat.getColor(activity, R.color.bar));
            iv_sort3.setVisibility(View.VISIBLE);
            setSelection();
        }
    }

    /**
     * Hiding everything then showing one keeps exactly one fragment visible after commit. For
     * example, index 1 on first visit hides sort1Fragment and adds a new FansSort2Fragment. A
     * later return to 0 hides both and shows the existing sort1Fragment.
     */
    private void setSelection() {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);

        switch (index) {
            case 0:
                if (sort1Fragment == null) {
                    sort1Fragment = new FansSort1Fragment();
                    fragmentTransaction.add(R.id.fans_container, sort1Fragment, "sort1");
                } else {
                    fragmentTransaction.show(sort1Fragment);
                }
                break;
            case 1:
                if (sort2Fragment == null) {
                    sort2Fragment = new FansSort2Fragment();
                    fragmentTransaction.add(R.id.fans_container, sort2Fragment, "sort2");
                } else {
                    fragmentTransaction.show(sort2Fragment);
                }
                break;
            case 2:
                if (sort3Fragment == null) {
                    sort3Fragment = new FansSort3Fragment();
                    fragmentTransaction.add(R.id.fans_container, sort3Fragment, "sort3");
                } else {
                    fragmentTransaction.show(sort3Fragment);
                }
                break;
        }
        // commit schedules the whole hide-then-add/show transaction to run as one unit.
        fragmentTransaction.commit();
    }

    /**
     * Only instances already created are hidden; the null checks keep hide from receiving a
     * fragment that was never made.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (sort1Fragment != null) {
            fragmentTransaction.hide(sort1Fragment);
        }
        if (sort2Fragment != null) {
            fragmentTransaction.hide(sort2Fragment);
        }
        if (sort3Fragment != null) {
            fragmentTransaction.hide(sort3Fragment);
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
