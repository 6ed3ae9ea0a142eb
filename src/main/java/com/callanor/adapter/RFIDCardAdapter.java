/*
 * Binds each card row from the caller's list and routes its action tap to RFIDViewModel, passing
 * along the context and the shared CommonViewModel; the adapter itself never changes the list. The
 * row's colour, label and the call made on tap all follow from one activated flag computed per
 * bind.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemRfidCardBinding;
import com.callanor.model.RFID;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.RFIDViewModel;

import java.util.ArrayList;

/**
 * Lists the user's RFID cards. The action on each card deactivates an activated card and
 * activates any other; RFIDViewModel reloads the list afterwards.
 */
public class RFIDCardAdapter extends RecyclerView.Adapter<RFIDCardAdapter.RFIDCardViewHolder> {
    private Context context;
    private ArrayList<RFID.RFIDCard> list = new ArrayList<>();
    private RFIDViewModel rfidViewModel;
    private CommonViewModel commonViewModel;

    public RFIDCardAdapter(Context context, ArrayList<RFID.RFIDCard> list, RFIDViewModel rfidViewModel, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.rfidViewModel = rfidViewModel;
        this.commonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public RFIDCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RFIDCardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_rfid_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RFIDCardViewHolder holder, int position) {
        // The row works on a new RFIDCard built from the list entry; the listener below captures
        // this object and the flag, so a tap acts on the state seen at the last bind.
        RFID.RFIDCard rfidCard = new RFID.RFIDCard(list.get(position));
        // The status must be non-null; the match with AppKeyValue.ACTIVATED ignores case, and any
        // other status counts as not activated.
        boolean activated = rfidCard.getStatus().equalsIgnoreCase(AppKeyValue.ACTIVATED);

        // The card type line shows the raw status in brackets, e.g. type RFID with status
        // Activated gives "RFID (Activated)".
        holder.layoutBinding.textViewCardType.setText(rfidCard.getCardType() + " (" + rfidCard.getStatus() + ")");
        holder.layoutBinding.textViewRFIDHex.setText(rfidCard.getRfidHex());
        holder.layoutBinding.imageView.setColorFilter(Utils.getColor(context, activated ? R.color.secondary : R.color.gray_light));
        holder.layoutBinding.textAction.setText(context.getString(activated ? R.string.deactivate : R.string.activate));
        holder.layoutBinding.textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Only the card's hex value is set on the request; the same request type is sent
                // for both activation and deactivation.
                RFID.RFIDStatusChange rfidStatusChange = new RFID.RFIDStatusChange();
                rfidStatusChange.rfidHex = rfidCard.getRfidHex();
                if (activated) {
                    rfidViewModel.deActivateRFIDCard(context, rfidStatusChange, commonViewModel);
                } else {
                    rfidViewModel.activateRFIDCard(context, rfidStatusChange, commonViewModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RFIDCardViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemRfidCardBinding layoutBinding;

        public RFIDCardViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemRfidCardBinding.bind(itemView);
        }
    }
}
