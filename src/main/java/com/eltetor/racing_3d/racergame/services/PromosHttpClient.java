/*
 * Lazily builds one Retrofit client with a Gson converter and hands out its PromosService. The
 * base URL comes from the system property promos.api, or from a built-in default when that
 * property is unset.
 */
package com.eltetor.racing_3d.racergame.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PromosHttpClient {
    private static PromosService promosService;

    private PromosHttpClient() {
    }

    public static void init() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("promos.api", "https://promos-api.example/promos/api/mawdoua/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        promosService = retrofit.create(PromosService.class);
    }

    /**
     * The first call builds the client; later calls return the same instance.
     */
    public static PromosService getService() {
        if (promosService == null) {
            init();

        }
        return promosService;
    }
}
