/*
 * Shows a fan-detail screen with two tabs backed by FansSortFragment and FansInviteFragment,
 * placed in fans_container. onCreate styles the first header as selected, sets index 0 and calls
 * setSelection. A click on either header moves the R.color.bar text and marker background to that
 * header, turns the other black and white, and calls setSelection. setSelection hides every
 * fragment created so far, then adds the chosen one on first use or shows the existing one. Both
 * fragments therefore keep their state across switches.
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
import com.tormenix.app.fragment.FansInviteFragment;
import com.tormenix.app.fragment.FansSortFragment;

public class FansActivity extends BaseActivity {

    private Activity activity;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Null until its tab is first chosen; hideFragment skips it while null.
     */
    private FansSortFragment sortFragment;
    private FansInviteFragment inviteFragment;

    /**
     * 0 selects sortFragment, 1 selects inviteFragment; other values leave both hidden.
     */
    private int index;

    @BindView(R.id.layout_sort)
    RelativeLayout layout_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    @BindView(R.id.layout_invite)
    RelativeLayout layout_invite;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.iv_invite)
    ImageView iv_invite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        activity = this;

        setOnTitle("粉丝明细");
        setIBtnLeft(R.drawable.back);

        fragmentManager = getSupportFragmentManager();
        sortFragment = (FansSortFragment) fragmentManager.findFragmentByTag("sort");
        inviteFragment = (FansInviteFragment) fragmentManager.findFragmentByTag("invite");

        // Start state matches index 0 so the headers agree with the first fragment shown.
        tv_sort.setTextColor(ContextCompat.getColor(activity, R.color.bar));
        iv_sort.setBackgroundColor(ContextCompat.getColor(activity, R.color.bar));
        tv_invite.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
        iv_invite.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));

        index = 0;
        setSelection();

        layout_sort.setOnClickListener(this);
        layout_invite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == layout_sort) {
            index = 0;
            tv_sort.setTextColor(ContextCompat.getColor(activity, R.color.bar));
            iv_sort.setBackgroundColor(ContextCompat.getColor(activity, R.color.bar));
            tv_invite.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_invite.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            setSelection();
        } else if (v == layout_invite) {
            index = 1;
            tv_invite.setTextColor(ContextCompat.getColor(activity, R.color.bar));
            iv_invite.setBackgroundColor(ContextCompat.getColor(activity, R.color.bar));
            tv_sort.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            iv_sort.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            setSelection();
        }

    }

    /**
     * Example: the first click on the invite header hides sortFragment and adds a new
     * FansInviteFragment. Clicking the sort header again hides that fragment and shows the
     * existing sortFragment instead of creating another.
     */
    private void setSelection() {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);

        switch (index) {
            case 0:
                if (sortFragment == null) {
                    sortFragment = new FansSortFragment();
                    fragmentTransaction.add(R.id.fans_container, sortFragment, "sort");
                } else {
                    fragmentTransaction.show(sortFragment);
                }
                break;
            case 1:
                if (inviteFragment == null) {
                    inviteFragment = new FansInviteFragment();
                    fragmentTransaction.add(R.id.fans_container, inviteFragment, "invite");
                } else {
                    fragmentTransaction.show(inviteFragment);
                }
                break;
        }

        // The single commit applies the hides and the add or show together.
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {

        if (sortFragment != null) {
            fragmentTransaction.hide(sortFragment);
        }

        if (inviteFragment != null) {
            fragmentTransaction.hide(inviteFragment);
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

}
