// Stand-in for Huawei Scan Kit's HmsScanBase (com.huawei.hms.ml.scan, not served): the code formats.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 7;

    public String originalValue;
    public int scanType;

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}
