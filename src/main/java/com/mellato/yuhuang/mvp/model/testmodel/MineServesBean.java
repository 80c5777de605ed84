package com.mellato.yuhuang.mvp.model.testmodel;

/**
 * One entry of the mine tab's grids: the backend's id, its picture (or a local icon) and name.
 */
public class MineServesBean {
    private int itemId;
    private String imageUrl;
    private int imageRes;
    private String name;

    public MineServesBean(int itemId, String imageUrl, int imageRes, String name, double width, double height) {
        this.itemId = itemId;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }
}
