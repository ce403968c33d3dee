/*
 * Common superclass of the app's fragments, which bind their own views in onCreateView.
 */
package com.tormenix.app.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
