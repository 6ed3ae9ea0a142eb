/*
 * Builds a read-only list from two parallel string arrays, picked by the "page" extra. Each
 * title/text pair becomes a Menu item, which is shown with MenuAdapter's layout_menu_item_2 in a
 * single column. The same extra is also used as the action bar title.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityInfoBinding;
import com.callanor.model.Menu;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * Text page opened from the About screen. The "page" extra holds the menu title, What's new or
 * Software license, and picks the title and text arrays shown.
 */
public class InfoActivity extends AppCompatActivity {

    private ActivityInfoBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String page = "";
        try {
            page = getIntent().getExtras().getString("page", "");
        } catch (Exception e) {
            // If there are no extras, onBackPressed() is called, but the rest of onCreate still
            // runs with page left empty.
            onBackPressed();
        }

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        String[] titles;
        String[] texts;
        // Only an exact Software license title, ignoring case, selects the license arrays. Any
        // other page, including an empty one, gets the What's new arrays.
        if (page.equalsIgnoreCase(getString(R.string.software_license))) {
            titles = getResources().getStringArray(R.array.list_of_software_license_title);
            texts = getResources().getStringArray(R.array.list_of_software_license_text);
        } else {
            titles = getResources().getStringArray(R.array.list_of_whats_new_title);
            texts = getResources().getStringArray(R.array.list_of_whats_new_text);
        }
        binding.textViewActionBarTitle.setText(page);

        ArrayList<Menu> menuList = new ArrayList<>();
        // Pairs stop at the end of the shorter array: 5 titles and 4 texts give 4 items.
        for (int i = 0; i < titles.length && i < texts.length; i++) {
            menuList.add(new Menu(titles[i], texts[i], null));
        }
        // A span count of 1 makes the grid a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_2));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
