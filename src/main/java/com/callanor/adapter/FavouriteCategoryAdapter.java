/*
 * Shows favourite categories in a RecyclerView in one of three modes fixed at construction: a
 * selectable chip, a radio button, or a plain row with a name, a station count and a more button.
 * Two flags chosen by the constructor drive three places: onCreateViewHolder, the view holder's
 * binding and onBindViewHolder. All three test the flags in the same order, so the inflated layout
 * always matches the binding that is used. Selection changes are written back onto the category
 * itself and then handed to the favourite view model. The more button opens a bottom-sheet menu,
 * and MenuAdapter passes the chosen entry to the common view model.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutBottomSheetMenuBinding;
import com.callanor.databinding.LayoutItemFavoriteCategoryBinding;
import com.callanor.databinding.LayoutItemFavoriteCategorySelectorBinding;
import com.callanor.databinding.LayoutRadioButtonBinding;
import com.callanor.model.Favourite;
import com.callanor.model.Menu;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class FavouriteCategoryAdapter extends RecyclerView.Adapter<FavouriteCategoryAdapter.FavoriteCategoryViewHolder> {
    /**
     * Replaced by the list passed to either constructor, which Java assigns by reference; the
     * selected flags of its categories are changed in place when rows are toggled.
     */
    private ArrayList<Favourite.Category> list = new ArrayList<>();
    private Context context;
    /**
     * Mode flags: selectorView takes priority over radioButton, and with both false the plain row
     * with the more button is used.
     */
    private boolean selectorView;
    private boolean radioButton;
    /**
     * Only set by the first constructor; menu() shows its entries inside this dialog.
     */
    private BottomSheetDialog bottomSheetDialog;

    private CommonViewModel commonViewModel;
    private FavouriteViewModel favouriteViewModel;

    private int selectedPosition = -1;

    /**
     * Plain-row mode, which supplies the bottom sheet and common view model that the more menu
     * needs.
     */
    public FavouriteCategoryAdapter(Context context, ArrayList<Favourite.Category> list, BottomSheetDialog bottomSheetDialog, FavouriteViewModel favouriteViewModel, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.bottomSheetDialog = bottomSheetDialog;
        this.favouriteViewModel = favouriteViewModel;
        this.commonViewModel = commonViewModel;
        selectorView = false;
        radioButton = false;
    }

    /**
     * Selector or radio mode; the bottom sheet and common view model are left null, and only the
     * plain-row menu reads them.
     */
    public FavouriteCategoryAdapter(Context context, ArrayList<Favourite.Category> list, boolean selectorView, boolean radioButton, FavouriteViewModel favouriteViewModel) {
        this.context = context;
        this.list = list;
        this.selectorView = selectorView;
        this.radioButton = radioButton;
        this.favouriteViewModel = favouriteViewModel;
    }

    @NonNull
    @Override
    public FavoriteCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same test order as the view holder constructor, so the inflated layout matches the
        // binding it creates.
        if (selectorView) {
            return new FavoriteCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_favorite_category_selector, parent, false));
        } else if (radioButton) {
            return new FavoriteCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_radio_button, parent, false));
        } else {
            return new FavoriteCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_favorite_category, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteCategoryViewHolder holder, final int position) {
        final Favourite.Category category = list.get(position);

        if (selectorView) {
            holder.layoutSelectorBinding.chip.setText(Utils.fromHtml(category.getName()));
            // The chip's selection and colours come from the category's stored flag: selected uses
            // the secondary colours, otherwise the white button colours.
            holder.layoutSelectorBinding.chip.setSelected(category.getSelected());
            if (category.getSelected()) {
                holder.layoutSelectorBinding.chip.setChipBackgroundColor(Utils.colorStateList(context, R.color.secondary_light));
                holder.layoutSelectorBinding.chip.setChipStrokeColor(Utils.colorStateList(context, R.color.secondary));
            } else {
                holder.layoutSelectorBinding.chip.setChipBackgroundColor(Utils.colorStateList(context, R.color.button_white_background));
                holder.layoutSelectorBinding.chip.setChipStrokeColor(Utils.colorStateList(context, R.color.button_white_border));
            }
            // The listener flips the stored flag rather than copying isChecked, then sends the
            // category to the view model; the chip's colours only change when the row is bound
            // again.
            holder.layoutSelectorBinding.chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    category.setSelected(!category.getSelected());
                    favouriteViewModel.setCategory(category);
                }
            });
        } else if (radioButton) {
            // Cleared before setChecked so that restoring a recycled row's state does not fire the
            // previous row's listener and toggle the wrong category.
            holder.layoutRadioButtonBinding.radioButton.setOnCheckedChangeListener(null);
            holder.layoutRadioButtonBinding.radioButton.setChecked(category.getSelected());
            holder.layoutRadioButtonBinding.radioButton.setText(Utils.fromHtml(category.getName()));
            holder.layoutRadioButtonBinding.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the change to checked is acted on, and unchecking is ignored; the
                    // stored flag is flipped, so false becomes true, and any exception from the
                    // update is swallowed.
                    if (isChecked) {
                        try {
                            category.setSelected(!category.getSelected());
                            favouriteViewModel.setCategory(category);
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        } else {
            holder.layoutBinding.textViewName.setText(Utils.fromHtml(category.getName()));

            // Counts above one use the plural string and 0 or 1 the singular one: a count of 3
            // formats d_stations with 3, while a count of 1 formats d_station with 1.
            if (category.getCount() > 1)
                holder.layoutBinding.textViewCount.setText(String.format(context.getString(R.string.d_stations), category.getCount()));
            else
                holder.layoutBinding.textViewCount.setText(String.format(context.getString(R.string.d_station), category.getCount()));

            holder.layoutBinding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    // Passes the position captured at bind time, so each menu entry carries this
                    // row's index.
                    menu(context, position);
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds a bottom-sheet list of edit, delete and cancel entries, each tagged with the
     * context's class and the row position. MenuAdapter with layout_menu_item_4 sends a tapped
     * entry to commonViewModel.setMenuSelected, so whoever observes that view model decides what
     * each action does; nothing here dismisses the sheet.
     */
    private void menu(Context context, int position) {

        LayoutBottomSheetMenuBinding binding = LayoutBottomSheetMenuBinding.inflate(LayoutInflater.from(context), null, false);

        // This local list shadows the categories field and holds only the three menu entries.
        ArrayList<Menu> list = new ArrayList<>();
        list.add(new Menu(context.getString(R.string.edit), context.getClass(), position));
        list.add(new Menu(context.getString(R.string.delete), context.getClass(), position));
        list.add(new Menu(context.getString(R.string.cancel), context.getClass(), position));

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        binding.recyclerView.setAdapter(new MenuAdapter(context, list, R.layout.layout_menu_item_4, commonViewModel));
        binding.recyclerView.setHasFixedSize(true);

        // The shared dialog's content is replaced on each call, so repeated taps reuse one sheet.
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Binds exactly one of the three layouts according to the outer adapter's flags; the other two
     * bindings stay null, so onBindViewHolder must only touch the binding for the current mode.
     */
    public class FavoriteCategoryViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemFavoriteCategoryBinding layoutBinding;
        private LayoutItemFavoriteCategorySelectorBinding layoutSelectorBinding;
        private LayoutRadioButtonBinding layoutRadioButtonBinding;

        public FavoriteCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            if (selectorView)
                layoutSelectorBinding = LayoutItemFavoriteCategorySelectorBinding.bind(itemView);
            else if (radioButton)
                layoutRadioButtonBinding = LayoutRadioButtonBinding.bind(itemView);
            else layoutBinding = LayoutItemFavoriteCategoryBinding.bind(itemView);

        }
    }
}
