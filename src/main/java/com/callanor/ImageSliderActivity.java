/*
 * Pages through the images in the static DataStorage.imageList, so the caller must fill that list
 * before it starts this activity. The pager adapter and the "n of total" counter both read that
 * same list. The counter is updated by the page-change callback and is also set once directly
 * after the first jump to the "position" extra.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.adapter.ImageSliderAdapter;
import com.callanor.databinding.ActivityImageSliderBinding;
import com.callanor.utils.DataStorage;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;

/**
 * Shows the images in DataStorage.imageList one per page, starting at the "position" extra, with
 * an "n of total" counter.
 */
public class ImageSliderActivity extends AppCompatActivity {

    private ActivityImageSliderBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras the slider starts at the first image.
        int position = 0;
        try {
            // If the intent has no extras, getExtras() returns null. The exception from that call
            // leaves position at 0.
            position = getIntent().getExtras().getInt("position", 0);
        } catch (Exception ignored) {
        }

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.viewPagerSlider.setAdapter(new ImageSliderAdapter(this, DataStorage.imageList));
        binding.viewPagerSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                super.onPageSelected(page);
                // Pages are zero-based, so the counter adds one: page 2 of 5 images reads as 3 of
                // 5 through the d_of_d format.
                binding.textViewImageCount.setText(String.format(getString(R.string.d_of_d), page + 1, DataStorage.imageList.size()));
            }
        });
        // Passing false jumps straight to the page without smooth scrolling.
        binding.viewPagerSlider.setCurrentItem(position, false);
        // The counter is also set directly, so it shows even when the jump fires no page callback,
        // as with position 0.
        binding.textViewImageCount.setText(String.format(getString(R.string.d_of_d), binding.viewPagerSlider.getCurrentItem() + 1, DataStorage.imageList.size()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
