// Stands in for the yzq zxing library's Constant: request code and result extra names of the scanner.
package com.yzq.zxinglibrary.common;

public final class Constant {
    public static final int REQUEST_CODE_SCAN = 0x0000;
    public static final String CODED_CONTENT = "codedContent";
    public static final String CODED_BITMAP = "codedBitmap";
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
}
