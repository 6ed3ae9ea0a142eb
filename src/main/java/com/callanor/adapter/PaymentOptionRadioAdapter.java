/*
 * A RecyclerView adapter that shows payment options either as compact card tiles with a checkbox
 * (mini view) or as full rows with a radio button. One shared index, selectedPosition, holds the
 * chosen row. When PaymentViewModel is present, the adapter reports each selection to it. Each
 * bind parses the card's expiry, compares it with Utils.year() and Utils.month() to mark the card
 * expired or expiring soon, and then styles the row. Taps write the new index and call
 * notifyDataSetChanged, so every visible row rebinds against it. The miniView flag is fixed at
 * construction and picks both the inflated layout and the holder's binding, so those two places
 * must agree.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.WalletActivity;
import com.callanor.databinding.LayoutItemPaymentOptionBinding;
import com.callanor.databinding.LayoutItemPaymentOptionMiniViewBinding;
import com.callanor.model.PaymentOption;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;

import java.util.ArrayList;

public class PaymentOptionRadioAdapter extends RecyclerView.Adapter<PaymentOptionRadioAdapter.PaymentOptionViewHolder> {
    private Context context;
    /**
     * The constructors replace this with the caller's list reference, and getItemCount reads its
     * size.
     */
    private ArrayList<PaymentOption> list = new ArrayList<>();

    /**
     * -1 means nothing is selected. In full mode the first bind that sees -1 picks a default. In
     * mini view, -1 leaves each checkbox's current state untouched during bind.
     */
    private int selectedPosition = -1;
    /**
     * False for the first constructor. Chooses between the mini tile layout and the full radio
     * layout.
     */
    private boolean miniView;
    /**
     * Used only in full mode, where it recolours the card background.
     */
    private boolean primaryBackground;

    private PaymentViewModel paymentViewModel;
    /**
     * Only the first constructor sets this, so adapters built with the second one keep it null.
     * The action button checks for null before using it.
     */
    private CommonViewModel commonViewModel;

    public PaymentOptionRadioAdapter(Context context, ArrayList<PaymentOption> list, PaymentViewModel paymentViewModel, CommonViewModel commonViewModel, boolean primaryBackground) {
        this.context = context;
        this.list = list;
        this.paymentViewModel = paymentViewModel;
        this.commonViewModel = commonViewModel;
        this.primaryBackground = primaryBackground;

        this.miniView = false;
    }

    /**
     * Mini-view-capable constructor. It does not take a CommonViewModel, so closing the bottom
     * sheet from the action button is skipped.
     */
    public PaymentOptionRadioAdapter(Context context, ArrayList<PaymentOption> list, PaymentViewModel paymentViewModel, boolean primaryBackground, boolean miniView) {
        this.context = context;
        this.list = list;
        this.paymentViewModel = paymentViewModel;
        this.primaryBackground = primaryBackground;
        this.miniView = miniView;
    }

    /**
     * viewType is ignored, so all rows of one adapter share the layout chosen by miniView.
     */
    @NonNull
    @Override
    public PaymentOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (miniView) {
            return new PaymentOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_payment_option_mini_view, parent, false));
        } else {
            return new PaymentOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_payment_option, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentOptionViewHolder holder, int position) {
        PaymentOption option = list.get(position);

        // Falls back to 2000 when parsing fails. Any exception is swallowed, such as a null card
        // from getCreditCard() or non-numeric text. A value "2027" is longer than two characters
        // and is parsed directly. A value "27" goes through Utils.convertYearToFourDigits(27).
        int expiryYear = 2000;
        try {
            if (option.getCreditCard().getExpiryYear().length() > 2) {
                expiryYear = Integer.valueOf(option.getCreditCard().getExpiryYear());
            } else {
                expiryYear = Utils.convertYearToFourDigits(Integer.valueOf(option.getCreditCard().getExpiryYear()));
            }
        } catch (Exception ignored) {

        }

        // Falls back to 1 when the month is missing or not numeric.
        int expiryMonth = 01;
        try {
            expiryMonth = Integer.valueOf(option.getCreditCard().getExpiryMonth());
        } catch (Exception ignored) {

        }

        // The month test compares against Utils.month() + 1. For example, with a matching year and
        // Utils.month() returning 4, month 4 is expired, month 5 expires soon, and month 6 is
        // neither.
        boolean isExpired = false;
        boolean isExpireSoon = false;
        if (expiryYear < Utils.year()) {
            isExpired = true;
        } else if (expiryYear == Utils.year()) {
            if (expiryMonth < Utils.month() + 1) {
                isExpired = true;
            } else if (expiryMonth == Utils.month() + 1) {
                isExpireSoon = true;
            }
        }

        if (miniView) {
            // The listener is removed before setChecked so the programmatic check below doesn't
            // run the handler. That handler would otherwise change selectedPosition and call
            // notifyDataSetChanged during a bind.
            holder.layoutMiniViewBinding.checkBox.setOnCheckedChangeListener(null);
            if (selectedPosition > -1) {
                holder.layoutMiniViewBinding.checkBox.setChecked(selectedPosition == position ? true : false);
            }
            // Position 0 never shows the selected marker or selected background, even when its
            // checkbox is checked.
            boolean showSelected = holder.layoutMiniViewBinding.checkBox.isChecked() && position != 0;
            holder.layoutMiniViewBinding.imageViewSelected.setVisibility(showSelected ? View.VISIBLE : View.GONE);
            holder.layoutMiniViewBinding.imageViewBrand.setBackgroundResource(showSelected ? R.drawable.card_view_selected : R.drawable.card_view);


            // Holders are recycled, so the expired styling from a previous row is reset here
            // before this row decides its own.
            holder.layoutMiniViewBinding.imageViewBrandMask.setVisibility(View.GONE);
            holder.layoutMiniViewBinding.textViewCardExpired.setVisibility(View.GONE);
            holder.layoutMiniViewBinding.constraintLayout.setEnabled(true);
            holder.layoutMiniViewBinding.textViewCardNo.setTextColor(holder.cardNoColors);
            // A card id of 0 marks the add-card tile, which shows a plus icon and an "add" label
            // instead of a card.
            if (option.getCreditCard().getId() == 0) {
                holder.layoutMiniViewBinding.imageViewBrand.setImageResource(R.drawable.ic_add);
                holder.layoutMiniViewBinding.textViewCardNo.setText(context.getString(R.string._add));
            } else {
                holder.layoutMiniViewBinding.imageViewBrand.setImageResource(Utils.cardResource(option.getCreditCard().getCardType()));
                // The stored mask text inside the card number is shown as "....".
                holder.layoutMiniViewBinding.textViewCardNo.setText(option.getCreditCard().getCardNo().replace(AppKeyValue.CARD_MASK, "...."));
                if (isExpired) {
                    holder.layoutMiniViewBinding.constraintLayout.setEnabled(false);

                    holder.layoutMiniViewBinding.imageViewBrandMask.setVisibility(View.VISIBLE);
                    holder.layoutMiniViewBinding.textViewCardNo.setTextColor(Utils.getColor(context, R.color.secondary_text));
                    holder.layoutMiniViewBinding.textViewCardExpired.setVisibility(View.VISIBLE);
                    holder.layoutMiniViewBinding.textViewCardExpired.setText("(" + context.getString(R.string.expired) + ")");
                    holder.layoutMiniViewBinding.textViewCardExpired.setTextColor(Utils.getColor(context, R.color.red));
                }
            }

            // Checking a box stores the position, rebinds all rows so the others lose their check,
            // and informs the view model. Unchecking only clears selectedPosition, without
            // notifying the adapter or the view model.
            holder.layoutMiniViewBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            if (position == 0) {
                                holder.layoutMiniViewBinding.imageViewSelected.setVisibility(View.GONE);
                                holder.layoutMiniViewBinding.imageViewBrand.setBackgroundResource(R.drawable.card_view);
                            } else {
                                holder.layoutMiniViewBinding.imageViewSelected.setVisibility(View.VISIBLE);
                                holder.layoutMiniViewBinding.imageViewBrand.setBackgroundResource(R.drawable.card_view_selected);
                            }

                            selectedPosition = position;
                            notifyDataSetChanged();

                            if (paymentViewModel != null) {
                                paymentViewModel.setSelectedPosition(position);
                            }
                        } else {
                            holder.layoutMiniViewBinding.imageViewSelected.setVisibility(View.GONE);
                            holder.layoutMiniViewBinding.imageViewBrand.setBackgroundResource(R.drawable.card_view);
                            selectedPosition = -1;
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
            // For a saved card (id above 0), a tap toggles the checkbox, which runs the listener
            // above. For the add tile, the position is selected directly without any checkbox
            // change.
            holder.layoutMiniViewBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option.getCreditCard().getId() > 0) {
                        if (holder.layoutMiniViewBinding.checkBox.isChecked()) {
                            holder.layoutMiniViewBinding.checkBox.setChecked(false);
                        } else {
                            holder.layoutMiniViewBinding.checkBox.setChecked(true);
                        }
                    } else {
                        selectedPosition = position;
                        notifyDataSetChanged();

                        if (paymentViewModel != null) {
                            paymentViewModel.setSelectedPosition(position);
                        }
                    }
                }
            });
        } else {
            if (primaryBackground) {
                holder.layoutRadioButtonBinding.cardView.setCardBackgroundColor(Utils.getColor(context, R.color.primary_background));
            }

            // The first bind with no selection sets the default. It is index 0, unless the row
            // being bound has a disabled menu, in which case the next index, if one exists, is
            // chosen and only the view model is told.
            if (selectedPosition == -1) {
                if (option.getMenu() != null) {
                    if (option.getMenu().isDisabled()) {
                        // Example: with three rows where row 0 is a disabled menu, binding row 0
                        // sets selectedPosition to 1 and tells the view model 1. Row 1 then binds
                        // through the else branch and is checked. If the disabled row is the last
                        // one, selectedPosition stays -1 and the next bind decides again.
                        if (position + 1 < list.size()) {
                            selectedPosition = position + 1;
                            if (paymentViewModel != null) {
                                paymentViewModel.setSelectedPosition(selectedPosition);
                            }
                        }
                    } else {
                        // The default index is 0, but the view model is passed the bound row's
                        // position.
                        selectedPosition = 0;
                        holder.layoutRadioButtonBinding.radioButton.setChecked(selectedPosition == position ? true : false);

                        if (paymentViewModel != null) {
                            paymentViewModel.setSelectedPosition(position);
                        }
                    }
                } else {
                    selectedPosition = 0;
                    holder.layoutRadioButtonBinding.radioButton.setChecked(selectedPosition == position ? true : false);

                    if (paymentViewModel != null) {
                        paymentViewModel.setSelectedPosition(position);
                    }
                }
            } else {
                holder.layoutRadioButtonBinding.radioButton.setChecked(selectedPosition == position ? true : false);
            }

            // These reset the enabled state and title colour after recycling. titleColors holds
            // the layout's original colours, captured in the holder constructor.
            holder.layoutRadioButtonBinding.cardView.setEnabled(true);
            holder.layoutRadioButtonBinding.radioButton.setEnabled(true);
            holder.layoutRadioButtonBinding.textViewTitle.setTextColor(holder.titleColors);

            // Menu rows show an optional icon and a title and hide every card field. Card rows
            // below do the reverse.
            if (option.getMenu() != null) {
                if (option.getMenu().getImageDrawable() != null) {
                    holder.layoutRadioButtonBinding.imageViewIcon.setVisibility(View.VISIBLE);
                    holder.layoutRadioButtonBinding.imageViewIcon.setImageDrawable(option.getMenu().getImageDrawable());
                } else {
                    holder.layoutRadioButtonBinding.imageViewIcon.setVisibility(View.GONE);
                }
                holder.layoutRadioButtonBinding.textViewTitle.setText(option.getMenu().getTitle());
                holder.layoutRadioButtonBinding.textViewTitle.setVisibility(View.VISIBLE);
                holder.layoutRadioButtonBinding.buttonAction.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewNote.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewCardNo.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewPrimaryLabel.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewExpiryDateLabel.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewExpiryDate.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.imageViewBrand.setVisibility(View.GONE);

                // A disabled menu cannot be selected and is greyed out.
                if (option.getMenu().isDisabled()) {
                    holder.layoutRadioButtonBinding.cardView.setEnabled(false);
                    holder.layoutRadioButtonBinding.radioButton.setEnabled(false);
                    holder.layoutRadioButtonBinding.textViewTitle.setTextColor(Utils.getColor(context, R.color.tint));

                    // A disabled wallet entry adds an "add amount" button and a red low-balance
                    // note. That button is the only visible action on these rows.
                    if (option.getMenu().getDescription().equalsIgnoreCase(AppKeyValue.WALLET)) {
                        holder.layoutRadioButtonBinding.buttonAction.setVisibility(View.VISIBLE);
                        holder.layoutRadioButtonBinding.textViewNote.setVisibility(View.VISIBLE);
                        holder.layoutRadioButtonBinding.buttonAction.setText(context.getString(R.string.add_amount));
                        holder.layoutRadioButtonBinding.textViewNote.setText(context.getString(R.string.low_wallet_balance_add_amount_to_proceed));
                        holder.layoutRadioButtonBinding.textViewNote.setTextColor(Utils.getColor(context, R.color.red));
                    }
                }
            } else {
                // Card rows show the brand icon, the number, month/two-digit year, and a primary
                // label when the card is the default.
                holder.layoutRadioButtonBinding.imageViewBrand.setImageResource(Utils.cardResource(option.getCreditCard().getCardType()));
                holder.layoutRadioButtonBinding.textViewCardNo.setText(option.getCreditCard().getCardNo());
                holder.layoutRadioButtonBinding.textViewExpiryDate.setText(option.getCreditCard().getExpiryMonth() + "/" + option.getCreditCard().getExpiryYear2Digit());

                holder.layoutRadioButtonBinding.imageViewIcon.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewTitle.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.buttonAction.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewNote.setVisibility(View.GONE);
                holder.layoutRadioButtonBinding.textViewCardNo.setVisibility(View.VISIBLE);
                holder.layoutRadioButtonBinding.textViewExpiryDateLabel.setVisibility(View.VISIBLE);
                holder.layoutRadioButtonBinding.textViewExpiryDate.setVisibility(View.VISIBLE);
                holder.layoutRadioButtonBinding.imageViewBrand.setVisibility(View.VISIBLE);

                if (option.getCreditCard().getDefaultCard()) {
                    holder.layoutRadioButtonBinding.textViewPrimaryLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutRadioButtonBinding.textViewPrimaryLabel.setVisibility(View.GONE);
                }

                // The expiry colour is restored first so that a recycled row only turns red or
                // orange when this card is expired or expiring soon.
                holder.layoutRadioButtonBinding.textViewExpiryDate.setTextColor(holder.expiryDateColors);
                if (isExpired) {
                    holder.layoutRadioButtonBinding.textViewExpiryDate.setText(option.getCreditCard().getExpiryMonth() + "/" + option.getCreditCard().getExpiryYear2Digit() + " (" + context.getString(R.string.expired) + ")");
                    holder.layoutRadioButtonBinding.textViewExpiryDate.setTextColor(Utils.getColor(context, R.color.red));
                } else if (isExpireSoon) {
                    holder.layoutRadioButtonBinding.textViewExpiryDate.setText(option.getCreditCard().getExpiryMonth() + "/" + option.getCreditCard().getExpiryYear2Digit() + " (" + context.getString(R.string.expire_soon) + ")");
                    holder.layoutRadioButtonBinding.textViewExpiryDate.setTextColor(Utils.getColor(context, R.color.orange));
                }
            }

            // Any row's radio click becomes the single selection. The full rebind re-checks each
            // radio against selectedPosition in the else branch above.
            holder.layoutRadioButtonBinding.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();

                    if (paymentViewModel != null) {
                        paymentViewModel.setSelectedPosition(position);
                    }
                }
            });

            // Tapping the card runs the radio button's click handler, so both paths select the
            // same way.
            holder.layoutRadioButtonBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.layoutRadioButtonBinding.radioButton.callOnClick();
                }
            });
            // This button is made visible only on disabled wallet menu rows, where getMenu() is
            // set. The bottom sheet is asked to close before the wallet screen opens.
            holder.layoutRadioButtonBinding.buttonAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);

                    if (commonViewModel != null) {
                        commonViewModel.setCloseBottomSheet(true);
                    }

                    if (option.getMenu().getDescription().equalsIgnoreCase(AppKeyValue.WALLET)) {
                        context.startActivity(new Intent(context, WalletActivity.class));
                    }
                }
            });
        }
    }

    /**
     * One row per list entry, including menu entries and the add tile.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one of two bindings, chosen by the outer adapter's miniView, and only that binding is
     * non-null. onBindViewHolder reads the matching one under the same flag.
     */
    public class PaymentOptionViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPaymentOptionBinding layoutRadioButtonBinding;
        private LayoutItemPaymentOptionMiniViewBinding layoutMiniViewBinding;
        /**
         * These colours are captured from the freshly inflated layout so that binds can restore
         * the defaults after setting red, grey or orange text.
         */
        private ColorStateList cardNoColors;
        private ColorStateList titleColors;
        private ColorStateList expiryDateColors;

        public PaymentOptionViewHolder(@NonNull View itemView) {
            super(itemView);

            if (miniView) {
                layoutMiniViewBinding = LayoutItemPaymentOptionMiniViewBinding.bind(itemView);
                cardNoColors = layoutMiniViewBinding.textViewCardNo.getTextColors();
            } else {
                layoutRadioButtonBinding = LayoutItemPaymentOptionBinding.bind(itemView);
                titleColors = layoutRadioButtonBinding.textViewTitle.getTextColors();
                expiryDateColors = layoutRadioButtonBinding.textViewExpiryDate.getTextColors();
            }
        }
    }
}
