/*
 * Lets the user pick a map point by panning under a fixed pin. newInstance stores the starting
 * point in the fragment's arguments as a JSON string, and onCreate parses it back. onCreateView
 * gets the activity-scoped CommonViewModel and asks the child map fragment for its map, so
 * onMapReady runs later. onMapReady moves the camera and installs the move and idle listeners. The
 * skipIdle flag is shared between onMapReady and the idle listener. Both listeners check binding,
 * because onDestroyView clears it while map callbacks can still arrive.
 */
package com.callanor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.R;
import com.callanor.databinding.FragmentMapLocationPickerBinding;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

/**
 * Map with a fixed centre pin for MapLocationPickerActivity. The map opens at the given point;
 * each time the user's moves bring it to rest, the centre is posted to the activity's
 * CommonViewModel through setMapPickerLatLng.
 */
public class MapLocationPickerFragment extends Fragment implements OnMapReadyCallback {

    private FragmentMapLocationPickerBinding binding;
    private CommonViewModel commonViewModel;
    private LatLng latLng;
    /**
     * Set in onMapReady only when there is a starting point, and cleared by the first idle event
     * after it, so exactly one rest is not posted.
     */
    private boolean skipIdle = false;

    public static MapLocationPickerFragment newInstance(LatLng latLng) {
        MapLocationPickerFragment fragment = new MapLocationPickerFragment();
        Bundle args = new Bundle();
        // Bundle has no slot for LatLng here, so the point is passed as JSON and parsed back in
        // onCreate.
        args.putString("latLng", new Gson().toJson(latLng));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument or bad JSON leaves latLng null; the map then opens at its default
        // camera, and its first rest is posted as a pick.
        try {
            latLng = new Gson().fromJson(getArguments().getString("latLng"), LatLng.class);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the picked point reaches the activity's own CommonViewModel
        // instance.
        commonViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
        binding = FragmentMapLocationPickerBinding.inflate(inflater, container, false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        return binding.getRoot();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (latLng != null) {
            // The camera comes to rest once after this move; that first rest is the opening
            // point, not a new pick, so the searched place is kept.
            skipIdle = true;
            // Zoom 16 is street level, close enough to place the pin precisely.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        }
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // The view can already be gone while the map still reports moves.
                if (binding == null) {
                    return;
                }
                binding.rippleBackground.startRippleAnimation();
            }
        });
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (binding == null) {
                    return;
                }
                binding.rippleBackground.stopRippleAnimation();
                if (skipIdle) {
                    skipIdle = false;
                } else {
                    // The camera target is the map point under the fixed centre pin.
                    commonViewModel.setMapPickerLatLng(googleMap.getCameraPosition().target);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
