// Stand-in for rilixtech CountryCodePicker's Country (library not served here): a region's ISO code, English name
// and dialling code, the code taken from libphonenumber.
package com.rilixtech.widget.countrycodepicker;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;

    public Country(String iso) {
        this.iso = iso.toUpperCase(Locale.ROOT);
        this.phoneCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(this.iso));
        this.name = new Locale("", this.iso).getDisplayCountry(Locale.ENGLISH);
    }

    public String getIso() {
        return iso;
    }

    /** The dialling code without "+", e.g. "1". */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (+" + phoneCode + ")";
    }
}
