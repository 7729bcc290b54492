// Stand-in for CheckVersionLib v2's version request callback
// (com.allenliu.versionchecklib.v2.callback.RequestVersionListener).
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
