// Stand-in for Hyphenate chat's callback (com.hyphenate.EMCallBack).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
