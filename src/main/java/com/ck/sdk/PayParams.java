/*
 * A plain bean that the game fills and CKSDK.pay hands on; RequestParamUtil copies each field into
 * a form parameter of the order request.
 */
package com.ck.sdk;

/** What the game buys; the price is in cents, so 600 is 6.00. */
public class PayParams {
    private String productId;
    private String productName;
    /**
     * Sent as its decimal string, so 600 travels as "600".
     */
    private int price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
