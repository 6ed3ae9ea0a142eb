/*
 * Shows the user's electric vehicles in a RecyclerView with make and model plus year, a readable
 * connector list, plugin type and battery capacity. The connector text joins several connectors as
 * "A, B & C" and falls back to the vehicle's single connector type when the list is empty. The
 * "more" button opens a bottom-sheet menu with Edit, Delete and Cancel for that row's position.
 * The menu is shown in one shared BottomSheetDialog passed in by the caller.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutBottomSheetMenuBinding;
import com.callanor.databinding.LayoutItemEvBinding;
import com.callanor.model.EV;
import com.callanor.model.Menu;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.EVViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class EVAdapter extends RecyclerView.Adapter<EVAdapter.EvViewHolder>{

    private Context context;
    private ArrayList<EV> evList = new ArrayList<>();
    /**
     * Shared by all rows; each menu() call replaces its content.
     */
    private BottomSheetDialog bottomSheetDialog;
    private EVViewModel evViewModel;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    public EVAdapter(Context context, ArrayList<EV> evList, BottomSheetDialog bottomSheetDialog, EVViewModel evViewModel, CommonViewModel commonViewModel, UserViewModel userViewModel){
        this.context = context;
        this.evList = evList;
        this.bottomSheetDialog = bottomSheetDialog;
        this.evViewModel = evViewModel;
        this.commonViewModel = commonViewModel;
        this.userViewModel = userViewModel;
    }

    @NonNull
    @Override
    public EvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_ev, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvViewHolder holder, int position) {
        // Fields are read from an EV built from the list entry, not from the entry itself.
        EV ev = new EV(evList.get(position));

        // The year follows the make and model after a comma, as in "make model, year".
        holder.layoutBinding.textViewMakeModel.setText(Utils.fromHtml(ev.getMakeAndModel()) + ", " + ev.getYear());

        // Entries after the first get ", " before them, except the last, which gets " & ". For
        // three connectors A, B, C: i=0 gives "A", i=1 gives "A, B", i=2 gives "A, B & C". Two
        // connectors give "A & B"; one gives "A".
        String connectorType = "";
        if(ev.getConnectorList().size() > 0){
            for(int i=0; i<ev.getConnectorList().size(); i++){
                // The separator choice depends on whether text has already been built. If the
                // first connector maps to an empty string, the next one is added with no
                // separator.
                if(connectorType.length() > 0){
                    if(i + 1 == ev.getConnectorList().size()){ // Last element
                        connectorType = connectorType + " & " + Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                    }else{
                        connectorType = connectorType + ", " + Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                    }
                }else{
                    connectorType = connectorType + Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                }
            }
        }else{
            // Used only when the connector list is empty.
            connectorType = Utils.connectorType(context, ev.getConnectorType());
        }
        holder.layoutBinding.textViewConnector.setText(connectorType);

        holder.layoutBinding.textViewPluginType.setText(Utils.pluginType(context, ev.getPluginType()));

        // Capacity is formatted with Utils.kWhFormat and inserted into the s_kwh string resource.
        holder.layoutBinding.textViewCapacity.setText(String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(ev.getBatteryCapacity())));

        holder.layoutBinding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The position is the one captured when the row was bound.
                menu(context, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return evList.size();
    }

    /**
     * The options are always the same three; each Menu carries the row position and the context's
     * class.
     */
    private void menu(Context context, int position){
        LayoutBottomSheetMenuBinding layoutBinding = LayoutBottomSheetMenuBinding.inflate(LayoutInflater.from(context), null, false);

        ArrayList<Menu> list = new ArrayList<>();
        list.add(new Menu(context.getString(R.string.edit), context.getClass(), position));
        list.add(new Menu(context.getString(R.string.delete), context.getClass(), position));
        list.add(new Menu(context.getString(R.string.cancel), context.getClass(), position));

        // A one-column grid stacks the three options vertically.
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        layoutBinding.recyclerView.setAdapter(new MenuAdapter(context, list, R.layout.layout_menu_item_4, commonViewModel));
        layoutBinding.recyclerView.setHasFixedSize(true);

        // Replaces any earlier menu content in the shared dialog, then shows it.
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    public class EvViewHolder extends RecyclerView.ViewHolder{

        private LayoutItemEvBinding layoutBinding;

        public EvViewHolder(@NonNull View itemView){
            super(itemView);
            // The binding is created once per holder and reused across rebinds.
            layoutBinding = LayoutItemEvBinding.bind(itemView);
        }
    }
}
