package com.callanor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityAboutAppBinding;
import com.callanor.model.Menu;
import com.callanor.utils.AppConfig;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class AboutAppActivity extends AppCompatActivity {

    private ActivityAboutAppBinding binding;
    private ArrayList<Menu> menuList;

    /** attachBaseContext */
    @Override
    protected void attachBaseContext(Context base)
    {
        // Wrapping has to happen here, before onCreate, because resources are resolved from
        // whatever context is attached at this point.
        super.attachBaseContext(LocaleHelper.onAttach(base));

    }

    /** onCreate Call **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try
        {
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // of the app's own package fails, the version label is hidden instead of showing an
            // unfilled format string.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            binding.textViewAppVersion.setText(String.format(getString(R.string.version_s), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            binding.textViewAppVersion.setVisibility(View.GONE);
        }

        // The powered-by text is set first and overwritten just below when POWERED_BY is false, so
        // only one of the two strings stays on screen.
        binding.textViewCopyright.setText(String.format(getString(R.string.copyright_d_s), Calendar.getInstance().get(Calendar.YEAR), getString(R.string.powered_by_company)));
        if(!AppConfig.POWERED_BY) {
            binding.textViewCopyright.setText(String.format(getString(R.string.copyright_d_s), Calendar.getInstance().get(Calendar.YEAR), getString(R.string.app_name)));
        }

        menuList = new ArrayList<>();
        // The first two rows open InfoActivity. The last two carry a null target class, so what
        // happens when they are tapped is left to MenuAdapter.
        menuList.add(new Menu(getString(R.string.whats_new), InfoActivity.class));
        menuList.add(new Menu(getString(R.string.software_license), InfoActivity.class));
        menuList.add(new Menu(getString(R.string.tc), null));
        menuList.add(new Menu(getString(R.string.privacy_policy), null));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_5));

        // With nested scrolling off, an enclosing scroll container scrolls the list as a whole.
        // Fixed size tells RecyclerView that item changes do not resize the view.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
