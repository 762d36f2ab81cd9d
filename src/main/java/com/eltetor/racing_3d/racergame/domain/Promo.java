/*
 * Gson-mapped promo; each field is filled only from the JSON key with the same name.
 */
package com.eltetor.racing_3d.racergame.domain;

import java.util.Date;

public class Promo {
    public Integer id;
    public String title;
    public Date date_debut;
    public Date date_fin;
    public String link;
    public Integer live;
    public Category categorie;
    public String screenshot;
}
