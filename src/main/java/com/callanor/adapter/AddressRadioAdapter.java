/*
 * Binds each shipping address to a row with a radio button and edit and delete buttons. A single
 * selection is kept by storing the chosen position in RFIDViewModel's selected-address LiveData,
 * which every bind reads back. Edit and delete only report the position (and, for delete, the
 * address) to RFIDViewModel and leave the list unchanged here.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemAddressBinding;
import com.callanor.model.AddressInfo;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.RFIDViewModel;

import java.util.ArrayList;

/**
 * Single-choice list of shipping addresses. The choice, an edit and a delete each go to
 * RFIDViewModel; the list is held by reference, so the activity's changes show after a refresh.
 */
public class AddressRadioAdapter extends RecyclerView.Adapter<AddressRadioAdapter.AddressViewHolder> {

    private Activity activity;
    private CommonViewModel commonViewModel;
    private RFIDViewModel rfidViewModel;
    /**
     * Replaced by the constructor's list, which is kept as the same object rather than copied.
     */
    private ArrayList<AddressInfo> list = new ArrayList<>();

    public AddressRadioAdapter(Activity activity, CommonViewModel commonViewModel, RFIDViewModel rfidViewModel, ArrayList<AddressInfo> addressInfoList) {
        this.activity = activity;
        this.commonViewModel = commonViewModel;
        this.rfidViewModel = rfidViewModel;
        this.list = addressInfoList;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        // position is captured when the row is bound, and the click handlers below report that
        // value.
        final AddressInfo addressInfo = list.get(position);

        holder.layoutBinding.radioButton.setText(Utils.fromHtml(addressInfo.getAddress()));
        // Set on every bind because a reused holder keeps its old checked state.
        holder.layoutBinding.radioButton.setChecked(rfidViewModel.getSelectedAddressPosition().getValue() != null
                && rfidViewModel.getSelectedAddressPosition().getValue() == position);

        holder.layoutBinding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the row's position as the selection; the full refresh below then redraws
                // every row from that value.
                rfidViewModel.setSelectedAddressPosition(position);
                // A full refresh unchecks the row that was chosen before.
                notifyDataSetChanged();
            }
        });

        holder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the card acts as a tap on the radio button.
                holder.layoutBinding.radioButton.callOnClick();
            }
        });

        holder.layoutBinding.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Edit only reports the position to the view model; opening the address for
                // editing is left to whoever observes it.
                rfidViewModel.setAddressPosition(position);
            }
        });

        holder.layoutBinding.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Deletion goes through the view model with both position and address; the row
                // stays until the list changes and the adapter is notified.
                rfidViewModel.deleteShippingAddress(activity, position, addressInfo, commonViewModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever the shared list holds right now, so the caller's changes appear after a
        // notify.
        return list.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemAddressBinding layoutBinding;

        public AddressViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemAddressBinding.bind(view);
        }
    }
}
