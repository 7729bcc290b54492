// Stand-in for CheckVersionLib v2's update description (com.allenliu.versionchecklib.v2.builder.UIData):
// a Bundle whose "content" entry is the text shown.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private final Bundle versionBundle = new Bundle();

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }

    public UIData setContent(String content) {
        versionBundle.putString("content", content);
        return this;
    }

    public String getContent() {
        return versionBundle.getString("content");
    }
}
