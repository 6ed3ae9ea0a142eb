/*
 * Single-choice list of reward options with radio buttons, reusing the payment option row layout
 * with only the title visible. selectedPosition holds the one checked row. A click stores it,
 * redraws all rows, and reports it to the PromoCodeViewModel when one was given.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPaymentOptionBinding;
import com.callanor.model.Menu;
import com.callanor.viewmodel.PromoCodeViewModel;

import java.util.ArrayList;

public class RewardOptionRadioAdapter extends RecyclerView.Adapter<RewardOptionRadioAdapter.RewardOptionViewHolder> {


    private ArrayList<Menu> list = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing has been chosen yet; the first bind replaces it with 0.
     */
    private int selectedPosition = -1;
    private PromoCodeViewModel promoCodeViewModel;

    public RewardOptionRadioAdapter(Context context, ArrayList<Menu> menuList, PromoCodeViewModel promoCodeViewModel) {
        this.context = context;
        this.list = menuList;
        this.promoCodeViewModel = promoCodeViewModel;
    }


    @Override
    public RewardOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final RewardOptionViewHolder viewHolder, final int position) {
        final Menu menu = list.get(position);

        // On the very first bind the first row becomes the default. Example: binding position 0
        // first sets selectedPosition to 0, checks that radio and reports 0; the value reported is
        // the position being bound, not selectedPosition.
        if (selectedPosition == -1){
            selectedPosition = 0;
            viewHolder.layoutRadioButtonBinding.radioButton.setChecked(selectedPosition == position);
            if (promoCodeViewModel != null){promoCodeViewModel.setSelectedPosition(position);}
        }else {
            // The checked state is set on every bind because a recycled holder keeps the previous
            // row's radio state.
            viewHolder.layoutRadioButtonBinding.radioButton.setChecked(selectedPosition == position);
        }

        viewHolder.layoutRadioButtonBinding.textViewTitle.setText(menu.getTitle());
        viewHolder.layoutRadioButtonBinding.textViewTitle.setVisibility(View.VISIBLE);
        // Hides the card-specific views of the shared layout, leaving only the title.
        viewHolder.layoutRadioButtonBinding.imageViewIcon.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.textViewCardNo.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.textViewPrimaryLabel.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.textViewExpiryDateLabel.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.textViewExpiryDate.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.imageViewBrand.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.buttonAction.setVisibility(View.GONE);
        viewHolder.layoutRadioButtonBinding.textViewNote.setVisibility(View.GONE);


        viewHolder.layoutRadioButtonBinding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Redraws every row so the previously checked radio clears; the selection exists
                // only in selectedPosition.
                notifyDataSetChanged();
                if (promoCodeViewModel != null){promoCodeViewModel.setSelectedPosition(position);}
            }
        });

        viewHolder.layoutRadioButtonBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the card goes through the radio button's listener, so both
                // paths update the selection the same way.
                viewHolder.layoutRadioButtonBinding.radioButton.callOnClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RewardOptionViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemPaymentOptionBinding layoutRadioButtonBinding;

        public RewardOptionViewHolder(View view) {
            super(view);
            layoutRadioButtonBinding = LayoutItemPaymentOptionBinding.bind(view);
        }
    }
}
