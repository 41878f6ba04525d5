// Stand-in for Huawei Scan Kit's HmsScan (com.huawei.hms.ml.scan, not served): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}
