/*
 * Simulates purchase callbacks against a fixed catalogue of five product IDs and names held in
 * testItems. Each request answers synchronously through UnitySendMessage. A known ID produces the
 * same event name the real adapter forwards, with a freshly built ItemAuthInfo, ItemUse or
 * ItemAuth record that is also stored in response. An unknown ID produces onError with "2000:1".
 * The whole-auth request always lists every catalogue entry.
 */
package com.lorsarel.tools.test;

import android.util.Log;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;

public class TStoreIAPMockAdapter {

    /**
     * Maps product ID to display name. It is filled once in the static block and only read after
     * that.
     */
    static final HashMap<String, String> testItems;

    static
    {
        testItems = new HashMap<String, String>();
        testItems.put("0900668814", "100 energy");
        testItems.put("0900668815", "300 energy");
        testItems.put("0900668816", "1000 energy");
        testItems.put("0900668817", "Unlimited energy");
        testItems.put("0900668818", "Ships unlock");
    }

    static final String TAG = TStoreIAPMockAdapter.class.getSimpleName();

    private final String callbackObjName;
    private Object response;

    public void popPurchaseDlg(String productId) {
        // This HashMap never receives a null key, so containsKey(null) is false and a null ID gets
        // onError.
        if (testItems.containsKey(productId)) {
            sendMessage("onItemQueryComplete");
            sendMessage("onItemPurchaseComplete");
        } else {
            sendError();
        }
    }

    public void sendItemAuth(String productId) {
        if (testItems.containsKey(productId)) {
            ItemAuthInfo itemAuthInfo = new ItemAuthInfo();
            itemAuthInfo.pCount = 1;

            // Only success paths assign response; sendError leaves the previous value.
            response = itemAuthInfo;

            sendMessage("onItemAuthInfo", itemAuthInfo.toString());
        } else {
            sendError();
        }
    }

    public void sendItemWholeAuth(String callbackName) {
        // The array length equals the catalogue size, and i fills it in HashMap iteration order.
        // That order is unspecified, so entries need not follow insertion order.
        ItemAuth[] itemAuths = new ItemAuth[testItems.size()];
        int i = 0;
        for (String id : testItems.keySet())
        {
            itemAuths[i] = new ItemAuth();
            itemAuths[i].pId = id;
            itemAuths[i].pName = testItems.get(id);
            i++;
        }

        response = itemAuths;

        sendMessage("onWholeQuery", Arrays.toString(itemAuths));
    }

    public void sendItemUse(String productId) {
        if (testItems.containsKey(productId)) {
            ItemUse itemUse = new ItemUse();
            itemUse.pId = productId;
            itemUse.pName = testItems.get(productId);
            // Every item reports a count of 1.
            itemUse.pCount = 1;

            response = itemUse;

            sendMessage("onItemUseQuery", itemUse.toString());
        } else {
            sendError();
        }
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
     * The error payload uses the same "major:minor" shape that TStoreIAPAdapter builds in onError.
     */
    private void sendError() {
        sendMessage("onError", "2000:1");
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
