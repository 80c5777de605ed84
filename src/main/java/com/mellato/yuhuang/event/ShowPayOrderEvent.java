package com.mellato.yuhuang.event;

/**
 * An order the anchor pushed to the viewer, shown as a banner in the live room.
 */
public class ShowPayOrderEvent {
    public String imageUrl;
    public String title;
    public String goodsPrice;
    public String orderId;

    public ShowPayOrderEvent(String imageUrl, String title, String goodsPrice, String orderId) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.goodsPrice = goodsPrice;
        this.orderId = orderId;
    }
}
