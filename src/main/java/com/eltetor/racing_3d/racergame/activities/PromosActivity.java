/*
 * Lists the promos of the category whose id and name are stored in MyApp. It sets the title, loads
 * a banner ad, and fills a grid with a PromoAdapter once the asynchronous Retrofit request
 * returns.
 */
package com.eltetor.racing_3d.racergame.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.eltetor.racing_3d.racergame.MyApp;
import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.adapters.PromoAdapter;
import com.eltetor.racing_3d.racergame.domain.Promo;
import com.eltetor.racing_3d.racergame.services.PromosHttpClient;
import com.eltetor.racing_3d.racergame.services.PromosService;
import com.eltetor.racing_3d.racergame.util.BaseUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosActivity extends AppCompatActivity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos);
        MyApp myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getCategoryName());

        adView = findViewById(R.id.adViewPromos);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final GridView promosList = findViewById(R.id.promosList);
        PromosService service = PromosHttpClient.getService();
        // Retrofit turns this into GET categories/{id}/promos, using the stored category id.
        Call<List<Promo>> call = service.listPromos(myApp.getCategoryId());
        call.enqueue(new Callback<List<Promo>>() {
            @Override
            public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {
                // The body is null on an error status; PromoAdapter replaces null with an empty
                // list, so the grid just stays empty.
                List<Promo> promos = response.body();
                PromoAdapter adapter = new PromoAdapter(PromosActivity.this, promos);
                promosList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Promo>> call, Throwable t) {
                // Any network or parsing failure shows the no-connection dialog over this screen.
                BaseUtil.alertNoConnectionWithApi(PromosActivity.this).show();
            }
        });
    }


}
