/*
 * Shows saved payment cards in a RecyclerView with brand icon, card number, expiry date, default
 * badge and auto-reload indicator. While binding, it compares the card's expiry against
 * Utils.year() and Utils.month() to mark the card as expired (red) or expiring soon (orange). The
 * "more" button opens a bottom-sheet menu whose options depend on the default, auto-reload and
 * expired state. replace() swaps in one updated card and redraws only that row.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutBottomSheetMenuBinding;
import com.callanor.databinding.LayoutItemCreditCardBinding;
import com.callanor.model.CreditCard;
import com.callanor.model.Menu;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder>{

    private Context context;
    private ArrayList<CreditCard> list = new ArrayList<>();
    /**
     * One dialog is shared by every row; each call to menu() replaces its content.
     */
    private BottomSheetDialog bottomSheetDialog;
    private CommonViewModel commonViewModel;

    public CreditCardAdapter(Context context, ArrayList<CreditCard> list, BottomSheetDialog bottomSheetDialog, CommonViewModel commonViewModel){
        this.context = context;
        this.list = list;
        this.bottomSheetDialog = bottomSheetDialog;
        this.commonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public CreditCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreditCardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_credit_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CreditCardViewHolder holder, int position) {
        CreditCard creditCard = list.get(position);

        holder.layoutBinding.imageViewBrand.setImageResource(Utils.cardResource(creditCard.getCardType()));
        holder.layoutBinding.textViewCardNo.setText(creditCard.getCardNo());

        // Starts at 2000 and stays there if the year can't be parsed. Years longer than two
        // characters are parsed as they are, so "2027" becomes 2027. Shorter values go through
        // Utils.convertYearToFourDigits.
        int expiryYear = 2000;
        try{
            if(creditCard.getExpiryYear().length() > 2){
                expiryYear = Integer.valueOf(creditCard.getExpiryYear());
            }else{
                expiryYear = Utils.convertYearToFourDigits(Integer.valueOf(creditCard.getExpiryYear()));
            }
        }catch (Exception e){}

        // Falls back to 1 when the month is null or non-numeric.
        int expiryMonth = 1;
        try{
            expiryMonth = Integer.valueOf(creditCard.getExpiryMonth());
        }catch (Exception e){}

        boolean expired = false;
        boolean expiringSoon = false;
        // A card is expired when its year is earlier than Utils.year(). In the same year, it is
        // expired when its month is below Utils.month()+1 and expiring soon when equal. For
        // example, if Utils.month() returns 5, month 5 is expired, 6 is expiring soon and 7 is
        // neither.
        if(expiryYear < Utils.year()){
            expired = true;
        }else if(expiryYear == Utils.year()){
            if(expiryMonth < Utils.month()+1){
                expired = true;
            }else if(expiryMonth == Utils.month()+1){
                expiringSoon = true;
            }
        }

        holder.layoutBinding.textViewExpiryDate.setText(creditCard.getExpiryMonth() + "/" + creditCard.getExpiryYear2Digit());
        // Restores the layout's original colors first, because a recycled holder may still show
        // the red or orange set for another card.
        holder.layoutBinding.textViewExpiryDate.setTextColor(holder.expiryDateColors);
        if(expired){
            holder.layoutBinding.textViewExpiryDate.setText(creditCard.getExpiryMonth() + "/" + creditCard.getExpiryYear2Digit() + " (" + context.getString(R.string.expired) + ")");
            holder.layoutBinding.textViewExpiryDate.setTextColor(Utils.getColor(context, R.color.red));
        }else if(expiringSoon){
            holder.layoutBinding.textViewExpiryDate.setText(creditCard.getExpiryMonth() + "/" + creditCard.getExpiryYear2Digit() + " (" + context.getString(R.string.expire_soon) + ")");
            holder.layoutBinding.textViewExpiryDate.setTextColor(Utils.getColor(context, R.color.orange));
        }

        // Hidden first, then shown only for the default card, so a recycled row never keeps a
        // stale badge.
        holder.layoutBinding.textViewDefault.setVisibility(View.GONE);
        if(creditCard.getDefaultCard()) holder.layoutBinding.textViewDefault.setVisibility(View.VISIBLE);

        holder.layoutBinding.constraintLayoutAutoReload.setVisibility(View.GONE);
        // getAutoReload() is dereferenced without a null check, so each card needs an auto-reload
        // object.
        if(creditCard.getAutoReload().getFlag()) holder.layoutBinding.constraintLayoutAutoReload.setVisibility(View.VISIBLE);

        // expired may be reassigned above, so the anonymous listener needs this never-reassigned
        // copy.
        boolean finalCardExpired = expired; // Without this error will occur
        holder.layoutBinding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The flags and position are those captured when this row was bound.
                menu(context, position, creditCard.getDefaultCard(), creditCard.getAutoReload().getFlag(), finalCardExpired);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ArrayList.set throws IndexOutOfBoundsException for a position outside the list. Only the
     * changed row is rebound.
     */
    public void replace(CreditCard creditCard, int position){
        list.set(position, creditCard);
        notifyItemChanged(position);
    }

    /**
     * "Set as default" appears only for a card that is neither default nor expired. With auto
     * reload on, the only other option is "Disable auto reload" and there is no Delete. With it
     * off, "Enable auto reload" is added unless the card is expired, and Delete is always added.
     * Cancel always comes last. For example, an expired non-default card without auto reload gets
     * Delete and Cancel.
     */
    private void menu(Context context, int position, boolean defaultCard, boolean autoReload, boolean expired){
        LayoutBottomSheetMenuBinding layoutBinding = LayoutBottomSheetMenuBinding.inflate(LayoutInflater.from(context), null, false);

        ArrayList<Menu> list = new ArrayList<>();
        if(!defaultCard && !expired){
            list.add(new Menu(context.getString(R.string.set_as_default_card), context.getClass(), position));
        }
        if(autoReload){
            list.add(new Menu(context.getString(R.string.disable_auto_reload), context.getClass(), position));
        }else{
            if(!expired){
                list.add(new Menu(context.getString(R.string.enable_auto_reload), context.getClass(), position));
            }
            list.add(new Menu(context.getString(R.string.delete), context.getClass(), position));
        }
        list.add(new Menu(context.getString(R.string.cancel), context.getClass(), position));

        // A one-column grid lays the options out as a vertical list.
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        layoutBinding.recyclerView.setAdapter(new MenuAdapter(context, list, R.layout.layout_menu_item_4, commonViewModel));
        layoutBinding.recyclerView.setHasFixedSize(true);

        // setContentView replaces whatever an earlier menu placed in the shared dialog before it
        // is shown again.
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    public class CreditCardViewHolder extends RecyclerView.ViewHolder{

        private LayoutItemCreditCardBinding layoutBinding;
        private ColorStateList expiryDateColors;

        public CreditCardViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemCreditCardBinding.bind(itemView);
            // Captured at creation, before any bind changes the color, so bindings can always
            // reset to the layout's colors.
            expiryDateColors = layoutBinding.textViewExpiryDate.getTextColors();
        }
    }
}
