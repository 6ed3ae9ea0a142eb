/*
 * Turns a latitude and longitude into readable place data by reverse geocoding through the
 * platform Geocoder. Every public lookup first calls getGeocoderAddress, which asks for a single
 * English-language result and returns null when the geocoder cannot be reached. The caller then
 * reads fields from that first Address. getLocality joins the coarse place names into one string,
 * and the two getAddress overloads fill AddressInfo or LocationAddress models. The LatLng overload
 * also swaps the state name for a short code when the country is in
 * AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST.
 */
package com.callanor.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.callanor.R;
import com.callanor.model.AddressInfo;
import com.callanor.model.LocationAddress;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocationService
{
    /**
     * Joins sub-locality, locality, admin area and country with ", " and skips each null part. For
     * example, a null sub-locality with "Toronto", "Ontario" and "Canada" gives "Toronto, Ontario,
     * Canada". The not-found resource string is used only when no result comes back, so a result
     * whose four fields are all null yields an empty string.
     */
    public static String getLocality(Context context,double latitude, double longitude) {
        List<Address> addressList = getGeocoderAddress(context, latitude, longitude);
        String address = "";
        if (addressList != null && addressList.size() > 0) {
            String localityString = "";
            if (addressList.get(0).getSubLocality() != null) {
                localityString = addressList.get(0).getSubLocality();
            }
            if (addressList.get(0).getLocality() != null) {
                if (localityString.length() > 0) {
                    localityString += ", " + addressList.get(0).getLocality();
                } else {
                    localityString = addressList.get(0).getLocality();
                }
            }
            if (addressList.get(0).getAdminArea() != null) {
                if (localityString.length() > 0) {
                    localityString += ", " + addressList.get(0).getAdminArea();
                } else {
                    localityString = addressList.get(0).getAdminArea();
                }
            }
            if (addressList.get(0).getCountryName() != null) {
                if (localityString.length() > 0) {
                    localityString += ", " + addressList.get(0).getCountryName();
                } else {
                    localityString = addressList.get(0).getCountryName();
                }
            }

            address = localityString;
        } else {
            address = context.getString(R.string.location_not_found);
        }

        return address;
    }

    public static AddressInfo getAddress(Context context,double latitude, double longitude) {
        AddressInfo addressInfo = new AddressInfo();
        List<Address> addressList = getGeocoderAddress(context, latitude, longitude);
        if (addressList != null && addressList.size() > 0) {
            if (addressList.get(0).getSubLocality() != null) {
                addressInfo.setAddressLine1(addressList.get(0).getSubLocality());
            } else if (addressList.get(0).getLocality() != null) {
                addressInfo.setAddressLine1(addressList.get(0).getLocality());
            }

            if (addressList.get(0).getSubAdminArea() != null) {
                addressInfo.setCity(addressList.get(0).getSubAdminArea());
            }

            if (addressList.get(0).getAdminArea() != null) {
                addressInfo.setState(addressList.get(0).getAdminArea());
            }

            if (addressList.get(0).getCountryName() != null) {
                addressInfo.setCountry(addressList.get(0).getCountryName());
            }

            if (addressList.get(0).getPostalCode() != null) {
                addressInfo.setZipCode(addressList.get(0).getPostalCode());
            }
        }

        return addressInfo;
    }

    /**
     * The returned LocationAddress always carries the given LatLng, even when geocoding finds
     * nothing; in that case no other setter is called.
     */
    public static LocationAddress getAddress(Context context, LatLng latLng) {
        LocationAddress addressInfo = new LocationAddress();
        addressInfo.setLatLng(latLng);

        List<Address> addressList = getGeocoderAddress(context,latLng.latitude, latLng.longitude);
        if (addressList != null && addressList.size() > 0) {
            String line1 = "";
            if (addressList.get(0).getSubThoroughfare() != null) {
                line1 = addressList.get(0).getSubThoroughfare();
            }

            if (addressList.get(0).getThoroughfare() != null) {
                if (line1.length() > 0) {
                    line1 += ", " + addressList.get(0).getThoroughfare();
                } else {
                    line1 = addressList.get(0).getThoroughfare();
                }
            }

            addressInfo.setAddressLine1(line1);

            String line2 = "";
            if (addressList.get(0).getSubLocality() != null) {
                line2 = addressList.get(0).getSubLocality();
            }

            if (addressList.get(0).getLocality() != null) {
                if (addressList.get(0).getSubAdminArea() != null) {
                    if (!(addressList.get(0).getSubAdminArea().equalsIgnoreCase(addressList.get(0).getLocality()))) {
                        if (line2.length() > 0) {
                            line2 += ", " + addressList.get(0).getLocality();
                        } else {
                            line2 = addressList.get(0).getLocality();
                        }
                    }
                } else {
                    addressInfo.setCity(addressList.get(0).getLocality());
                }
            }

            addressInfo.setAddressLine2(line2);

            if (addressList.get(0).getSubAdminArea() != null) {
                addressInfo.setCity(addressList.get(0).getSubAdminArea());
            }

            if (addressList.get(0).getAdminArea() != null) {
                addressInfo.setState(addressList.get(0).getAdminArea());
            }

            if (addressList.get(0).getCountryName() != null) {
                addressInfo.setCountry(addressList.get(0).getCountryName());
            }

            if (addressList.get(0).getPostalCode() != null) {
                addressInfo.setZipCode(addressList.get(0).getPostalCode());
            }

            // Countries with a state dropdown store the state as its ISO code
            if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(addressInfo.getCountry())
                    && addressInfo.getState().length() > 0) {
                // The name and code arrays are read as parallel lists: a state name's index in the
                // first picks its code in the second. The arrays named for the United States are
                // the default, and they are replaced by the Canada arrays when the country matches
                // the first entry of the dropdown country list.
                List<String> states = Arrays.asList(context.getResources().getStringArray(R.array.list_of_united_states_province));
                List<String> statesISO = Arrays.asList(context.getResources().getStringArray(R.array.list_of_united_states_province_ios_2));

                if (addressInfo.getCountry().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(0))) {
                    states = Arrays.asList(context.getResources().getStringArray(R.array.list_of_canada_province));
                    statesISO = Arrays.asList(context.getResources().getStringArray(R.array.list_of_canada_province_iso_2));
                }

                // When the state name is not in the list, indexOf returns -1 and get throws. The
                // catch then leaves the geocoder's full state name in place.
                try {
                    String state = statesISO.get(states.indexOf(addressInfo.getState()));
                    addressInfo.setState(state);
                } catch (Exception ignored){}
            }
        }

        return addressInfo;
    }

    /**
     * Requests at most one result, in English whatever the device locale. An IOException from the
     * geocoder service is logged and becomes a null return, so callers check for both null and an
     * empty list.
     */
    public static List<Address> getGeocoderAddress(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        List<Address> addressList = null;

        List<Address> address = null;

        try {
            address = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            Log.e("LocationTracker", "Impossible to connect to Geocoder"+ e);
        }

        if (address != null)
            addressList = address;

        return addressList;
    }
}
