/*
 * Receives WeChat SDK callbacks and turns login and share results into broadcasts for the rest of
 * the app, then closes itself. onCreate and onNewIntent pass each incoming intent to the SDK,
 * which calls back onReq or onResp.
 */
package com.velnelin.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnelin.app.open.Wechat;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.api = WXAPIFactory.createWXAPI(this, Wechat.APP_ID, true);
		// The SDK parses this intent and calls onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (Wechat.TRANSACTION_LOGIN.equals(resp.transaction)) {
			Intent intent = new Intent();
			// Limits the login broadcast to receivers in this app's own package.
			intent.setPackage(getPackageName());
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				intent.setAction(Wechat.ACTION_LOGIN_SUCCESS);
				// The cast relies on login responses being SendAuth.Resp. A failed login instead
				// carries a "message" extra.
				intent.putExtra("code", ((SendAuth.Resp) resp).code);
			}
			else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				intent.setAction(Wechat.ACTION_LOGIN_FAILURE);
				intent.putExtra("message", "操作已取消");
			}
			else {
				intent.setAction(Wechat.ACTION_LOGIN_FAILURE);
				intent.putExtra("message", "微信登录失败[" + resp.errCode + "]");
			}
			sendBroadcast(intent);
		}
		else if (Wechat.TRANSACTION_SHARE.equals(resp.transaction)) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// The share broadcasts carry no extras and, unlike the login broadcast, are not
				// restricted to a package.
				sendBroadcast(new Intent(Wechat.ACTION_SHARE_SUCCESS));
			}
			else {
				sendBroadcast(new Intent(Wechat.ACTION_SHARE_FAILURE));
			}
		}
		// Runs for every response, including ones whose transaction matches neither login nor
		// share.
		finish();
	}
	
}
