/*
 * What the game's listener gets for a paid order: the product id and a number for the paying SDK
 * (141 in the Baidu tests).
 */
package com.ck.sdk;

public class PayResult {
    private String productID;
    private int paySdkType;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public int getPaySdkType() {
        return paySdkType;
    }

    public void setPaySdkType(int paySdkType) {
        this.paySdkType = paySdkType;
    }
}
