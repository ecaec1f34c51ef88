/*
 * User-side wrapper that starts the Baidu SDK when built and forwards login, exit and logout to
 * the shared BaiDuOnlineSDK singleton.
 */
package com.ck.sdk;

import android.app.Activity;

import com.ck.sdk.interfaces.ExitIAPListener;

public class BaiDuOnlineUser extends CKUserAdapter{
	private Activity context;

	public BaiDuOnlineUser(Activity activity){
		context = activity;
		// Init runs here with the params CKSDK holds.
		BaiDuOnlineSDK.getInstance().initSDK(context, CKSDK.getInstance().getSDKParams());

	}

	@Override
	public void login(){
		BaiDuOnlineSDK.getInstance().login();
	}

	@Override
	public void exit(final ExitIAPListener exitIAPListener){
		BaiDuOnlineSDK.getInstance().exit(exitIAPListener);
	}

	@Override
	public void logout() {
		BaiDuOnlineSDK.getInstance().logout();
	}
}
