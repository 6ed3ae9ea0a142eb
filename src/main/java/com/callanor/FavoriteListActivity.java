/*
 * Shows the signed-in user's favourite stations as a vertical list, with a horizontal row of
 * category chips above it that filters the list. onCreate sets up the views and attaches observers
 * to FavouriteViewModel LiveData, and onResume asks the view model for the favourites around
 * latLng. The station observer fills stationList. The category observer builds categoryList with
 * an "All" chip in front, and chip taps come back through getCategory into setCategoryData, which
 * re-sorts the chips and rebuilds stationFilteredList. A remove request from the list opens
 * alertRemove, and the screen closes when CommonViewModel or a local broadcast names this class.
 */
package com.callanor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.FavouriteCategoryAdapter;
import com.callanor.adapter.StationAdapter;
import com.callanor.databinding.ActivityFavoriteListBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.SiteToStation;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class FavoriteListActivity extends AppCompatActivity {
    private ActivityFavoriteListBinding binding;
    private FavouriteViewModel favouriteViewModel;
    private CommonViewModel commonViewModel;
    private ArrayList<Favourite.Category> categoryList;
    private LatLng latLng;
    private ArrayList<SiteToStation.Station> stationList;
    private ArrayList<SiteToStation.Station> stationFilteredList;

    @Override
    protected void attachBaseContext(Context base) {
        // Passes the base context through LocaleHelper.onAttach before the activity uses it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        favouriteViewModel = new ViewModelProvider(this).get(FavouriteViewModel.class);

        binding = ActivityFavoriteListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        categoryList = new ArrayList<>();
        // Chips scroll horizontally and stations scroll vertically, each in its own RecyclerView.
        binding.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewCategory.setHasFixedSize(true);

        // Stays (0, 0) unless the GPSTracker check at the end of onCreate can read a location;
        // retry and onResume send whichever value is current.
        latLng = new LatLng(0, 0);
        stationList = new ArrayList<>();
        stationFilteredList = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                favouriteViewModel.favouriteList(FavoriteListActivity.this, latLng, commonViewModel);
            }
        });

        binding.buttonCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                startActivity(new Intent(getBaseContext(), FavoriteCategoryActivity.class));
            }
        });

        // Starting state before any data arrives: the category button is disabled and grey, and
        // the divider, chip row and station list are hidden.
        binding.buttonCategory.setEnabled(false);
        binding.buttonCategory.setBackgroundResource(R.drawable.button_gray_dark);
        binding.devider2.setVisibility(View.GONE);
        binding.recyclerViewCategory.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);

        // Gives progress a starting value of false, so the list observers have a value to unbox
        // when they read getProgress().getValue().
        favouriteViewModel.setProgress(false);
        favouriteViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    // While loading, the category controls are disabled and hidden again. In both
                    // states the station list and error layout are hidden here; later observers
                    // show them again.
                    if (aBoolean) {
                        binding.buttonCategory.setEnabled(false);
                        binding.buttonCategory.setBackgroundResource(R.drawable.button_gray_dark);
                        binding.devider2.setVisibility(View.GONE);
                        binding.recyclerViewCategory.setVisibility(View.GONE);
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });

        favouriteViewModel.getStationList().observe(this, new Observer<ArrayList<SiteToStation.Station>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation.Station> stationList1) {
                try {
                    // The non-short-circuit | evaluates both sides and skips the update while
                    // loading is in progress or when no list was posted.
                    if (favouriteViewModel.getProgress().getValue() | stationList1 == null) {
                        return;
                    }

                    // Clearing the filtered list makes alertRemove index into the full stationList
                    // until a chip filters the list again.
                    stationFilteredList.clear();

                    stationList.clear();
                    // The elements are copied into the activity's own list, so the clear() calls
                    // here and in setCategoryData work on that list and not on the list the view
                    // model posted.
                    for (int i = 0; i < stationList1.size(); i++) {
                        stationList.add(stationList1.get(i));
                    }

                    binding.buttonCategory.setEnabled(true);
                    binding.buttonCategory.setBackgroundResource(R.drawable.button_secondary);
                    binding.recyclerViewCategory.setVisibility(View.VISIBLE);

                    // The adapter is bound to the unfiltered list; setCategoryData replaces it
                    // with a filtered adapter when a chip is tapped.
                    binding.recyclerView.setAdapter(new StationAdapter(FavoriteListActivity.this, stationList, R.layout.layout_item_station_favourite, favouriteViewModel));
                    if (stationList.size() > 0) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty result while online posts ErrorIdentifier(true) so the error
                        // observer takes over the display; offline, nothing is posted here.
                        if (Connectivity.isOnline(FavoriteListActivity.this)) {
                            favouriteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        favouriteViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four flags lead to the error layout; any other ErrorIdentifier is
                    // ignored.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(FavoriteListActivity.this,
                                errorIdentifier,
                                binding.recyclerView,
                                binding.layout_2.progress,
                                binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError,
                                binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Posts a fresh ErrorIdentifier after handling, so the handled error is
                        // not acted on again when LiveData redelivers its latest value, for
                        // example to a re-created observer.
                        favouriteViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {

                }
            }
        });

        favouriteViewModel.getSelectedPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                try {
                    // -1 means no pending removal. Any index at 0 or above opens the confirm
                    // dialog once, and the reset to -1 consumes the request.
                    if (integer > -1) {
                        alertRemove(FavoriteListActivity.this, integer);
                        favouriteViewModel.setSelectedPosition(-1);
                    }
                } catch (Exception e) {

                }
            }
        });

        favouriteViewModel.getFavourite().observe(this, new Observer<Favourite>() {
            @Override
            public void onChanged(Favourite favourite) {
                try {
                    // A Favourite with its flag set triggers a fresh fetch, and the reset to a new
                    // Favourite stops the same value from refetching again.
                    if (favourite.favourite) {
                        favouriteViewModel.favouriteList(FavoriteListActivity.this, latLng, commonViewModel);
                        favouriteViewModel.setFavourite(new Favourite());
                    }
                } catch (Exception e) {

                }
            }
        });

        // Clearing the value before observing means the observer, which ignores null, does not act
        // on a category list left from an earlier use of the view model.
        favouriteViewModel.setCategoryList(null);
        favouriteViewModel.getCategoryList().observe(this, new Observer<ArrayList<Favourite.Category>>() {
            @Override
            public void onChanged(ArrayList<Favourite.Category> categories) {
                try {
                    if (favouriteViewModel.getProgress().getValue() | categories == null) {
                        return;
                    }

                    // With at least one category, each one is rebuilt through the Category
                    // constructor, and an "All" chip with id 0 and selected true is passed with
                    // update=false, which inserts it at the front.
                    if (categories.size() > 0) {
                        categoryList.clear();
                        for (int i = 0; i < categories.size(); i++) {
                            categoryList.add(new Favourite.Category(categories.get(i)));
                        }

                        binding.devider2.setVisibility(View.VISIBLE);
                        setCategoryData(new Favourite.Category(0L, getString(R.string.all), true), false);
                    } else {
                        // With no categories, the chip row gets an empty adapter and the divider
                        // is hidden. Stations stay unfiltered.
                        binding.recyclerViewCategory.setAdapter(new FavouriteCategoryAdapter(FavoriteListActivity.this,
                                new ArrayList<>(), true, false, favouriteViewModel));
                        binding.devider2.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });

        favouriteViewModel.setCategory(null);
        favouriteViewModel.getCategory().observe(this, new Observer<Favourite.Category>() {
            @Override
            public void onChanged(Favourite.Category category) {
                if (category == null) return;

                try {
                    setCategoryData(category, true);
                } catch (Exception e) {

                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // Clears the name before finishing, so the stored value no longer matches this
                    // class.
                    if (className.equalsIgnoreCase(FavoriteListActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });

        // If the tracker cannot get a location, latLng keeps its (0, 0) default.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        // The filter action is this class's name, so a local broadcast with that action finishes
        // the screen. onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadcastReceiver, new IntentFilter(FavoriteListActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a session the activity finishes, and the return stops the favourites request
        // from being sent.
        if (!User.session()) {
            finish();
            return;
        }

        favouriteViewModel.favouriteList(this, latLng, commonViewModel);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(FavoriteListActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so a failure to unregister does not interrupt teardown.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the invariant that index 0 of categoryList is the "All" chip (id 0). With update=false
     * the given chip is pushed to the front. With update=true and a real id, the chip with the
     * same id is replaced by the tapped one. With id 0, every chip after index 0 is deselected.
     * The front chip is then removed, the rest are sorted, and an "All" chip is put back at index
     * 0. That chip is the removed one when the given chip is "All", and otherwise a new unselected
     * one. Only update=true rebuilds the station list.
     */
    private void setCategoryData(Favourite.Category category, boolean update) {

        if (update) {
            if (category.getId() != 0L) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (Objects.equals(categoryList.get(i).getId(), category.getId())) {
                        categoryList.set(i, category);
                        break;
                    }
                }
            } else {
                // Starts at 1 because index 0 is the "All" chip, so tapping "All" clears every
                // real category selection.
                for (int i = 1; i < categoryList.size(); i++) {
                    Favourite.Category category1 = categoryList.get(i);
                    category1.setSelected(false);
                    categoryList.set(i, category1);
                }
            }
        } else {
            categoryList.add(0, category);
        }

        Favourite.Category category1 = categoryList.get(0);
        categoryList.remove(0);

        // Sorting
        Collections.sort(categoryList, new Comparator<Favourite.Category>() {
            @Override
            public int compare(Favourite.Category category1, Favourite.Category category2) {
                return new Integer(category1.sortBySelection())
                        .compareTo(category2.sortBySelection());
            }
        });

        // This comparator compares names only when both chips share a selected state and reports
        // mixed pairs as equal. Collections.sort is stable, so mixed pairs keep the order left by
        // the first sort.
        Collections.sort(categoryList, new Comparator<Favourite.Category>() {
            @Override
            public int compare(Favourite.Category cat1, Favourite.Category cat2) {
                if (cat1.getSelected() == cat2.getSelected()) {
                    return cat1.getName().compareTo(cat2.getName());
                } else {
                    return 0;
                }
            }
        });

        if (category.getId() == 0L) {
            categoryList.add(0, category1);
        } else {
            categoryList.add(0, new Favourite.Category(0L, getString(R.string.all), false));
        }

        binding.recyclerViewCategory.setAdapter(new FavouriteCategoryAdapter(FavoriteListActivity.this,
                categoryList, true, false, favouriteViewModel));

        if (update) {
            // Collects the ids of selected chips, leaving out id 0 so the "All" chip never counts
            // as a filter.
            ArrayList<Long> favouriteId = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getSelected() && categoryList.get(i).getId() > 0L) {
                    favouriteId.add(categoryList.get(i).getId());
                }
            }

            stationFilteredList.clear();
            for (int i = 0; i < stationList.size(); i++) {
                SiteToStation.Station station = stationList.get(i);
                // With no chip selected every station is shown. Otherwise only stations whose
                // category id is collected are kept. For example, with chips 3 (selected) and 5
                // (not selected), only stations with category 3 remain.
                if (favouriteId.size() > 0) {
                    if (favouriteId.contains(station.getCategoryId())) {
                        stationFilteredList.add(station);
                    }
                } else {
                    stationFilteredList.add(station);
                }
            }

            binding.recyclerView.setAdapter(new StationAdapter(FavoriteListActivity.this,
                    stationFilteredList, R.layout.layout_item_station_favourite, favouriteViewModel));
            if (stationFilteredList.size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
            } else {
                // As with the station observer, an empty result while online hands off to the
                // error observer; here the error layout is not hidden first.
                if (Connectivity.isOnline(FavoriteListActivity.this)) {
                    favouriteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        }
    }

    /**
     * position comes from getSelectedPosition and refers to the list currently shown.
     */
    private void alertRemove(Context context, int position) {

        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog,
                    context.getString(R.string.do_you_want_to_remove_station_from_favorites),
                    context.getString(R.string.remove),
                    context.getString(R.string.cancel));

            binding.imageView.setImageResource(R.drawable.img_warning);

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    // The dialog is closed before the view model call, so a second tap cannot
                    // reach this handler through the same dialog.
                    dialog.cancel();
                    // The position is one of the shown list: the filtered one once a chip was
                    // chosen.
                    favouriteViewModel.favourite(FavoriteListActivity.this,
                            (stationFilteredList.size() > 0 ? stationFilteredList : stationList).get(position).getStationId(),
                            0L, commonViewModel);
                }
            });

            dialog.show();
        } catch (Exception e) {

        }
    }
}
