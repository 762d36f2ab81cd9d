/*
 * Holds the chosen category and promo ids and names on the application object, so one screen can
 * store them and a later one can read them. MainActivity sets the category here just before
 * starting PromosActivity, and each field is null until it is set.
 */
package com.eltetor.racing_3d.racergame;

import android.app.Application;

public class MyApp extends Application {
    private Integer categoryId, promoId;
    private String categoryName, promoName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer value) {
        categoryId = value;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String value) {
        categoryName = value;
    }

    public Integer getPromoId() {
        return promoId;
    }

    public void setPromoId(Integer value) {
        promoId = value;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String value) {
        promoName = value;
    }
}
