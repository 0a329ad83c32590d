// Stands in for CheckVersionLib v2 AllenVersionChecker: entry point of an update download.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() { return INSTANCE; }

    public DownloadBuilder downloadOnly(UIData uiData) { return new DownloadBuilder(uiData); }
}
