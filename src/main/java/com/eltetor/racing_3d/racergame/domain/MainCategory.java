/*
 * A main category from the API; its text form is its nom.
 */
package com.eltetor.racing_3d.racergame.domain;

public class MainCategory {
    public Integer id;
    public String nom;
    public String icon;

    @Override
    public String toString() {
        return nom;
    }
}
