/*
 * Fills a spinner with main categories from the promos service. Each selection then loads that
 * main category's categories into a list. Tapping a category stores its id and name on MyApp and
 * opens PromosActivity. Both requests run asynchronously and deliver their results through
 * Retrofit callbacks. A null body is handled the same way as a failure: both show the
 * no-connection alert. The categories field links the list callback to the click listener, because
 * list positions are indexes into the list last received.
 */
package com.eltetor.racing_3d.racergame.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.eltetor.racing_3d.racergame.MyApp;
import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.adapters.MainCategoryAdapter;
import com.eltetor.racing_3d.racergame.domain.Category;
import com.eltetor.racing_3d.racergame.domain.MainCategory;
import com.eltetor.racing_3d.racergame.services.PromosHttpClient;
import com.eltetor.racing_3d.racergame.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the list from the latest category response. Item i of categoriesList shows the name of
     * element i.
     */
    private List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final MyApp myApp = (MyApp) getApplicationContext();

        final Spinner mainCategories = findViewById(R.id.mainCategories);
        final ListView categoriesList = findViewById(R.id.categoriesList);
        PromosHttpClient.getService().listMainCategories().enqueue(new Callback<List<MainCategory>>() {
            @Override
            public void onResponse(Call<List<MainCategory>> call, Response<List<MainCategory>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so an error status
                // also ends in the alert.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Once the adapter is set, the spinner selects its first item, which fires the
                // listener below and loads that item's categories without any user action.
                mainCategories.setAdapter(new MainCategoryAdapter(MainActivity.this, android.R.layout.simple_spinner_item, response.body()));
            }

            @Override
            public void onFailure(Call<List<MainCategory>> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
            }
        });

        mainCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MainCategory mainCategory = (MainCategory) parent.getItemAtPosition(position);
                // Each new selection sends a fresh request for the selected main category's id.
                // The list then shows whichever response arrived last.
                PromosHttpClient.getService().listAllCategoriesByMainCategoryId(mainCategory.id).enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        categories = response.body();
                        if (categories == null) {
                            onFailure(call, null);
                            return;
                        }
                        // The names are built in the same order as categories, so a click position
                        // maps directly back to the matching Category.
                        List<String> names = new ArrayList<>();
                        for (Category category : categories) {
                            names.add(category.name);
                        }
                        categoriesList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category travels to PromosActivity through MyApp, not through intent extras.
                myApp.setCategoryId(categories.get(position).id);
                myApp.setCategoryName(categories.get(position).name);
                startActivity(new Intent(MainActivity.this, PromosActivity.class));
            }
        });
    }
}
