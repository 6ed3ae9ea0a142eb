/*
 * Pages are empty FrameLayout holders built in code. At bind time the holder is emptied and the
 * Onboarding's ready-made view is moved into it. The views belong to the Onboarding objects, so
 * the same view instance is re-parented whenever its page is bound again.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.model.Onboarding;

import java.util.ArrayList;

/**
 * The onboarding pages: each page shows its Onboarding's view, centred. Title and text are shown
 * by the activity.
 */
public class OnboardingPagerAdapter extends RecyclerView.Adapter<OnboardingPagerAdapter.OnboardingViewHolder> {

    private Context context;
    private ArrayList<Onboarding> list = new ArrayList<>();

    public OnboardingPagerAdapter(Context context, ArrayList<Onboarding> onboardingList) {
        this.context = context;
        this.list = onboardingList;
    }

    @Override
    public OnboardingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(context);
        // ViewPager2 needs pages that fill it.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new OnboardingViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(OnboardingViewHolder holder, int position) {
        View view = list.get(position).getView();
        // Clearing first keeps a recycled holder from stacking the previous page's view under the
        // new one.
        holder.frameLayout.removeAllViews();
        // The same view may have sat in another page's holder before.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Full width, natural height, centred in the page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        // A View can have only one parent and addView throws if it still has one, so the detach
        // above must come first.
        holder.frameLayout.addView(view, params);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OnboardingViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frameLayout;

        public OnboardingViewHolder(View view) {
            super(view);
            frameLayout = (FrameLayout) view;
        }
    }
}
