// Stand-in for CheckVersionLib v2's mission builder (com.allenliu.versionchecklib.v2.builder.DownloadBuilder).
// The update server can't be had: executeMission answers the version request on the main thread
// with the text of the system property "versionchecklib.answer" when it is set (then shows the
// custom version dialog for the UIData the listener returns), else fails with a message. Nothing
// is downloaded.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private boolean showNotification = true;
    private boolean forceRedownload;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;

    DownloadBuilder(String requestUrl, RequestVersionListener requestVersionListener) {
        this.requestUrl = requestUrl;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String answer = System.getProperty("versionchecklib.answer");
                if (answer == null) {
                    requestVersionListener.onRequestVersionFailure("update server unreachable: " + requestUrl);
                    return;
                }
                UIData uiData = requestVersionListener.onRequestVersionSuccess(answer);
                if (uiData != null && customVersionDialogListener != null) {
                    Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
                    dialog.show();
                }
            }
        });
    }
}
