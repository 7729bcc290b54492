// Stand-in for CheckVersionLib v2's download progress dialog callback
// (com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener). Nothing is
// downloaded here, so it is kept but never called.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
