// Stand-in for rilixtech CountryCodePicker (library not served here): a row showing the selected country's name code
// and dialling code with an arrow; a tap (or showCountryCodePickerDialog) opens a list of the master countries,
// searchable, and picking one selects it and tells the listener. Codes come from libphonenumber, names from Locale.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends LinearLayout {
    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private final TextView selectedCountryView;
    private final int dialogTheme;
    private List<Country> masterCountries;
    private Country selected;
    private OnCountryChangeListener listener;
    private boolean showPhoneCode = true, showNameCode = true, dialogSearch = true;
    private Integer dialogTextColor;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** defStyleAttr, when given, is the theme of the selection dialog. */
    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only LinearLayout sees attrs: none of the library's own ccp_ XML attributes are read
        // here, so those settings must be made in code.
        super(context, attrs);
        dialogTheme = defStyleAttr;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedCountryView = new TextView(context);
        selectedCountryView.setId(R.id.selected_country_tv);
        addView(selectedCountryView);
        ImageView arrow = new ImageView(context);
        arrow.setId(R.id.arrow_imv);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrow);
        setOnClickListener(v -> showCountryCodePickerDialog());
        setCountryForNameCode(Locale.getDefault().getCountry());
        if (selected == null) setCountryForNameCode("US");
    }

    /** Limits the selection dialog to these comma-separated ISO codes; none valid means all countries. */
    public void setCustomMasterCountries(String nameCodes) {
        List<Country> countries = new ArrayList<>();
        for (String code : nameCodes == null ? new String[0] : nameCodes.split(",")) {
            Country country = country(code.trim());
            if (country != null) countries.add(country);
        }
        masterCountries = countries.isEmpty() ? null : countries;
    }

    public void setCountryForNameCode(String nameCode) {
        Country country = country(nameCode);
        if (country != null) {
            selected = country;
            showSelected();
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected.getPhoneCode();
    }

    public String getSelectedCountryNameCode() {
        return selected.getIso();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void hidePhoneCode(boolean hide) {
        showPhoneCode = !hide;
        showSelected();
    }

    public void hideNameCode(boolean hide) {
        showNameCode = !hide;
        showSelected();
    }

    public void setTextColor(int color) {
        selectedCountryView.setTextColor(color);
    }

    public void setDialogTextColor(int color) {
        dialogTextColor = color;
    }

    public void setSelectionDialogShowSearch(boolean show) {
        dialogSearch = show;
    }

    public void showCountryCodePickerDialog() {
        ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(getContext(), android.R.layout.simple_list_item_1, masterCountries()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (dialogTextColor != null) view.setTextColor(dialogTextColor);
                return view;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), dialogTheme);
        if (dialogSearch) {
            EditText search = new EditText(getContext());
            search.setHint(android.R.string.search_go);
            search.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { adapter.getFilter().filter(s); }
            });
            builder.setCustomTitle(search);
        }
        builder.setAdapter(adapter, (dialog, which) -> {
            selected = adapter.getItem(which);
            showSelected();
            if (listener != null) listener.onCountrySelected(selected);
        });
        builder.show();
    }

    private List<Country> masterCountries() {
        if (masterCountries != null) return new ArrayList<>(masterCountries);
        List<Country> all = new ArrayList<>();
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) all.add(new Country(region));
        all.sort(Comparator.comparing(Country::getName));
        return all;
    }

    private static Country country(String nameCode) {
        if (nameCode == null || nameCode.length() != 2) return null;
        Country country = new Country(nameCode);
        return country.getPhoneCode().equals("0") ? null : country;
    }

    private void showSelected() {
        if (selected == null) return;
        String text = showNameCode ? selected.getIso() : "";
        if (showPhoneCode) text = (text + " +" + selected.getPhoneCode()).trim();
        selectedCountryView.setText(text);
    }
}
