/*
 * Lists a user's promo codes, each with its code, date and a value line chosen by the code's
 * category. A first-charge code shows one free session. A kWh code and a time code show free
 * charging in energy or in hours and minutes. Any other category is shown as a money amount using
 * the user's currency symbol. replace updates a single row in place.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPromoCodeBinding;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.PromoCodeViewHolder> {
    private Context context;
    private ArrayList<PromoCode> list = new ArrayList<>();

    public PromoCodeAdapter(Context context, ArrayList<PromoCode> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PromoCodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PromoCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_promo_code, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PromoCodeViewHolder holder, int position) {
        PromoCode promoCode = list.get(position);
        holder.layoutBinding.textViewPromoCode.setText(promoCode.getPromoCode());
        holder.layoutBinding.textViewDate.setText(Utils.localDate(promoCode.getDate()));
        // Category names are matched without regard to case. Each branch sets both the label and
        // the amount, so a recycled row never keeps text from another category.
        if (promoCode.getCategory().equalsIgnoreCase(AppKeyValue.FIRST_CHARGE)) {
            holder.layoutBinding.textViewAmountLabel.setText(context.getString(R.string.free_charging_session));
            // A first-charge code always stands for one session, so its stored value is not shown.
            holder.layoutBinding.textViewAmount.setText("1");
        } else if (promoCode.getCategory().equalsIgnoreCase(AppKeyValue.KWH)) {
            holder.layoutBinding.textViewAmountLabel.setText(context.getString(R.string.free_charging));
            holder.layoutBinding.textViewAmount.setText(Utils.kWhFormat(promoCode.getValue()) + context.getString(R.string._kwh));
        } else if (promoCode.getCategory().equalsIgnoreCase(AppKeyValue.TIME)) {
            holder.layoutBinding.textViewAmountLabel.setText(context.getString(R.string.free_charging));
            holder.layoutBinding.textViewAmount.setText(Utils.timeToHourMinute(context, promoCode.getValue()));
        } else {
            // This is the fallback for every category not matched above, including unknown ones,
            // which show as a currency amount.
            holder.layoutBinding.textViewAmountLabel.setText(context.getString(R.string.amount));
            holder.layoutBinding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(promoCode.getValue()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PromoCodeViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPromoCodeBinding layoutBinding;

        public PromoCodeViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemPromoCodeBinding.bind(view);
        }
    }

    /**
     * The position must already be in the list, since set throws for an index out of range. Only
     * that row is rebound.
     */
    public void replace(PromoCode promoCode, int position) {
        list.set(position, promoCode);
        notifyItemChanged(position);
    }

}
