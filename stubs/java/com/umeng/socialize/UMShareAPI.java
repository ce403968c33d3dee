/*
 * Stand-in for UMeng share 6.x's UMShareAPI, written from this app's calls. ShareAction hands
 * links to Android's own share sheet, which sends no answer back, so there is no result to take.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The sharing screen forwards every activity result here; none of them is the share sheet's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
