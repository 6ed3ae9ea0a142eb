/*
 * Shows one RFID list page with loading, empty and error states. onCreateView reads the page flag,
 * chooses the RFIDViewModel scope and installs three observers: progress, the page's list, and
 * errors. onResume calls load, which asks the view model to fetch, and the results come back
 * through LiveData. An empty list becomes an ErrorIdentifier only when the device is online. The
 * error observer renders that ErrorIdentifier through Utils.errorHandler and then resets it.
 */
package com.callanor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.RFIDCardAdapter;
import com.callanor.adapter.RFIDRequestHistoryAdapter;
import com.callanor.databinding.FragmentRfidListBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.RFID;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.RFIDViewModel;

import java.util.ArrayList;

/**
 * One page of RFIDListActivity: the user's RFID cards, or with "history" the card orders. The
 * cards page shares the activity's RFIDViewModel, so a card added there reloads this list; the
 * history page keeps its own.
 */
public class RFIDListFragment extends Fragment {

    private FragmentRfidListBinding binding;
    private CommonViewModel commonViewModel;
    private RFIDViewModel rfidViewModel;
    private boolean history;

    public static RFIDListFragment newInstance(boolean history) {
        RFIDListFragment fragment = new RFIDListFragment();
        Bundle args = new Bundle();
        args.putBoolean("history", history);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments select the cards page.
        history = getArguments() != null && getArguments().getBoolean("history", false);
        commonViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
        // The history page uses its own fragment scope, so its data is not kept in the activity's
        // instance.
        rfidViewModel = history ? new ViewModelProvider(this).get(RFIDViewModel.class) : new ViewModelProvider(requireActivity()).get(RFIDViewModel.class);

        binding = FragmentRfidListBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                load();
            }
        });

        // The list stays hidden until a list observer calls showList.
        binding.recyclerView.setVisibility(View.GONE);
        rfidViewModel.getProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // Each progress change hides both the list and the error panel; only the list
                    // observers or the error handler show them again.
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        if (history) {
            rfidViewModel.getRfidRequestHistory().observe(getViewLifecycleOwner(), new Observer<ArrayList<RFID.RFIDRequestHistory>>() {
                @Override
                public void onChanged(ArrayList<RFID.RFIDRequestHistory> list) {
                    try {
                        // Lists that arrive while progress is true are ignored, and so is a null
                        // list. An empty list goes to notFound instead of showing an empty
                        // adapter.
                        if (!rfidViewModel.getProgress().getValue() && list != null) {
                            if (list.size() > 0) {
                                showList();
                                binding.recyclerView.setAdapter(new RFIDRequestHistoryAdapter(getActivity(), list));
                            } else {
                                notFound();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } else {
            rfidViewModel.getRfidList().observe(getViewLifecycleOwner(), new Observer<ArrayList<RFID.RFIDCard>>() {
                @Override
                public void onChanged(ArrayList<RFID.RFIDCard> list) {
                    try {
                        if (!rfidViewModel.getProgress().getValue() && list != null) {
                            if (list.size() > 0) {
                                showList();
                                // The adapter gets both view models, so actions on a card use the
                                // same shared state this page observes.
                                binding.recyclerView.setAdapter(new RFIDCardAdapter(getActivity(), list, rfidViewModel, commonViewModel));
                            } else {
                                notFound();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        rfidViewModel.getErrorIdentifier().observe(getViewLifecycleOwner(), new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four conditions are rendered; any other ErrorIdentifier value
                    // passes through unchanged.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        // The not-found text is picked by the hosting activity's class.
                        Utils.errorHandler(getActivity(), errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // LiveData hands its latest value to each new observer. Resetting to a
                        // blank ErrorIdentifier stops a recreated view from showing the same error
                        // again.
                        rfidViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the page was in the background, such as a
        // card added in the activity, appear on return.
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void load() {
        if (history) {
            rfidViewModel.rfidRequestHistory(getActivity(), commonViewModel);
        } else {
            rfidViewModel.rfidList(getActivity(), "", commonViewModel);
        }
    }

    private void showList() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
    }

    private void notFound() {
        // When offline, no not-found error is raised here; the list just stays hidden.
        if (Connectivity.isOnline(getActivity())) {
            // This ErrorIdentifier goes to the error observer above, which shows it and then
            // resets it.
            rfidViewModel.setErrorIdentifier(new ErrorIdentifier(true));
        }
    }
}
