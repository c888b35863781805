/*
 * A mutable order record that the game fills and a channel reads when it asks for an order id and
 * when it pays. The getters and setters do no checks.
 */
package com.evvanor.common.model;

/**
 * An order as the game places it. The amount is in fen.
 */
public class QxOrder {

    /**
     * orderId starts null and is filled from the SDK server's answer to getOrderId before pay, as
     * ChannelApiExample does.
     */
    private String orderId, productId, productName;
    private int amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
