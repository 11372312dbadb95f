/*
 * Stand-in for T store billing's library (com.feelingk.iap), a billing service that is not
 * rebuilt here: only the listener it answers through.
 */
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib {

	public interface OnClientListener {

		Boolean onItemQueryComplete();

		void onItemAuthInfo(ItemAuthInfo itemAuthInfo);

		void onItemUseQuery(ItemUse itemUse);

		void onWholeQuery(ItemAuth[] itemAuths);

		void onItemPurchaseComplete();

		void onDlgPurchaseCancel();

		void onJoinDialogCancel();

		void onDlgAutoPurchaseInfoCancel();

		void onPurchaseDismiss();

		void onDlgError();

		void onError(int majorErrorNo, int minorErrorNo);
	}
}
