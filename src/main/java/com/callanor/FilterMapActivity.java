/*
 * Builds a filter screen for map charger clusters and hands the chosen Filter to MapViewModel.
 * setData fills every section from a Filter: saved EVs, or a fixed connector-type list when none
 * are saved; charger type, status and price checkboxes; and network lists split into own and
 * partner networks. Checkbox clicks go through getOnCheckedChanged, which toggles values in the
 * working filter field. Apply turns those toggles and the fixed checkboxes into Filter lists,
 * passes the Filter to MapViewModel.setClusterFilter and finishes. Apply relies on evList,
 * networkList and roamingNetworkList, which only setData fills, and setData runs once the network
 * LiveData delivers a non-empty list.
 */
package com.callanor;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.callanor.databinding.ActivityFilterMapBinding;
import com.callanor.model.EV;
import com.callanor.model.Filter;
import com.callanor.model.Network;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.MapViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterMapActivity extends AppCompatActivity {

    private ActivityFilterMapBinding binding;

    private MapViewModel mapViewModel;
    private CommonViewModel commonViewModel;

    /**
     * Working Filter for this screen. setData replaces it with the reference it receives rather
     * than a copy, so checkbox listeners and Apply change that object in place.
     */
    private Filter filter = new Filter();

    /**
     * Saved EVs, reloaded from User on each setData call. Compatibility checkbox ids are positions
     * in this list.
     */
    private List<EV> evList = new ArrayList<>();

    /**
     * Networks from CommonViewModel, split by setData into own networks (empty uid) and partner
     * networks. Apply reads both lists to turn the chosen names into ids and uids.
     */
    private List<Network> networkList = new ArrayList<>();
    private List<Network> roamingNetworkList = new ArrayList<>();

    /**
     * Assigned only in setData's no-saved-EV branch. The connector expand handler reads its size
     * to work out the full height.
     */
    private List<String> connectorTypeList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this activity by ViewModelProvider(this).
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);

        binding = ActivityFilterMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starting visibility only. setData recomputes both cards from the list sizes.
        binding.cardViewNetwork.setVisibility(View.VISIBLE);
        binding.cardViewRoamingNetwork.setVisibility(View.GONE);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                onBackPressed();
            }
        });

        binding.buttonClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // Clear only rebuilds the screen from a fresh Filter. Nothing reaches MapViewModel
                // until Apply is tapped.
                setData(new Filter());
            }
        });

        binding.textConnectorTypeExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // The direction comes from the current label text. Expanded height is the first
                // row's height times the row count, and collapsed height is five rows. Example:
                // rows 96 px high and 12 types give 1152 px expanded and 480 px collapsed. setData
                // makes this label visible only in the branch that also fills connectorTypeList
                // and the rows.
                if (binding.textConnectorTypeExpand.getText().toString().equalsIgnoreCase
                        (getString(R.string.show_more))) {
                    Utils.expandOrColapse
                            (binding.linearLayoutConnectorType, (binding.linearLayoutConnectorType.getChildAt(0).getHeight() * connectorTypeList.size()));

                    binding.textConnectorTypeExpand.setText(getString(R.string.show_less));
                } else {
                    Utils.expandOrColapse
                            (binding.linearLayoutConnectorType, (binding.linearLayoutConnectorType.getChildAt(0).getHeight() * 5));

                    binding.textConnectorTypeExpand.setText(getString(R.string.show_more));
                }
            }
        });

        binding.textNetworkExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // Same height rule as the connector section, using the first network row and
                // networkList.size(). Any exception thrown while measuring or resizing is caught
                // and ignored, so the label keeps its text.
                try {
                    if (binding.textNetworkExpand.getText().toString().equalsIgnoreCase
                            (getString(R.string.show_more))) {
                        Utils.expandOrColapse
                                (binding.linearLayoutNetwork, (binding.linearLayoutNetwork.getChildAt(0).getHeight() * networkList.size()));

                        binding.textNetworkExpand.setText(getString(R.string.show_less));
                    } else {
                        Utils.expandOrColapse
                                (binding.linearLayoutNetwork, (binding.linearLayoutNetwork.getChildAt(0).getHeight() * 5));

                        binding.textNetworkExpand.setText(getString(R.string.show_more));
                    }
                } catch (Exception e) {
                }
            }
        });

        binding.textRoamingNetworkExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // Partner-network version of the same toggle, sized by roamingNetworkList.
                // Exceptions are swallowed the same way.
                try {
                    if (binding.textRoamingNetworkExpand.getText().toString().equalsIgnoreCase
                            (getString(R.string.show_more))) {
                        Utils.expandOrColapse
                                (binding.linearLayoutRoamingNetwork, (binding.linearLayoutRoamingNetwork.getChildAt(0).getHeight() * roamingNetworkList.size()));

                        binding.textRoamingNetworkExpand.setText(getString(R.string.show_less));
                    } else {
                        Utils.expandOrColapse
                                (binding.linearLayoutRoamingNetwork, (binding.linearLayoutRoamingNetwork.getChildAt(0).getHeight() * 5));

                        binding.textRoamingNetworkExpand.setText(getString(R.string.show_more));
                    }
                } catch (Exception e) {
                }
            }
        });

        // These change listeners only report an event. They also fire when setData calls
        // setChecked and the state actually changes, not only on user taps.
        binding.checkBoxPriceFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Utils.googleAnalyticsEvent(getBaseContext(), "main_filter_price");
            }
        });

        binding.checkBoxStatusAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Utils.googleAnalyticsEvent(getBaseContext(), "main_filter_status");
            }
        });

        binding.buttonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // Marks the filter as active, then rebuilds each list field from the current
                // selections.
                filter.filter = true;
                filter.favourite = binding.checkBoxFavourite.isChecked();

                // With saved EVs, connectorType is recomputed from the selected EVs: each EV whose
                // id is in filter.ev contributes its connectors' display names, with duplicates
                // skipped by the contains check. Example: EV one has connectors X and Y, EV two
                // has X, both selected, giving [X, Y].
                if (evList.size() > 0) {
                    filter.connectorType.clear();

                    for (int i = 0; i < evList.size(); i++) {
                        if (filter.ev.contains(evList.get(i).getId())) {
                            EV ev = evList.get(i);

                            // EVs with a connector list contribute each entry wrapped in
                            // EV.Connector. Otherwise the EV's single getConnectorType is used.
                            if (ev.getConnectorList().size() > 0) {
                                for (int j = 0; j < ev.getConnectorList().size(); j++) {
                                    if (!filter.connectorType.contains
                                            (Utils.connectorType(FilterMapActivity.this, new EV.Connector
                                                    (ev.getConnectorList().get(j)).getConnectorType()))) {
                                        filter.connectorType.add
                                                (Utils.connectorType(FilterMapActivity.this, new EV.Connector
                                                        (ev.getConnectorList().get(j)).getConnectorType()));
                                    }
                                }
                            } else {
                                if (!filter.connectorType.contains
                                        (Utils.connectorType(FilterMapActivity.this, ev.getConnectorType()))) {
                                    filter.connectorType.add
                                            (Utils.connectorType(FilterMapActivity.this, ev.getConnectorType()));
                                }
                            }
                        }
                    }

                    Utils.googleAnalyticsEvent(getBaseContext(), "main_filter_apply");
                }

                // Both lists are cleared first so Apply can run on a reused Filter without piling
                // up entries.
                filter.chargerType.clear();
                filter.capacity.clear();

                if (binding.checkBoxChargerTypeAC.isChecked())
                    filter.chargerType.add(AppKeyValue.AC);

                // Each DC box adds its own capacity level, and ticking any of them adds the full
                // DC_CHARGER_TYPE set once. Example: AC plus DC Fast gives chargerType [AC, all DC
                // types] and capacity [DC_LEVEL_2].
                boolean found = false;

                if (binding.checkBoxChargerTypeDC.isChecked()) {
                    found = true;

                    filter.capacity.add(AppKeyValue.DC_LEVEL_1);
                }

                if (binding.checkBoxChargerTypeDCFast.isChecked()) {
                    found = true;

                    filter.capacity.add(AppKeyValue.DC_LEVEL_2);
                }

                if (binding.checkBoxChargerTypeDCUltraFast.isChecked()) {
                    found = true;

                    filter.capacity.add(AppKeyValue.DC_LEVEL_3);
                }

                if (found) {
                    filter.chargerType.addAll(AppKeyValue.DC_CHARGER_TYPE());
                }

                filter.status.clear();

                // One checkbox stands for three status values. setData ticks it again if any one
                // of the three is present.
                if (binding.checkBoxStatusAvailable.isChecked()) {
                    filter.status.add(AppKeyValue.AVAILABLE);
                    filter.status.add(AppKeyValue.REMOVED);
                    filter.status.add(AppKeyValue.RESERVED);
                }

                filter.price.free = binding.checkBoxPriceFree.isChecked();

                // The checkboxes store network names in networkString, and this step turns them
                // back into ids by matching names against networkList. If two networks share a
                // name, both ids are added.
                filter.network.clear();
                for (int i = 0; i < networkList.size(); i++) {
                    if (filter.networkString.contains(networkList.get(i).getName())) {
                        filter.network.add(networkList.get(i).getId());
                    }
                }

                filter.roamingNetwork.clear();
                // Partner networks are matched by name the same way but stored by uid, not id.
                for (int i = 0; i < roamingNetworkList.size(); i++) {
                    if (filter.roamingNetworkString.contains(roamingNetworkList.get(i).getName())) {
                        filter.roamingNetwork.add(roamingNetworkList.get(i).getUid());
                    }
                }

                // The filter is handed over before finish, so the map gets it from the view model.
                mapViewModel.setClusterFilter(FilterMapActivity.this, filter);

                finish();
            }
        });

        commonViewModel.getNetworks().observe(this, new Observer<ArrayList<Network>>() {
            @Override
            public void onChanged(ArrayList<Network> networks) {
                // Each non-empty emission rebuilds the whole screen from the view model's current
                // cluster filter. A null or empty list leaves the screen unfilled.
                if (networks != null && networks.size() > 0) {
                    setData(mapViewModel.getClusterFilter().getValue());
                }
            }
        });

        // Fetches only when the cached list is empty; getValue() must be non-null here. If the
        // list is already filled, LiveData gives the current value to the observer above once it
        // becomes active, which runs setData.
        if (commonViewModel.getNetworks().getValue().size() == 0) {
            commonViewModel.getNetworks(FilterMapActivity.this, true, commonViewModel);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without calling setClusterFilter.
        super.onBackPressed();

        finish();
    }

    /**
     * Returns a click listener that picks the Filter field from the button's tag string and
     * toggles the button's value in it: add if missing, remove if present. Tags are compared
     * case-insensitively with string resources, so setData must set the same resource as tag.
     */
    View.OnClickListener getOnCheckedChanged(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button.getTag().toString().equalsIgnoreCase(getString(R.string.compatibility))) {
                    // For compatibility rows the button id is the row's position in evList, so ids
                    // must match setData's loop index. Example: tapping the box with id 2 toggles
                    // evList.get(2).getId() in filter.ev. Keeping the id boxed means remove gets
                    // an object, so on a list it removes by value, not by index.
                    Long id = evList.get(button.getId()).getId();

                    if (filter.ev.contains(id)) {
                        filter.ev.remove(id);
                    } else {
                        filter.ev.add(id);
                    }

                    Utils.googleAnalyticsEvent(getBaseContext(), "main_filter_charger");
                } else if (button.getTag().toString().equalsIgnoreCase(getString(R.string.connector_type))) {
                    // Connector types are toggled by label, so filter.connectorType holds display
                    // names, the same strings as the resource array.
                    if (filter.connectorType.contains(button.getText().toString())) {
                        filter.connectorType.remove(button.getText().toString());
                    } else {
                        filter.connectorType.add(button.getText().toString());
                    }

                    Utils.googleAnalyticsEvent(getBaseContext(), "main_filter_connector");
                } else if (button.getTag().toString().equalsIgnoreCase(getString(R.string.our_network))) {
                    // Network toggles change only the name lists. Apply turns them into ids and
                    // uids.
                    if (filter.networkString.contains(button.getText().toString())) {
                        filter.networkString.remove(button.getText().toString());
                    } else {
                        filter.networkString.add(button.getText().toString());
                    }
                } else if (button.getTag().toString().equalsIgnoreCase(getString(R.string.partner_networks))) {
                    if (filter.roamingNetworkString.contains(button.getText().toString())) {
                        filter.roamingNetworkString.remove(button.getText().toString());
                    } else {
                        filter.roamingNetworkString.add(button.getText().toString());
                    }
                }
            }
        };
    }

    private void setData(Filter filter) {
        // Stores the given Filter as the working filter, then sets every section's checkboxes from
        // it. Clear calls this with a fresh Filter, and the network observer with the view
        // model's.
        this.filter = filter;

        // Without a session the favourite card is hidden and the compatible-connector card's
        // margins are set to zero.
        if (!User.session()) {
            binding.cardViewFavourite.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    binding.cardViewCompatibleConnectorType.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            binding.cardViewCompatibleConnectorType.setLayoutParams(layoutParams);
        }

        binding.checkBoxFavourite.setChecked(filter.favourite);

        evList = User.getEvList();
        // With saved EVs one row per EV is shown and the generic connector-type card is hidden.
        // Connector types are then worked out from the selected EVs at Apply time.
        if (evList.size() > 0) {
            binding.cardViewCompatibleConnectorType.setVisibility(View.VISIBLE);
            binding.cardViewConnectorType.setVisibility(View.GONE);

            binding.linearLayoutCompatibleConnectorType.removeAllViews();

            for (int i = 0; i < evList.size(); i++) {
                EV ev = evList.get(i);

                View view = LayoutInflater.from(FilterMapActivity.this).inflate(R.layout.layout_ev_checkbox, null);

                TextView textViewTitle = view.findViewById(R.id.textViewTitle);

                TextView textViewConnector = view.findViewById(R.id.textViewConnector);

                CheckBox checkBox = view.findViewById(R.id.checkBox);
                // The id is the loop index that the listener uses to look up the EV. The title
                // view, not the checkbox text, shows the make and model.
                checkBox.setId(i);
                checkBox.setText(String.valueOf(ev.getId()));
                checkBox.setTag(getString(R.string.compatibility));
                checkBox.setChecked(filter.ev.contains(ev.getId()));
                checkBox.setOnClickListener(getOnCheckedChanged(checkBox));

                textViewTitle.setText(Utils.fromHtml(ev.getMakeAndModel()));

                // The connector label is joined with ", " between entries and " & " before the
                // last. Example: A, B, C gives "A, B & C", two give "A & B", one gives "A".
                String connector = "";

                if (ev.getConnectorList().size() > 0) {
                    for (int j = 0; j < ev.getConnectorList().size(); j++) {
                        if (connector.length() > 0) {
                            if (j + 1 == ev.getConnectorList().size()) {
                                connector += " & " + Utils.connectorType(FilterMapActivity.this, new EV.Connector (ev.getConnectorList().get(j)).getConnectorType());
                            } else {
                                connector += ", " + Utils.connectorType(FilterMapActivity.this, new EV.Connector (ev.getConnectorList().get(j)).getConnectorType());
                            }
                        } else {
                            connector = Utils.connectorType(FilterMapActivity.this, new EV.Connector (ev.getConnectorList().get(j)).getConnectorType());
                        }
                    }
                } else {
                    connector = Utils.connectorType(FilterMapActivity.this, ev.getConnectorType());
                }

                textViewConnector.setText(connector);

                binding.linearLayoutCompatibleConnectorType.addView(view);
            }
        } else { //No Saved EV
            binding.cardViewCompatibleConnectorType.setVisibility(View.GONE);
            binding.cardViewConnectorType.setVisibility(View.VISIBLE);

            // Without saved EVs, connector types are picked directly from the resource array
            // list_of_connector_types.
            connectorTypeList = Arrays.asList(getResources().getStringArray(R.array.list_of_connector_types));

            binding.linearLayoutConnectorType.removeAllViews();

            for (int i = 0; i < connectorTypeList.size(); i++) {
                CheckBox checkBox = (CheckBox) ((LayoutInflater)
                        this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.layout_checkbox, null);
                checkBox.setId(i);
                checkBox.setText(connectorTypeList.get(i));
                checkBox.setTextColor(Utils.getColor(FilterMapActivity.this, R.color.primary_text));
                // The icon goes from display name to type code to drawable resource, and is tinted
                // with the icon color.
                checkBox.setCompoundDrawablesWithIntrinsicBounds(
                        Utils.getFilteredDrawable(
                                FilterMapActivity.this, Utils.connectorTypeResource
                                        (Utils.connectorTypeCode(FilterMapActivity.this, connectorTypeList.get(i)), ""), R.color.icon),
                        null, null, null);
                checkBox.setCompoundDrawablePadding(Utils.convertDpToPixel(4));
                checkBox.setTag(getString(R.string.connector_type));
                // Pre-checked when filter.connectorType contains this display name.
                checkBox.setChecked(filter.connectorType.contains(connectorTypeList.get(i)));
                checkBox.setOnClickListener(getOnCheckedChanged(checkBox));

                binding.linearLayoutConnectorType.addView(checkBox);
            }

            // More than five types collapses the list to a fixed height and resets the label to
            // show_more.
            if (connectorTypeList.size() > 5) {
                Utils.expandOrColapse(binding.linearLayoutConnectorType, 576);

                binding.textConnectorTypeExpand.setText(getString(R.string.show_more));
                binding.textConnectorTypeExpand.setVisibility(View.VISIBLE);
            } else {
                binding.textConnectorTypeExpand.setVisibility(View.GONE);
            }
        }

        // All four are cleared before re-ticking, because setData may be called with a different
        // Filter than the one shown.
        binding.checkBoxChargerTypeAC.setChecked(false);
        binding.checkBoxChargerTypeDC.setChecked(false);
        binding.checkBoxChargerTypeDCFast.setChecked(false);
        binding.checkBoxChargerTypeDCUltraFast.setChecked(false);

        if (filter.chargerType.contains(AppKeyValue.AC)) {
            binding.checkBoxChargerTypeAC.setChecked(true);
        }

        // Capacity entries are compared case-insensitively. Values other than the three DC levels
        // tick nothing.
        for (int i = 0; i < filter.capacity.size(); i++) {
            if (filter.capacity.get(i).equalsIgnoreCase(AppKeyValue.DC_LEVEL_1)) {
                binding.checkBoxChargerTypeDC.setChecked(true);
            } else if (filter.capacity.get(i).equalsIgnoreCase(AppKeyValue.DC_LEVEL_2)) {
                binding.checkBoxChargerTypeDCFast.setChecked(true);
            } else if (filter.capacity.get(i).equalsIgnoreCase(AppKeyValue.DC_LEVEL_3)) {
                binding.checkBoxChargerTypeDCUltraFast.setChecked(true);
            }
        }

        binding.checkBoxStatusAvailable.setChecked(false);

        for (int i = 0; i < filter.status.size(); i++) {
            if (filter.status.get(i).equalsIgnoreCase(AppKeyValue.AVAILABLE) ||
                    filter.status.get(i).equalsIgnoreCase(AppKeyValue.RESERVED) ||
                    filter.status.get(i).equalsIgnoreCase(AppKeyValue.REMOVED)) {
                binding.checkBoxStatusAvailable.setChecked(true);
            }
        }

        binding.checkBoxPriceFree.setChecked(filter.price.free);

        // One spinner drawable is shared as the placeholder for every logo load in both network
        // lists.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(this, R.color.secondary), PorterDuff.Mode.SRC_IN);
        circularProgressDrawable.start();

        // New lists are built on each call, so Apply always reads the split made by the last
        // setData.
        networkList = new ArrayList<>();
        roamingNetworkList = new ArrayList<>();

        // Networks without a uid are our own, the rest are roaming partners
        for (int i = 0; i < commonViewModel.getNetworks().getValue().size(); i++) {
            // getUid() must be non-null for every network.
            if (commonViewModel.getNetworks().getValue().get(i).getUid().length() == 0) {
                networkList.add(commonViewModel.getNetworks().getValue().get(i));
            } else {
                roamingNetworkList.add(commonViewModel.getNetworks().getValue().get(i));
            }
        }

        binding.linearLayoutNetwork.removeAllViews();

        for (int i = 0; i < networkList.size(); i++) {
            View view = LayoutInflater.from(FilterMapActivity.this).inflate(R.layout.layout_image_checkbox, null);

            ImageView imageView = view.findViewById(R.id.imageView);

            CheckBox checkBox = view.findViewById(R.id.checkBox);
            checkBox.setId(i);
            checkBox.setText(networkList.get(i).getName());
            checkBox.setTag(getString(R.string.our_network));
            // Pre-checked by network id from filter.network, not by the name list the listener
            // toggles.
            checkBox.setChecked(filter.network.contains(networkList.get(i).getId()));
            checkBox.setOnClickListener(getOnCheckedChanged(checkBox));

            // The network whose id equals AppConfig.ORG_ID gets a disabled checkbox, so taps can't
            // toggle it. Its checked state still comes from filter.network.
            if(networkList.get(i).getId().longValue() == AppConfig.ORG_ID){

                checkBox.setEnabled(false);
            }

            // A logo is loaded only for a non-empty URL. A failed load shows ic_dim_photo.
            if (networkList.get(i).getLogo().length() > 0) {
                Glide.with(this).
                        load(networkList.get(i).getLogo())
                        .fitCenter()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_dim_photo)
                        .into(imageView);
            }

            binding.linearLayoutNetwork.addView(view);
        }

        // The own-network card is hidden when no network has an empty uid.
        if (networkList.size() > 0) {
            binding.cardViewNetwork.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewNetwork.setVisibility(View.GONE);
        }

        // More than six rows collapses the list and shows the expand label.
        if (networkList.size() > 6) {
            Utils.expandOrColapse(binding.linearLayoutNetwork, 576);

            binding.textNetworkExpand.setText(getString(R.string.show_more));
            binding.textNetworkExpand.setVisibility(View.VISIBLE);
        } else {
            binding.textNetworkExpand.setVisibility(View.GONE);
        }

        binding.linearLayoutRoamingNetwork.removeAllViews();

        for (int i = 0; i < roamingNetworkList.size(); i++) {
            View view = LayoutInflater.from(FilterMapActivity.this).inflate(R.layout.layout_image_checkbox, null);

            ImageView imageView = view.findViewById(R.id.imageView);

            CheckBox checkBox = view.findViewById(R.id.checkBox);
            checkBox.setId(i);
            checkBox.setText(roamingNetworkList.get(i).getName());
            checkBox.setTag(getString(R.string.partner_networks));
            // Partner rows are pre-checked by uid from filter.roamingNetwork.
            checkBox.setChecked(filter.roamingNetwork.contains(roamingNetworkList.get(i).getUid()));
            checkBox.setOnClickListener(getOnCheckedChanged(checkBox));

            if (roamingNetworkList.get(i).getLogo().length() > 0) {
                Glide.with(this).
                        load(roamingNetworkList.get(i).getLogo())
                        .fitCenter()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_dim_photo)
                        .into(imageView);
            }

            binding.linearLayoutRoamingNetwork.addView(view);
        }

        // The partner card is shown only when at least one network has a uid.
        if (roamingNetworkList.size() > 0) {
            binding.cardViewRoamingNetwork.setVisibility(View.VISIBLE);
        } else {
            binding.cardViewRoamingNetwork.setVisibility(View.GONE);
        }

        if (roamingNetworkList.size() > 6) {
            Utils.expandOrColapse(binding.linearLayoutRoamingNetwork, 576);

            binding.textRoamingNetworkExpand.setText(getString(R.string.show_more));
            binding.textRoamingNetworkExpand.setVisibility(View.VISIBLE);
        } else {
            binding.textRoamingNetworkExpand.setVisibility(View.GONE);
        }
    }

}
