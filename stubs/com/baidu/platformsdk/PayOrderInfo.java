// Stand-in for the Baidu game SDK's order, which no registry serves: see README.md.
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial;
    private String productName;
    private long totalPriceCent;
    private int ratio;
    private String extInfo;
    private String cpUid;

    public String getCooperatorOrderSerial() {
        return cooperatorOrderSerial;
    }

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
        this.cooperatorOrderSerial = cooperatorOrderSerial;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getTotalPriceCent() {
        return totalPriceCent;
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getCpUid() {
        return cpUid;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }
}
