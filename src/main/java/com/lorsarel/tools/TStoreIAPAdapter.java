/*
 * Bridges Unity script calls to the in-app purchase library and reports outcomes back to a named
 * Unity object. Each public request starts TStoreIAPActivity with an action string and a product
 * ID extra. The constructor installs a listener on the static IAPLibSetting. The listener's
 * callbacks close the current activity, save any returned data in response, and forward the event
 * name and a text payload through UnitySendMessage. The settings object is shared, so each new
 * adapter overwrites the app ID, endpoint and listener for all instances.
 */
package com.lorsarel.tools;

import android.content.Intent;
import android.util.Log;

import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

public class TStoreIAPAdapter {

    /**
     * Action strings set on the launch Intent, one for each public request method.
     */
    static final String ACTION_popPurchaseDlg = "popPurchaseDlg";
    static final String ACTION_sendItemAuth = "sendItemAuth";
    static final String ACTION_sendItemWholeAuth = "sendItemWholeAuth";
    static final String ACTION_sendItemUse = "sendItemUse";

    /**
     * Intent extra key that carries the product ID.
     */
    static final String PARAM_PRODUCT_ID = "PRODUCT_ID";

    static final String TAG = TStoreIAPAdapter.class.getSimpleName();
    /**
     * Every constructor writes into this one static object, so it holds the app ID, endpoint and
     * listener of the most recently constructed adapter.
     */
    static final IAPLibSetting iapSettings = new IAPLibSetting();
    /**
     * Closed by finishActivity when a callback arrives; if it is null, nothing is closed.
     */
    static TStoreIAPActivity currentActivity;

    private final String callbackObjName;
    /**
     * Holds the last payload from a data callback (ItemAuthInfo, ItemUse or ItemAuth[]). Purchase,
     * cancel and error callbacks leave it unchanged.
     */
    private Object response;

    public void popPurchaseDlg(String productId) {
        startActivity(ACTION_popPurchaseDlg, productId);
    }

    public void sendItemAuth(String productId) {
        startActivity(ACTION_sendItemAuth, productId);
    }

    public void sendItemWholeAuth(String callbackName) {
        // Sends an empty string as the product ID extra.
        startActivity(ACTION_sendItemWholeAuth, "");
    }

    public void sendItemUse(String productId) {
        startActivity(ACTION_sendItemUse, productId);
    }

    /**
     * Launches from UnityPlayer.currentActivity, so Unity's activity must exist. The target class
     * is fixed; only the action and the extra change.
     */
    private static void startActivity(String action, String productId) {
        UnityPlayer.currentActivity.startActivity(
                new Intent(UnityPlayer.currentActivity, TStoreIAPActivity.class)
                .setAction(action)
                .putExtra(PARAM_PRODUCT_ID, productId)
        );
    }

    private static void finishActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    public Object getResponse() {
        return response;
    }

    public TStoreIAPAdapter(String callbackObj, String appID) {
        // This form leaves BP_IP null and BP_Port 0.
        this(callbackObj, appID, null, 0);
    }

    public TStoreIAPAdapter(String callbackObj, String appID, String bpIP, int bpPort) {
        callbackObjName = callbackObj;

        iapSettings.AppID = appID;
        iapSettings.BP_IP = bpIP;
        iapSettings.BP_Port = bpPort;
        // Every callback except onItemQueryComplete first finishes the current activity and then
        // messages Unity. The three data callbacks also save their argument in response before
        // sending.
        iapSettings.ClientListener = new IAPLib.OnClientListener() {
            @Override
            public Boolean onItemQueryComplete() {
                sendMessage("onItemQueryComplete");
                return true;
            }

            @Override
            public void onItemAuthInfo(ItemAuthInfo itemAuthInfo) {
                finishActivity();
                response = itemAuthInfo;
                sendMessage("onItemAuthInfo", itemAuthInfo.toString());
            }

            @Override
            public void onItemUseQuery(ItemUse itemUse) {
                finishActivity();
                response = itemUse;
                sendMessage("onItemUseQuery", itemUse.toString());
            }

            @Override
            public void onWholeQuery(ItemAuth[] itemAuths) {
                finishActivity();
                response = itemAuths;
                // Arrays.toString joins each element's toString as "[a, b]"; a null array prints
                // as "null".
                sendMessage("onWholeQuery", Arrays.toString(itemAuths));
            }

            @Override
            public void onItemPurchaseComplete() {
                finishActivity();
                sendMessage("onItemPurchaseComplete");
            }

            @Override
            public void onDlgPurchaseCancel() {
                finishActivity();
                sendMessage("onDlgPurchaseCancel");
            }

            @Override
            public void onJoinDialogCancel() {
                finishActivity();
                sendMessage("onJoinDialogCancel");
            }

            @Override
            public void onDlgAutoPurchaseInfoCancel() {
                finishActivity();
                sendMessage("onDlgAutoPurchaseInfoCancel");
            }

            @Override
            public void onPurchaseDismiss() {
                finishActivity();
                sendMessage("onPurchaseDismiss");
            }

            @Override
            public void onDlgError() {
                finishActivity();
                sendMessage("onDlgError");
            }

            @Override
            public void onError(int majorErrorNo, int minorErrorNo) {
                finishActivity();
                // Both codes are joined as "major:minor"; for example 2 and 5 become "2:5".
                sendMessage("onError", majorErrorNo + ":" + minorErrorNo);
            }
        };
    }

    private void sendMessage(String func) {
        Log.d(TAG, func);
        // With no payload, the message argument is an empty string.
        UnityPlayer.UnitySendMessage(callbackObjName, func, "");
    }

    private void sendMessage(String func, String msg) {
        Log.d(TAG, func + ": " + msg);
        UnityPlayer.UnitySendMessage(callbackObjName, func, msg);
    }
}
