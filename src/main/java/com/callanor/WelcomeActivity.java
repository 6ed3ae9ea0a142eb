/*
 * Shows the onboarding carousel and records that onboarding has run. onCreate reads the
 * first-usage flag from CommonViewModel and then clears it. It builds the page list, with an extra
 * welcome page at the front on first use, and wires a non-swipeable ViewPager2 to a TabLayout dot
 * indicator. A tab-selection listener keeps the title, description, Next button and welcome image
 * in step with the current page. The Next button is the only way to move forward, and on the last
 * page it reuses the Skip handler to leave the screen.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.adapter.OnboardingPagerAdapter;
import com.callanor.custom.OnboardingView;
import com.callanor.databinding.ActivityWelcomeBinding;
import com.callanor.model.Onboarding;
import com.callanor.model.User;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Holds the page list and the first-usage value read at creation; both are only read by the
 * listeners after onCreate.
 */
public class WelcomeActivity extends AppCompatActivity {

    private ActivityWelcomeBinding binding;

    private Boolean firstUsage = false;
    private ArrayList<Onboarding> onboardingList;
    private OnboardingPagerAdapter onboardingAdapter;
    private CommonViewModel commonViewModel;

    @Override
    protected void attachBaseContext(Context context) {
        // Attaches the activity to the context returned by LocaleHelper, so strings fetched with
        // getString below resolve through that wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen has to be installed before super.onCreate for the androidx splash
        // library to take over the launch theme.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The value is read into the field before the flag is cleared on the next line, so the
        // rest of this screen still sees whether this is the first launch.
        firstUsage = commonViewModel.getFirstUsage().getValue();
        commonViewModel.setFirstUsage(false);
        commonViewModel.setOnboardingShown(true);

        onboardingList = new ArrayList<>();
        // On first use the welcome page is added at index 0 and shown as a full image in place of
        // the heading and pager. With it there are 6 pages, and 5 without it.
        if (firstUsage) {
            binding.textViewHeading.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.imageViewWelcome.setVisibility(View.VISIBLE);
            onboardingList.add(new Onboarding(String.format(getString(R.string.welcome_to_s), getString(R.string.app_name)), getString(R.string.welcome_info), OnboardingView.digitalId(this)));
        } else {
            binding.textViewHeading.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.imageViewWelcome.setVisibility(View.GONE);
        }
        onboardingList.add(new Onboarding(getString(R.string.digital_id), getString(R.string.digital_id_onboarding_info), OnboardingView.digitalId(this)));
        onboardingList.add(new Onboarding(getString(R.string.power_active_import), getString(R.string.power_active_import_onboarding_info), OnboardingView.powerActiveImport(this)));
        onboardingList.add(new Onboarding(getString(R.string.utilization_trends), getString(R.string.utilization_trends_onboarding_info), OnboardingView.busyTime(this)));
        onboardingList.add(new Onboarding(getString(R.string.site_view), getString(R.string.site_view_onboarding_info), OnboardingView.siteView(this)));
        onboardingList.add(new Onboarding(getString(R.string.reservation), getString(R.string.reservation_onboarding_info), OnboardingView.reservation(this)));

        // Swiping is disabled on the next lines and the tab views are disabled further down, so
        // page changes only happen through the Next button.
        binding.viewPager.setAdapter(new OnboardingPagerAdapter(this, onboardingList));
        binding.viewPager.endFakeDrag();
        binding.viewPager.setUserInputEnabled(false);
        // The empty configuration strategy adds one untitled tab per page, so the TabLayout acts
        // only as a dot indicator that follows the pager.
        new TabLayoutMediator(binding.tabLayoutTabIndicator, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();
        binding.tabLayoutTabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Onboarding onboarding = onboardingList.get(tab.getPosition());
                binding.textViewTitle.setText(onboarding.getTitle());
                binding.textViewDescription.setText(onboarding.getDescription());
                // The last index is size minus 1. With the welcome page that is 5, and otherwise
                // 4; there the button shows the get-started text with no icon instead of the
                // arrow.
                if (tab.getPosition() == onboardingList.size() - 1) {
                    binding.buttonNext.setText(getString(R.string.get_started));
                    binding.buttonNext.setIcon(null);
                } else {
                    binding.buttonNext.setIcon(Utils.getFilteredDrawable(WelcomeActivity.this, R.drawable.ic_arrow_two_forward, R.color.button_accent_text));
                    binding.buttonNext.setText("");
                }
                // This repeats the first-use layout choice made before the adapter was set, so
                // moving back to page 0 or away from it swaps between the welcome image and the
                // pager.
                if (firstUsage && tab.getPosition() == 0) {
                    binding.textViewHeading.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.imageViewWelcome.setVisibility(View.VISIBLE);
                } else {
                    binding.textViewHeading.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                    binding.imageViewWelcome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getTabAt is safe for every index here because the mediator created one tab per list
        // entry when it was attached.
        for (int i = 0; i < onboardingList.size(); i++) {
            binding.tabLayoutTabIndicator.getTabAt(i).view.setEnabled(false);
        }
        // The first tab was selected during attach, before the listener existed, so page 0's text
        // has to be set by hand.
        Onboarding onboarding = onboardingList.get(0);
        binding.textViewTitle.setText(onboarding.getTitle());
        binding.textViewDescription.setText(onboarding.getDescription());

        binding.buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen is only opened when no user session exists. The activity
                // finishes in both cases.
                if (!User.session()) {
                    startActivity(new Intent(getBaseContext(), PreLoginActivity.class));
                }
                finish();
            }
        });

        binding.buttonNext.setText("");
        binding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, on the fifth of six pages the current item is 4, and 4 + 1 < 6
                // advances to 5. On page 5 the check fails and the Skip handler runs.
                if ((binding.viewPager.getCurrentItem() + 1) < onboardingList.size()) {
                    binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
                } else {
                    binding.buttonSkip.callOnClick();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
