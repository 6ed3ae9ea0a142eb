/*
 * Shows the first of the user's saved EVs (image, make and model with year, connector types) in a
 * card, or a no-record panel when there are none, plus a button that opens the EV list or the EV
 * form. The view model comes from the host activity's scope, so its user-data-changes signal is
 * shared with other fragments of that activity. Each onResume posts true to that signal, and the
 * view-lifecycle observer answers by calling setUI, which reads the static User data again. setUI
 * is also called once directly while the view is being created, and the binding is only usable
 * between onCreateView and onDestroyView.
 */
package com.callanor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.callanor.EVFormActivity;
import com.callanor.EVListActivity;
import com.callanor.R;
import com.callanor.databinding.FragmentEvBinding;
import com.callanor.model.EV;
import com.callanor.model.User;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.UserViewModel;

public class EVFragment extends Fragment {

    private UserViewModel userViewModel;

    public static EVFragment newInstance() {
        return new EVFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private FragmentEvBinding fragmentBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to the activity rather than this fragment, so every fragment that asks the same
        // activity gets this same instance and signal.
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

        fragmentBinding = FragmentEvBinding.inflate(inflater, container, false);

        // The observer is bound to the view lifecycle, so it stops receiving values once the view
        // is destroyed and is added again when a new view is built.
        userViewModel.getUserDataChanges().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean changed) {
                try {
                    setUI(getActivity());
                } catch (Exception ex) {
                }
            }
        });

        fragmentBinding.buttonEV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);

                // Chooses the screen from the same list that setUI reads: any saved EV leads to
                // the list, none leads straight to the form.
                if (User.getEvList().size() > 0) {
                    startActivity(new Intent(getActivity(), EVListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EVFormActivity.class));
                }
            }
        });
        // Draws the initial state straight away rather than waiting for the first value from the
        // signal.
        setUI(getActivity());
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-posting on every resume makes the observer redraw, so the card reflects User data
        // that may have changed while another screen was in front.
        userViewModel.setUserDataChanges(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentBinding = null;
    }

    private void setUI(final Context context) {
        try {
            if (User.getEvList().size() > 0) {

                // Only the first EV in the list is shown, however many are saved.
                EV ev = User.getEvList().get(0);
                // img_ev is shown while the image loads and also if loading fails.
                Glide.with(context)
                        .load(ev.getImage())
                        .fitCenter()
                        .placeholder(R.drawable.img_ev)
                        .error(R.drawable.img_ev)
                        .into(fragmentBinding.imageViewCar);

                fragmentBinding.textViewTitle.setText(Utils.fromHtml(ev.getMakeAndModel()) + ", " + ev.getYear());

                // Joins connector names with ", " and puts " & " before the last one. For three
                // connectors A, B, C: i=0 gives "A", i=1 adds ", B", i=2 is last and adds " & C",
                // giving "A, B & C"; two give "A & B"; one gives "A".
                String connectorType = "";
                if (ev.getConnectorList().size() > 0) {
                    for (int i = 0; i < ev.getConnectorList().size(); i++) {
                        if (connectorType.length() > 0) {
                            if ((i + 1) == ev.getConnectorList().size()) {
                                connectorType += " & " + Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                            } else {
                                connectorType += ", " + Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                            }
                        } else {
                            connectorType += Utils.connectorType(context, new EV.Connector(ev.getConnectorList().get(i)).getConnectorType());
                        }
                    }
                } else {
                    // With no connector list, the EV's own single connector type is used instead.
                    connectorType = Utils.connectorType(context, ev.getConnectorType());
                }
                fragmentBinding.textViewText.setText(connectorType);
                // The label matches the click branch: "view all" when EVs exist, "add EV"
                // otherwise.
                fragmentBinding.buttonEV.setText(getString(R.string.view_all));

                fragmentBinding.cardView.setVisibility(View.VISIBLE);
                fragmentBinding.constraintLayoutNoRecord.setVisibility(View.GONE);

            } else {
                fragmentBinding.buttonEV.setText(getString(R.string.add_ev));

                fragmentBinding.cardView.setVisibility(View.GONE);
                fragmentBinding.constraintLayoutNoRecord.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }
}
