// Billing stand-in for the app's missing WeChat pay manager (com.torritor.qlj.net.weixin), which
// reaches WeChat's SDK, app and servers; none can be had. It answers unpaid: the callback hears
// onCancel (WeChat's result -2). Only test code may call setPaidForTest(true); then it answers
// onSuccess.
package com.torritor.qlj.net.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WxPayManager {
    private static WxPayManager instance;
    private static boolean paidForTest;

    private final String appId;

    public interface WxPayCallback {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }

    private WxPayManager(String appId) {
        this.appId = appId;
    }

    public static void init(Context context, String appId) {
        instance = new WxPayManager(appId);
    }

    public static WxPayManager getInstance() {
        return instance;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(String appId, String nonceStr, String packageValue, String prepayId, String partnerId,
                    String timestamp, String sign, final WxPayCallback callback) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
