/*
 * Pay entry point that ignores its activity and hands each pay request to the shared
 * BaiDuOnlineSDK singleton.
 */
package com.ck.sdk;

import android.app.Activity;

public class BaiDuOnlinePay implements IPay {

	public BaiDuOnlinePay(Activity context){
	}

	@Override
	public void pay(PayParams data) {
		BaiDuOnlineSDK.getInstance().pay(data);
	}

}
