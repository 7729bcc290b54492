// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.AllenVersionChecker). The update
// server can't be had: see builder.DownloadBuilder for how a version request is answered.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }
}
