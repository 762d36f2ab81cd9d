/*
 * Shows one promo fetched by the id stored in MyApp. onCreate wires the views and ads, then
 * enqueues a Retrofit request whose response fills the image, title and dates and enables the open
 * button. Clicking that button either shows a preloaded interstitial, whose close callback carries
 * on, or goes straight on; both paths reach showPromoView, which starts PromoViewActivity and
 * writes the promo back into MyApp. The request is kept in a field so onDestroy can cancel it.
 */
package com.eltetor.racing_3d.racergame.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltetor.racing_3d.racergame.MyApp;
import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.domain.Promo;
import com.eltetor.racing_3d.racergame.services.PromosHttpClient;
import com.eltetor.racing_3d.racergame.services.PromosService;
import com.eltetor.racing_3d.racergame.util.BaseUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoActivity extends AppCompatActivity {
    private Promo promo;
    private MyApp myApp;
    private ImageView inPromoImg;
    private TextView  inPromoTitle;
    private TextView inPromoStart;
    private TextView inPromoEnd;
    private ImageButton openPromo;
    private InterstitialAd interstitialAd;
    /**
     * Held so onDestroy can cancel it; the failure callback then checks isCanceled and stays
     * silent.
     */
    private Call<Promo> call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getPromoName());
        // Runs before the request so the interstitial starts loading while the promo is still
        // being fetched.
        initAds();

        inPromoImg = findViewById(R.id.inPromoImg);
        inPromoTitle = findViewById(R.id.inPromoTitle);
        inPromoStart = findViewById(R.id.inPromoStart);
        inPromoEnd = findViewById(R.id.inPromoEnd);
        openPromo = findViewById(R.id.openPromo);
        // Lets a long title scroll inside its TextView instead of being cut off.
        inPromoTitle.setMovementMethod(new ScrollingMovementMethod());

        PromosService service = PromosHttpClient.getService();
        call = service.getPromo(myApp.getPromoId());
        call.enqueue(new Callback<Promo>() {
            @Override
            public void onResponse(Call<Promo> call, Response<Promo> response) {
                promo = response.body();
                // A response with no body, such as an error status, is handled like a network
                // failure; t is passed as null, and onFailure never reads it.
                if (promo == null) {
                    onFailure(call, null);
                    return;
                }
                Glide.with(PromoActivity.this)
                        .load(promo.screenshot)
                        .into(inPromoImg);

                inPromoTitle.setText(promo.title);
                inPromoStart.setText(BaseUtil.dateFormat.format(promo.date_debut));
                inPromoEnd.setText(BaseUtil.dateFormat.format(promo.date_fin));
                // The listener is attached only after promo is set, so showPromoView never runs
                // without data.
                openPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the interstitial has not finished loading, the promo opens at once
                        // with adLoaded false.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }else{
                            showPromoView(false);
                        }
                    }
                });
            }
            @Override
            public void onFailure(Call<Promo> call, Throwable t) {
                // Cancelling in onDestroy also lands here; skipping the dialog then keeps it off a
                // screen that is closing.
                if (!call.isCanceled()) {
                    BaseUtil.alertNoConnectionWithApi(PromoActivity.this).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        call.cancel();
    }

    private void initAds() {
        AdView mAdView = findViewById(R.id.adViewPromo);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // initialize the InterstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the ad is the only route to showPromoView(true).
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                showPromoView(true);
            }
        });


    }

    private void showPromoView(boolean adLoaded) {
        Intent showPromo =new Intent(this, PromoViewActivity.class);
        showPromo.putExtra("promoName", promo.title);
        showPromo.putExtra("promoLink", promo.link );
        showPromo.putExtra("promoStart", BaseUtil.dateFormat.format(promo.date_debut));
        showPromo.putExtra("promoEnd", BaseUtil.dateFormat.format(promo.date_fin));
        // Tells the next screen which path led there: true after an interstitial closed, false
        // when none was ready.
        showPromo.putExtra("adLoaded", adLoaded);

        // Stores the promo in the shared application object, in the same fields PromoAdapter sets
        // before opening this screen.
        myApp.setPromoId(promo.id);
        myApp.setPromoName(promo.title);
        startActivity(showPromo);
    }
}
