/*
 * Gson-mapped category record; Promo.categorie holds one.
 */
package com.eltetor.racing_3d.racergame.domain;

import java.util.Date;

public class Category {
    public Integer id;
    public String name;
    public String icon;
    public String simpleDiscreption;
    public Date dateCreated;
    public Integer id_Maincategorie;

}
