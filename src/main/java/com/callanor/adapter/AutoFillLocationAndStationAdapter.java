/*
 * Shows search suggestions for a typed query as a list: a station-search row for the query itself,
 * followed by place predictions from the Google Places autocomplete web service. getFilter's
 * performFiltering builds the rows on the filter's worker thread and calls autocomplete
 * synchronously for the request and the JSON parsing. publishResults then swaps the rows into
 * listFiltered and redraws the list. Each row is a String[4] of main text, secondary text, a type
 * marker and a place id, and the marker picks the row's look in onBindViewHolder. Tapping a row
 * hands its array to the FilterAdapterListener given to the constructor.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemAutofillBinding;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Utils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoFillLocationAndStationAdapter extends RecyclerView.Adapter<AutoFillLocationAndStationAdapter.FilterViewHolder> implements Filterable {

    private Context context;
    private FilterAdapterListener listener;
    /**
     * performFiltering fills a list of its own on each pass on the filter's worker thread. The
     * displayed listFiltered is replaced only in publishResults on the main thread.
     */
    private List<String[]> listFilteredTemp = new ArrayList<>();
    /**
     * These are the rows currently shown. getItemCount, onBindViewHolder and the click handler all
     * index into this list, and it changes only in publishResults, which is followed by
     * notifyDataSetChanged.
     */
    private List<String[]> listFiltered = new ArrayList<>();

    public AutoFillLocationAndStationAdapter(Context context, FilterAdapterListener filterAdapterListener) {
        this.context = context;
        this.listener = filterAdapterListener;
    }

    /**
     * Keeps the title's typeface and colors as inflated. A recycled row that was made bold for the
     * station-search entry can then be put back to the plain look when it next shows a location.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemAutofillBinding layoutBinding;
        private Typeface titleTypeface;
        private ColorStateList titleColors;

        public FilterViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemAutofillBinding.bind(view);
            titleTypeface = layoutBinding.textViewTitle.getTypeface();
            titleColors = layoutBinding.textViewTitle.getTextColors();
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterViewHolder filterViewHolder = new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_autofill, parent, false));
        // Each holder gets one listener, set when it is created. The listener reads the holder's
        // adapter position at click time, so it follows whatever item is bound now. If the holder
        // has no position, the get throws and the click is ignored.
        filterViewHolder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                try {
                    listener.onFilterSelected(listFiltered.get(filterViewHolder.getBindingAdapterPosition()));
                } catch (Exception e) {/*Do nothing*/}
            }
        });
        return filterViewHolder;
    }

    @Override
    public void onBindViewHolder(AutoFillLocationAndStationAdapter.FilterViewHolder holder, int position) {
        try {
            // The position is read from the holder; a missing or out-of-range position throws and
            // leaves the row unchanged. Element 2 is LOCATION_SEARCH for Places rows and empty for
            // the station-search row, so the station row takes the else branch.
            String[] array = listFiltered.get(holder.getBindingAdapterPosition());
            if (array[2].equalsIgnoreCase(AppKeyValue.LOCATION_SEARCH)) {//Location Search
                holder.layoutBinding.imageViewIcon.setImageResource(R.drawable.ic_location);
                holder.layoutBinding.textViewTitle.setText(Utils.fromHtml(array[0]));
                holder.layoutBinding.textViewTitle.setTypeface(holder.titleTypeface);
                holder.layoutBinding.textViewTitle.setTextColor(holder.titleColors);
                holder.layoutBinding.textViewDescription.setText(Utils.fromHtml(array[1]));
                holder.layoutBinding.imageViewArrow.setVisibility(View.GONE);
                holder.layoutBinding.divider.setVisibility(View.GONE);
            } else {
                holder.layoutBinding.imageViewIcon.setImageResource(R.drawable.ic_search);
                holder.layoutBinding.textViewTitle.setText(context.getString(R.string.search_for_station_));
                holder.layoutBinding.textViewTitle.setTypeface(holder.layoutBinding.textViewTitle.getTypeface(), Typeface.BOLD);
                holder.layoutBinding.textViewTitle.setTextColor(Utils.getColor(context, R.color.default_text));

                holder.layoutBinding.textViewDescription.setText(Utils.fromHtml(array[1]));
                holder.layoutBinding.textViewDescription.setTextColor(Utils.getColor(context, R.color.default_text));
                holder.layoutBinding.imageViewArrow.setVisibility(View.VISIBLE);
                holder.layoutBinding.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {/*Do nothing*/}
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<String[]> listFilteredTemp = new ArrayList<>();
                try {
                    // The station-search row needs more than two characters after trimming, so
                    // "abc" gets one and "ab" does not. A null charSequence throws here and is
                    // swallowed; the null check below then skips the request, which leaves an
                    // empty result.
                    String query = Utils.leftRightTrim(charSequence.toString());
                    if (query.length() > 2) {
                        // Element 1 carries the query for display, and elements 0, 2 and 3 stay
                        // empty; the empty element 2 marks the row as not a location.
                        String[] strData = {"", query, "", "",};
                        listFilteredTemp.add(strData);//This is for station search
                    }
                } catch (Exception e) {/*Do nothing*/}

                // The Places request tests the untrimmed length and needs at least two characters.
                // So "ab" is sent as it is, while " a " (length 3) is sent trimmed to "a".
                if (charSequence != null && charSequence.length() > 1) {
                    listFilteredTemp.addAll(autocomplete(Utils.leftRightTrim(charSequence.toString())));
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = listFilteredTemp;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    listFiltered.clear();
                    // Copied rather than shared, so a later filtering pass cannot change what
                    // is displayed.
                    listFiltered.addAll((ArrayList<String[]>) filterResults.values);
                    notifyDataSetChanged();
                } catch (Exception e) {/*Do nothing*/}
            }
        };
    }

    public interface FilterAdapterListener {
        void onFilterSelected(String[] filter);
    }

    /**
     * Runs a blocking HTTP GET to the Places autocomplete endpoint and returns one row per
     * prediction. The request carries the API key from resources and the input URL-encoded as
     * UTF-8. URL or connection errors are logged and give an empty list, and the connection is
     * disconnected in finally. A reply other than 200 leaves the body empty, so the JSON parse
     * below fails, is logged, and an empty list is returned.
     */
    public ArrayList<String[]> autocomplete(String input) {
        ArrayList<String[]> listData = new ArrayList<>();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            String autoCompleteUrl = "?key=" + context.getString(R.string.google_maps_key);
            String searchText = "&input=" + URLEncoder.encode(input, "utf8");
            URL url = new URL(AppConfig.GOOGLE_API_URL + "place/autocomplete/json" + autoCompleteUrl + "&sensor=false" + searchText);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            if (conn.getResponseCode() == 200) {
                // Reads the body in 1024-char chunks until the end of the stream, using the
                // reader's default charset.
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                char[] buff = new char[1024];
                int read;
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } else {
                Toast.makeText(context.getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            AppLogger.log("placeSeatch", "Error processing Places API URL: " + e);
            return listData;
        } catch (IOException e) {
            AppLogger.log("placeSeatch", "Error connecting to Places API: " + e);
            return listData;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // main_text and place_id are required. A prediction missing either one throws
            // JSONException, which ends the loop but keeps the rows already added. secondary_text
            // is optional and becomes an empty string when absent.
            JSONArray predsJsonArray = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            for (int i = 0; i < predsJsonArray.length(); i++) {
                String[] strArr = new String[4];
                JSONObject itemJo = predsJsonArray.getJSONObject(i);
                JSONObject subItem = itemJo.getJSONObject("structured_formatting");
                strArr[0] = subItem.getString("main_text");
                strArr[1] = subItem.optString("secondary_text");

                // This marker makes onBindViewHolder show the location icon and the place texts.
                // Element 3 keeps the place_id for the listener.
                strArr[2] = AppKeyValue.LOCATION_SEARCH;
                strArr[3] = itemJo.getString("place_id");
                listData.add(strArr);
            }
        } catch (JSONException e) {
            AppLogger.log("placeSeatch", "Cannot process JSON results: " + e);
        }
        return listData;
    }
}
