/*
 * Backs the promos grid: each promo becomes an inflated card with its screenshot, its start and
 * end dates, and an Open or Closed badge judged from the end date. Tapping a card records the
 * promo id and title in MyApp and starts PromoActivity. That screen reads the stored id to fetch
 * the full promo.
 */
package com.eltetor.racing_3d.racergame.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.racing_3d.racergame.MyApp;
import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.activities.PromoActivity;
import com.eltetor.racing_3d.racergame.domain.Promo;
import com.eltetor.racing_3d.racergame.util.BaseUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoAdapter extends BaseAdapter {
    private Context context;
    private List<Promo> promoList;

    public PromoAdapter(Context context, List<Promo> promos) {
        this.context = context;
        // A null list, such as an empty response body, becomes an empty list, so getCount returns
        // 0 instead of throwing.
        if (promos != null) {
            this.promoList = promos;
        } else {
            promoList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return promoList.size();
    }

    @Override
    public Object getItem(int position) {
        return promoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The promo's own id serves as the row id.
        return promoList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View promoItem = new View(context);
        if (promoItem != null) {
            promoItem = inflater.inflate(R.layout.promo_item, null);
            // Declared final so the click listener below can capture it.
            final Promo promo = promoList.get(position);
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(parent)
                    .load(promo.screenshot)
                    .apply(options)
                    .into((ImageView) promoItem.findViewById(R.id.promoImg));

            ((TextView) promoItem.findViewById(R.id.promoStart)).setText(BaseUtil.dateFormat.format(promo.date_debut));
            ((TextView) promoItem.findViewById(R.id.promoEnd)).setText(BaseUtil.dateFormat.format(promo.date_fin));

            // A promo is Open when its end date is not before the value BaseUtil.setTimeToMidnight
            // gives for now. An end date equal to that value compares as 0 and still counts as
            // Open; any earlier date is Closed.
            if(promo.date_fin.compareTo(BaseUtil.setTimeToMidnight(new Date())) >= 0){
                promoItem.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_check_circle);
                ((TextView) promoItem.findViewById(R.id.promoStateText)).setText("Open");
                ((TextView) promoItem.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.green));
            }else {
                promoItem.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_cancel);
                ((TextView) promoItem.findViewById(R.id.promoStateText)).setText("Closed");
                ((TextView) promoItem.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.red));
            }

            // The promo travels through MyApp rather than through intent extras; PromoActivity
            // reads getPromoId and getPromoName in onCreate.
            promoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent showPromo = new Intent(context, PromoActivity.class);
                    MyApp myApp = (MyApp) context.getApplicationContext();
                    myApp.setPromoId(promo.id);
                    myApp.setPromoName(promo.title);
                    context.startActivity(showPromo);
                }
            });


        }

        return promoItem;
    }

}
