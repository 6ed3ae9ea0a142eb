/*
 * Binds each transaction row from the caller's list into the shared promo code item layout. One
 * credit flag, derived per row, drives both the sign and the colour of the amount. The amount
 * label shows the raw type text, and the currency symbol comes from each transaction rather than
 * from the user.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.api.UserResponse;
import com.callanor.databinding.LayoutItemPromoCodeBinding;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * Lists wallet transactions: description, date, type and amount. Credits and rewards show in
 * green with a plus sign, everything else in red with a minus sign.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    private Context context;
    private ArrayList<UserResponse.TransactionHistoryData.Transaction> list = new ArrayList<>();

    public TransactionHistoryAdapter(Context context, ArrayList<UserResponse.TransactionHistoryData.Transaction> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_promo_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        UserResponse.TransactionHistoryData.Transaction transaction = list.get(position);
        // getType must be non-null; matching ignores case and only the credit and reward keys
        // count, so any other or unknown type shows as a debit.
        boolean credit = transaction.getType().equalsIgnoreCase(AppKeyValue.CREDIT) || transaction.getType().equalsIgnoreCase(AppKeyValue.REWARD);

        holder.layoutBinding.textViewPromoCode.setText(Utils.fromHtml(transaction.getDescription()));
        holder.layoutBinding.textViewDateLabel.setText(context.getString(R.string.date));
        holder.layoutBinding.textViewDate.setText(Utils.localDateTime(transaction.getDate()));
        holder.layoutBinding.textViewAmountLabel.setText(transaction.getType());
        // The sign comes from the type alone and the number is taken as absolute. For example, a
        // debit stored as -25 or 25 shows as minus, symbol, then 25 formatted, and a reward of 10
        // shows as plus, symbol, then 10 formatted.
        holder.layoutBinding.textViewAmount.setText((credit ? "+" : "-") + Utils.fromHtml(transaction.getCurrencySymbol()) + Utils.currencyFormat(Math.abs(transaction.getAmount())));
        // The colour is set on every bind so a recycled row never keeps the previous transaction's
        // colour.
        holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, credit ? R.color.green : R.color.red));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPromoCodeBinding layoutBinding;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemPromoCodeBinding.bind(itemView);
        }
    }
}
