// Billing stand-in for the app's missing WeChat pay manager (com.torritor.qlj.net.weixin), which
// reaches WeChat's SDK, app and servers; none can be had. It answers unpaid: the callback hears
// onCancel (WeChat's result -2). Only test code may call setPaidForTest(true); then, as WeChat's
// server does, it reports the payment (prepay id, nonce, timestamp, sign) to the merchant's notify
// URL, v1.1.6/wxpaynotify.php of the backend the setting qlj.api.url names, and answers onSuccess.
package com.torritor.qlj.net.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

    public void pay(String appId, final String nonceStr, String packageValue, final String prepayId, String partnerId,
                    final String timestamp, final String sign, final WxPayCallback callback) {
        final boolean paid = paidForTest;
        if (paid) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifyMerchant("prepayid=" + prepayId + "&noncestr=" + nonceStr + "&timestamp=" + timestamp
                            + "&sign=" + sign + "&result_code=SUCCESS");
                    answer(true, callback);
                }
            }).start();
        } else {
            answer(false, callback);
        }
    }

    private static void notifyMerchant(String body) {
        String base = System.getProperty("qlj.api.url");
        if (base == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "v1.1.6/wxpaynotify.php").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void answer(final boolean paid, final WxPayCallback callback) {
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
