/*
 * Shows a single promo's web page from the intent extras. The promoName extra becomes the title,
 * and the subtitle is "start - end" built from promoStart and promoEnd. The WebView loads
 * promoLink. A missing date extra appears as the text "null" in the subtitle.
 */
package com.eltetor.racing_3d.racergame.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.eltetor.racing_3d.racergame.R;

public class PromoViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_view);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("promoName"));
        getSupportActionBar().setSubtitle(intent.getStringExtra("promoStart") + " - " + intent.getStringExtra("promoEnd"));
        ((WebView) findViewById(R.id.promoWebView)).loadUrl(intent.getStringExtra("promoLink"));
    }
}
