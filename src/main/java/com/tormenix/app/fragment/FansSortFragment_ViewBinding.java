/*
 * Binds FansSortFragment's view fields. The constructor looks up rv, iv_wenhao and tv_sort in the
 * source view as required views of the expected types and assigns them to the target. unbind drops
 * the target reference and clears those fields. unbind works only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.tormenix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FansSortFragment_ViewBinding implements Unbinder {
    private FansSortFragment target;

    @UiThread
    public FansSortFragment_ViewBinding(FansSortFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.iv_wenhao = null;
        target.tv_sort = null;
    }
}
