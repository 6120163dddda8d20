/*
 * Opens on a two-column grid built from the bundled categories.json. Tapping a tile starts the
 * list screen chosen by the tile's numeric id and passes it the tile's name, id, colour and image
 * URL as extras. A separate favourites control opens FavList with no extras.
 */
package com.evrolor.lifehack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrolor.lifehack.adapter.CategoryAdapter;
import com.evrolor.lifehack.model.CategoryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The start screen: the category grid from assets/categories.json and the way to Favourites.
 * Categories 1 to 10 open HackListNew, 17 to 24 open FactList.
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.CategoryClickInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView categoryList = (RecyclerView) findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        categoryList.setAdapter(new CategoryAdapter(this, loadCategories(), this));

        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavList.class));
            }
        });
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. Each
     * array element must carry catId, catName and color as strings.
     */
    private ArrayList<CategoryModel> loadCategories() {
        ArrayList<CategoryModel> categories = new ArrayList<>();
        try {
            InputStream is = getAssets().open("categories.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONArray rows = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                CategoryModel category = new CategoryModel();
                category.setCatId(row.getString("catId"));
                category.setCatName(row.getString("catName"));
                category.setColor(row.getString("color"));
                categories.add(category);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    @Override
    public void categoryClick(CategoryModel catObj) {
        // catId must parse as an int, or NumberFormatException is thrown here. For example, "7"
        // gives 7, which is at most 10, so HackListNew opens; "17", and any other id above 10,
        // opens FactList.
        int id = Integer.parseInt(catObj.getCatId());
        Intent intent = new Intent(this, id <= 10 ? HackListNew.class : FactList.class);
        intent.putExtra("catName", catObj.getCatName());
        // This key is "CATID" in capitals while the others are camelCase, and the started screen
        // has to read these exact keys.
        intent.putExtra("CATID", catObj.getCatId());
        intent.putExtra("color", catObj.getColor());
        intent.putExtra("imgUrl", catObj.getImgURL());
        startActivity(intent);
    }
}
