/*
 * Sharing against the server stand-in: the share center's invite link made of my invite code
 * (copied, shown as a QR over the poster of setting 16, or shared through Android's share sheet),
 * the QR saved once writing to storage is allowed, and my fans.
 */
package com.tormenix.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.share.FansActivity;
import com.tormenix.app.activity.share.QRActivity;
import com.tormenix.app.activity.share.ShareCenterActivity;
import com.tormenix.app.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Both the copied link and the shared text are compared with one link built from my invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void inviteLinkCopiedShownAsQrSavedAndShared() throws Exception {
        JSONObject me = Screens.signIn();
        // The double slash before "home" is part of the expected link, and the comparison is
        // exact.
        String link = "http://reward.example//home/login/register?invite_code=" + me.getString("invite_code");
        ShareCenterActivity center = Screens.open(ShareCenterActivity.class);
        ClipboardManager clip = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button is clicked again on every poll, so the check passes once the screen
        // holds the link and has copied it.
        Screens.waitFor("the invite link", () -> {
            center.findViewById(R.id.iv_share2).performClick();
            return link.equals(clip.getPrimaryClip().getItemAt(0).getText().toString());
        });
        Screens.toast("邀请码已复制到剪切板 ");
        center.findViewById(R.id.iv_share3).performClick();
        Screens.next(FansActivity.class);
        // The first share button opens a screen whose "url" extra is the invite link. That same
        // intent then opens QRActivity.
        center.findViewById(R.id.iv_share1).performClick();
        Intent next = Screens.next();
        assertEquals(link, next.getStringExtra("url"));

        QRActivity qr = Screens.open(QRActivity.class, next);
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable());
        View poster = qr.findViewById(R.id.iv_bg);
        // The poster is expected to be sized to the full screen width in pixels.
        Screens.waitFor("the poster", () -> poster.getLayoutParams().width == ScreenUtils.getScreenWidthPx(qr));
        qr.findViewById(R.id.btn_save).performClick();
        // The first save asks for the storage permission, and the denial is then delivered by
        // hand.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(qr).getLastRequestedPermission().requestedPermissions[0]);
        qr.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.toast("请允许打操作SDCard");
        // Only after the permission is granted does saving write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.btn_save).performClick();
        Screens.toast("已保存到sdcard/xsb/share.jpeg");
        // The path is relative to the working directory. The file is deleted before its folders,
        // because a folder is only removed when empty.
        File saved = new File("sdcard/xsb/share.jpeg");
        assertTrue(saved.length() > 0);
        saved.delete();
        new File("sdcard/xsb").delete();
        new File("sdcard").delete();

        // With no app that takes a plain-text SEND, sharing reports failure.
        qr.findViewById(R.id.ibtn_right).performClick();
        Screens.toast("分享失败");
        ComponentName app = new ComponentName("com.example.chat", "com.example.chat.Send");
        shadowOf(qr.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        // Registering a made-up activity with a text/plain SEND filter gives the share sheet a
        // target, so the next share succeeds.
        shadowOf(qr.getPackageManager()).addIntentFilterForActivity(app, text);
        qr.findViewById(R.id.ibtn_right).performClick();
        Screens.toast("分享成功");
        Intent sheet = Screens.next();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser wraps the real intent. Its text has to end with the invite link.
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }
}
