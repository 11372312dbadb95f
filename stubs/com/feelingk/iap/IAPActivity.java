/*
 * Stand-in for T store billing's activity (com.feelingk.iap), a billing service that is not
 * rebuilt here. It answers the listener from its settings at once and always as unpaid: nothing
 * is bought, so a purchase or a use fails with an error.
 */
package com.feelingk.iap;

import android.app.Activity;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;

public class IAPActivity extends Activity {

	/**
	 * The error it answers a purchase or a use with: not paid.
	 */
	private static final int ERROR_NOT_PAID = 1;

	private IAPLibSetting setting;

	public void IAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	public void popPurchaseDlg(String productId, String tid, String bpInfo, String userId) {
		setting.ClientListener.onError(ERROR_NOT_PAID, 0);
	}

	public void sendItemAuth(String productId) {
		setting.ClientListener.onItemAuthInfo(new ItemAuthInfo());
	}

	public void sendItemWholeAuth() {
		setting.ClientListener.onWholeQuery(new ItemAuth[0]);
	}

	public void sendItemUse(String productId) {
		setting.ClientListener.onError(ERROR_NOT_PAID, 0);
	}
}
