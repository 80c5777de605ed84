/*
 * One product category, a picture address and a name, set once at construction.
 */
package com.mellato.yuhuang.mvp.model.testmodel;

public class ProductClassifyBean {
    public String imageUrl;
    public String name;

    public ProductClassifyBean(String imageUrl, String name) {
        this.imageUrl = imageUrl;
        this.name = name;
    }
}
