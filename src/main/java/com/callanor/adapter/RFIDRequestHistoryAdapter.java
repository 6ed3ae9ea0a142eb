/*
 * Reuses the promo code item layout and puts order fields into its labelled slots: the code slot
 * holds the order id, and the amount label holds the card count. Rows are bound straight from the
 * caller's list, which must be non-null, and nothing is written back.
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
import com.callanor.model.RFID;
import com.callanor.model.User;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * Lists the RFID card orders: order id, order date, number of cards and amount paid.
 */
public class RFIDRequestHistoryAdapter extends RecyclerView.Adapter<RFIDRequestHistoryAdapter.RequestViewHolder> {
    private Context context;
    private ArrayList<RFID.RFIDRequestHistory> list = new ArrayList<>();

    public RFIDRequestHistoryAdapter(Context context, ArrayList<RFID.RFIDRequestHistory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_promo_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        RFID.RFIDRequestHistory request = list.get(position);
        // The order id and the count are filled into format strings from resources, so the wording
        // lives in the string files.
        holder.layoutBinding.textViewPromoCode.setText(String.format(context.getString(R.string.order_id_s), request.getOrderId()));
        holder.layoutBinding.textViewDateLabel.setText(context.getString(R.string.ordered_on));
        holder.layoutBinding.textViewDate.setText(Utils.localDate(request.getDateTime()));
        // A null count shows as 0 and a null amount as 0.0, so an order without these fields still
        // binds instead of failing on unboxing.
        holder.layoutBinding.textViewAmountLabel.setText(String.format(context.getString(R.string.d_cards), request.getCount() == null ? 0 : request.getCount()));
        // The symbol comes from User.getCurrencySymbol for every row, not from the order itself.
        holder.layoutBinding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(request.getAmount() == null ? 0.0 : request.getAmount()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPromoCodeBinding layoutBinding;

        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemPromoCodeBinding.bind(itemView);
        }
    }
}
