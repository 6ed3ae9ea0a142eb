/*
 * Collects feedback for a SessionFeedback object passed in as JSON under the "sessionFeedback"
 * extra. Subjects from a string array resource are shown as selectable entries in a horizontal
 * staggered grid. Selection changes come back through the common view model and replace the
 * matching entry in the list. On submit, at least one subject must be selected, and the comment
 * must be empty or at least five characters long. The selected titles, as a JSON array, and the
 * comment are then stored on the object and sent through the common view model. The screen
 * finishes when the view model's close-activity name matches this class.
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
import com.callanor.databinding.ActivitySessionFeedbackBinding;
import com.callanor.model.Menu;
import com.callanor.model.SessionFeedback;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionFeedbackActivity extends AppCompatActivity {

    private ActivitySessionFeedbackBinding binding;
    private ArrayList<Menu> menuList;
    private CommonViewModel commonViewModel;
    private SessionFeedback sessionFeedback;

    private FeedbackSubjectAdapter feedbackSubjectAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        binding = ActivitySessionFeedbackBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Get Intent Data
        try {
            // Missing extras or unparsable JSON lead to onBackPressed, which also finishes the
            // activity.
            sessionFeedback = new Gson().fromJson(getIntent().getExtras().getString("sessionFeedback"), SessionFeedback.class);
        } catch (Exception e) {
            onBackPressed();
        }

        menuList = new ArrayList<>();
        List<String> feedbackSubjectList = Arrays.asList(getResources().getStringArray(R.array.list_of_feedback_subject));
        for (String item : feedbackSubjectList) {
            // Every subject starts unselected; the title is the only value taken from the
            // resource.
            menuList.add(new Menu(item, null, false));
        }

        // With a horizontal orientation, the span count of 3 sets the number of rows, and the grid
        // scrolls sideways.
        binding.recyclerViewSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        binding.recyclerViewSubject.setHasFixedSize(true);

        feedbackSubjectAdapter = new FeedbackSubjectAdapter(this, menuList, commonViewModel);
        binding.recyclerViewSubject.setAdapter(feedbackSubjectAdapter);
        feedbackSubjectAdapter.notifyDataSetChanged();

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
                Utils.hideKeyBoard(SessionFeedbackActivity.this);
                ArrayList<String> topics = new ArrayList<>();
                // Topics keep the order of menuList. For subjects A, B and C with B and C
                // selected, topics is ["B","C"].
                for (Menu menu : menuList) {
                    if (menu.isSelected()) {
                        topics.add(menu.getTitle());
                    }
                }
                // The trimmed text is written back so the length checks and the stored description
                // use the same value.
                binding.editTextReview.setText(Utils.leftRightTrim(binding.editTextReview.getText().toString()));
                if (topics.size() == 0) {
                    Alert.snackbarOk(v, getString(R.string.please_select_topic));
                } else if (binding.editTextReview.getText().toString().length() > 0 && binding.editTextReview.getText().toString().length() < 5) {
                    Alert.snackbarOk(v, getString(R.string.comment_is_too_short));
                } else {
                    // Topics are stored as a JSON string, for example ["B","C"], not as a list.
                    sessionFeedback.setTopics(new Gson().toJson(topics));
                    sessionFeedback.setDescription(binding.editTextReview.getText().toString());
                    commonViewModel.sessionFeedback(SessionFeedbackActivity.this, sessionFeedback, commonViewModel);
                }
            }
        });

        commonViewModel.getFeebackSubjectSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {
                        for (int i = 0; i < menuList.size(); i++) {
                            // Matching is by title and ignores case; only the first match is
                            // replaced. If nothing matches, the list is unchanged but is still
                            // passed to the adapter.
                            if (menuList.get(i).getTitle().equalsIgnoreCase(menu.getTitle())) {
                                menuList.set(i, menu);
                                break;
                            }
                        }
                        feedbackSubjectAdapter.setData(menuList);
                    } catch (Exception ignored) {}
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String activityClassName) {
                try {
                    if (activityClassName.equalsIgnoreCase(SessionFeedbackActivity.class.getName())) {
                        // The name is cleared before finishing so a later read of this value does
                        // not match this class again.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignore) {}
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();

    }
}
