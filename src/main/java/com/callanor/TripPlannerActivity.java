/*
 * Hosts TripPlannerFragment in the R.id.fragment container, under a title bar with a back button.
 * The fragment is added only on first creation; later recreations reuse the one the fragment
 * manager restores.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callanor.databinding.ActivityTripPlannerBinding;
import com.callanor.ui.TripPlannerFragment;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;

/**
 * Holds the trip planner map, TripPlannerFragment, below the action bar.
 */
public class TripPlannerActivity extends AppCompatActivity {

    private ActivityTripPlannerBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for whatever LocaleHelper.onAttach returns, so the title
        // string and the fragment's resources resolve through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripPlannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.trip_planner));
        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new TripPlannerFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
