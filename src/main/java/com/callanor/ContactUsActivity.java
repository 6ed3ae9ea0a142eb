/*
 * Builds the subject chips from a string-array resource into menuList, which both the adapter and
 * the submit handler read. Chip taps come back through CommonViewModel's feedback-subject
 * LiveData, and this screen then rewrites menuList and pushes it to the adapter. Submit trims the
 * message, takes the selected subject and sends both through CommonViewModel.contactUs. The screen
 * finishes when its class name is posted to the shared close-activity LiveData.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.callanor.adapter.FeedbackSubjectAdapter;
import com.callanor.api.CommonRquest;
import com.callanor.databinding.ActivitySessionFeedbackBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends a message to the operator: one subject chip and the message text. The server checks both
 * and CommonViewModel.contactUs shows its answer; a successful send closes the screen.
 */
public class ContactUsActivity extends AppCompatActivity {

    private ActivitySessionFeedbackBinding binding;
    private CommonViewModel commonViewModel;
    private FeedbackSubjectAdapter feedbackSubjectAdapter;
    private ArrayList<Menu> menuList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        // Reuses the session-feedback layout; its review field holds the message text.
        binding = ActivitySessionFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.contact_us));
        binding.textViewReviewHeading.setText(getString(R.string.message));
        binding.inputLayoutReview.setHint(getString(R.string.message));

        menuList = new ArrayList<>();
        List<String> subjectList = Arrays.asList(getResources().getStringArray(R.array.list_of_contact_subject));
        for (String item : subjectList) {
            // Every chip starts unselected.
            menuList.add(new Menu(item, null, false));
        }
        // Two horizontal rows, so the chips fill two lines and scroll sideways.
        binding.recyclerViewSubject.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        binding.recyclerViewSubject.setHasFixedSize(true);
        feedbackSubjectAdapter = new FeedbackSubjectAdapter(this, menuList, commonViewModel);
        binding.recyclerViewSubject.setAdapter(feedbackSubjectAdapter);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(ContactUsActivity.this);
                // The trimmed text is written back into the field so the user sees exactly what is
                // sent.
                binding.editTextReview.setText(Utils.leftRightTrim(binding.editTextReview.getText().toString()));
                // An empty subject or a message of the wrong length is refused by the server.
                String subject = "";
                // Takes the title of the last selected chip in list order; with none selected, the
                // subject stays empty.
                for (Menu menu : menuList) {
                    if (menu.isSelected()) {
                        subject = menu.getTitle();
                    }
                }
                CommonRquest.ContactUs contactUs = new CommonRquest.ContactUs();
                contactUs.subject = subject;
                contactUs.message = binding.editTextReview.getText().toString();
                commonViewModel.contactUs(ContactUsActivity.this, contactUs, commonViewModel);
            }
        });

        // Only one subject can be chosen: picking one clears the others.
        commonViewModel.getFeebackSubjectSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {
                        for (int i = 0; i < menuList.size(); i++) {
                            // The tapped chip is found by title, ignoring case, and replaced with
                            // the emitted object. The others are cleared only when that chip is
                            // now selected: with chips A and B, selecting B clears A, but
                            // deselecting B leaves A as it was.
                            if (menuList.get(i).getTitle().equalsIgnoreCase(menu.getTitle())) {
                                menuList.set(i, menu);
                            } else if (menu.isSelected()) {
                                menuList.get(i).setSelected(false);
                            }
                        }
                        // The whole rewritten list goes back to the adapter to redraw.
                        feedbackSubjectAdapter.setData(menuList);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    if (className.equalsIgnoreCase(ContactUsActivity.class.getName())) {
                        // Cleared before finishing so the same value cannot close a later instance
                        // of this screen.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!User.session()) {
            finish();
        }
    }
}
