/*
 * Click callback that the adapters call with the tapped view and its position in their list.
 */
package com.tormenix.app.impl;

import android.view.View;

public interface MyOnClickListener {
    void onClickListener(View v, int position);
}
