package com.torritor.qlj.utils;

/**
 * How a share ended.
 */
public interface ShareCallback {
    void onSuccess();

    void onFailed();

    void onCancel();
}
