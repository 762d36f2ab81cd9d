/*
 * Adapter for a list of main categories in which only the dropdown rows are custom. Each dropdown
 * row shows the category icon, loaded with Glide and center-cropped, and the category name. The
 * collapsed view falls back to ArrayAdapter, using the resource given to the constructor.
 */
package com.eltetor.racing_3d.racergame.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.domain.MainCategory;

import java.util.List;

public class MainCategoryAdapter extends ArrayAdapter<MainCategory> {
    private Activity mContext;
    private List<MainCategory> categories;
    private int mLayout;
    private LayoutInflater mLayoutInflater;

    /**
     * The list is handed to the base class as well, so both read the same items.
     */
    public MainCategoryAdapter(@NonNull Activity context, int resource, @NonNull List<MainCategory> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.categories = objects;
        this.mLayout = resource;
        this.mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated only when none is offered.
        if(null == convertView){
            convertView = mLayoutInflater.inflate(R.layout.main_category_item, parent, false);
        }
        MainCategory category = categories.get(position);
        // A category without an icon gets no Glide request, and only its name is set.
        if(category.icon != null){
            RequestOptions options = new RequestOptions();
            options.centerCrop();

            Glide.with(parent)
                    .load(category.icon)
                    .apply(options)
                    .into((ImageView) convertView.findViewById(R.id.mainCategoryIcon));
        }

        ((TextView) convertView.findViewById(R.id.mainCategoryName)).setText(category.nom);

        return convertView;
    }
}
