/*
 * Retrofit interface for the promos API. Each path is relative to the base URL set in
 * PromosHttpClient, and {id} is filled from the annotated argument, so listPromos(5) requests
 * categories/5/promos.
 */
package com.eltetor.racing_3d.racergame.services;

import com.eltetor.racing_3d.racergame.domain.Category;
import com.eltetor.racing_3d.racergame.domain.MainCategory;
import com.eltetor.racing_3d.racergame.domain.Promo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromosService {
    @GET("maincategories")
    Call<List<MainCategory>> listMainCategories();

    @GET("CategoriesByIdmain/{id}")
    Call<List<Category>> listAllCategoriesByMainCategoryId(@Path("id") Integer mainCategoryId);

    @GET("categories")
    Call<List<Category>> listAllCategories();

    /**
     * Uses the same endpoint as listAllCategories.
     */
    @GET("categories")
    Call<List<Category>> listCategories();

    @GET("categories/{id}/promos")
    Call<List<Promo>> listPromos(@Path("id") Integer categoryId);

    @GET("promos/{id}")
    Call<Promo> getPromo(@Path("id") Integer promoId);

}
