/*
 * Stands in for the purchase adapter with a single hard-coded product. A request for that ID gets
 * an immediate UnitySendMessage reply built from canned objects. Any other ID gets onError with
 * "2000:1". Nothing is launched and the purchase library is never called. The constructor only
 * records the callback object name, and response keeps the last successful payload.
 */
package com.lorsarel.tools.com.lorsarel.tools.test;

import android.util.Log;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

public class TStoreIAPMockAdapter {

    /**
     * The only product ID the mock accepts; pName and pCount fill the canned records.
     */
    final String pId = "0900668814";
    final String pName = "100 energy";
    final int pCount = 1;

    static final String TAG = TStoreIAPMockAdapter.class.getSimpleName();

    private final String callbackObjName;
    private Object response;

    public void popPurchaseDlg(String productId) {
        if (pId.equals(productId)) {
            sendMessage("onItemQueryComplete");
            // On a match, query-complete is sent and then purchase-complete, with no activity or
            // dialog involved.
            sendMessage("onItemPurchaseComplete");
        } else {
            sendMessage("onError", "2000:1");
        }
    }

    public void sendItemAuth(String productId) {
        ItemAuthInfo itemAuthInfo = new ItemAuthInfo();
        itemAuthInfo.pCount = pCount;

        replyIfMatched(productId, "onItemAuthInfo", itemAuthInfo);
    }

    /**
     * The argument is checked against pId like the other requests, so an empty string gets
     * onError.
     */
    public void sendItemWholeAuth(String productId) {
        ItemAuth[] itemAuths = {new ItemAuth()};
        itemAuths[0].pId = pId;
        itemAuths[0].pName = pName;

        replyIfMatched(productId, "onWholeQuery", itemAuths);
    }

    public void sendItemUse(String productId) {
        ItemUse itemUse = new ItemUse();
        itemUse.pId = pId;
        itemUse.pName = pName;
        itemUse.pCount = pCount;

        replyIfMatched(productId, "onItemUseQuery", itemUse);
    }

    public Object getResponse() {
        return response;
    }

    public TStoreIAPMockAdapter(String callbackObj, String appID) {
        this(callbackObj, appID, null, 0);
    }

    public TStoreIAPMockAdapter(String callbackObj, String appID, String bpIP, int bpPort) {
        callbackObjName = callbackObj;
    }

    /**
     * Only a matching ID updates response, so a mismatch leaves the previous payload in place.
     * Arrays go through Arrays.toString so their elements print by their own toString; other
     * objects use toString directly.
     */
    private void replyIfMatched(String productId, String msg, Object response) {
        if (pId.equals(productId)) {
            this.response = response;
            sendMessage(msg, response instanceof Object[] ? Arrays.toString((Object[]) response) : response.toString());
        } else {
            sendMessage("onError", "2000:1");
        }
    }

    private void sendMessage(String func) {
        Log.d(TAG, func);
        UnityPlayer.UnitySendMessage(callbackObjName, func, "");
    }

    private void sendMessage(String func, String msg) {
        Log.d(TAG, func + ": " + msg);
        UnityPlayer.UnitySendMessage(callbackObjName, func, msg);
    }
}
