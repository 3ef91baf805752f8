/*
 * Plays the WeChat app in tests. install() makes the phone report a com.tencent.mm package signed
 * with the signature the SDK expects. intent() packs an SDK response into the extras a reply from
 * WeChat carries. login() feeds a successful auth response to WXEntryActivity.
 */
package com.velnelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnelin.app.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * WeChat as the phone has it: installed with its signature, answering through WXEntryActivity with
 * an Intent built from the SDK's own classes.
 */
public final class WechatReply {

    private WechatReply() {
    }

    public static void install() throws Exception {
        // The expected signature is read from the SDK by reflection rather than copied, so it
        // follows whichever SDK is on the classpath.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static Intent intent(BaseResp resp, String transaction, int errCode) {
        resp.transaction = transaction;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // transaction and errCode are set before toBundle so that they become part of the extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The last extra comes from the SDK call given the same content, SDK version and package
        // as the extras before it, so all four must agree.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    public static void login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class, intent(resp, "LOGIN", BaseResp.ErrCode.ERR_OK)).setup();
        // Idles the main looper once so work the entry activity posted has run before the caller
        // checks.
        AppHost.waitFor(() -> true);
    }
}
