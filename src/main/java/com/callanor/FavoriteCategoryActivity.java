/*
 * Shows the user's favourite categories in a vertical list and lets them create, rename or delete
 * a category through pop-up dialogs. The screen is driven by LiveData on FavouriteViewModel: the
 * progress flag hides the list, a new category list builds a fresh adapter, and an error
 * identifier is passed to Utils.errorHandler and then reset. CommonViewModel carries menu picks
 * made in the adapter's bottom sheet and requests to close this activity by class name. Both of
 * those observers clear their value after acting. Dialog buttons call the view model's
 * addCategory, editCategory or deleteCategory, passing both view models along.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.FavouriteCategoryAdapter;
import com.callanor.databinding.ActivityFavoriteCategoryBinding;
import com.callanor.databinding.LayoutAlertCategoryFormBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class FavoriteCategoryActivity extends AppCompatActivity {

    /**
     * One bottom sheet is shared with every adapter built here, so the menu observer can cancel it
     * after an item is picked.
     */
    private BottomSheetDialog bottomSheetDialog;
    private ActivityFavoriteCategoryBinding binding;
    private FavouriteViewModel favouriteViewModel;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before anything is inflated, so strings and
        // layouts use the locale the helper picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three view models are scoped to this activity, and the same instances are handed to
        // the adapter and the dialogs, so their updates reach the observers below.
        favouriteViewModel = new ViewModelProvider(this).get(FavouriteViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityFavoriteCategoryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Setting fixed size lets RecyclerView skip relayout of the RecyclerView itself when
        // adapter contents change.
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a second quick tap firing the back action twice.
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.imageButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertCategoryForm(FavoriteCategoryActivity.this, null);
            }
        });

        // The list starts hidden and only the category list observer makes it visible again.
        binding.recyclerView.setVisibility(View.GONE);
        // Seeds progress with false so the category observer's check, which unboxes the progress
        // value, starts from a not-loading state.
        favouriteViewModel.setProgress(false);
        favouriteViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // Both branches also hide the list and the error panel, so when loading ends
                    // the list stays hidden until a new category list arrives.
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
        favouriteViewModel.getCategoryList().observe(this, new Observer<ArrayList<Favourite.Category>>() {
            @Override
            public void onChanged(ArrayList<Favourite.Category> list) {
                try {
                    // A list is shown only when loading is over and the list is non-null; a null
                    // progress value would throw on unboxing and be swallowed by the catch.
                    if (!favouriteViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            // A new adapter is built for each delivered list rather than updating
                            // the old one.
                            binding.recyclerView.setAdapter(new FavouriteCategoryAdapter(
                                    FavoriteCategoryActivity.this, list, bottomSheetDialog, favouriteViewModel, commonViewModel
                            ));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else {
                            // An empty list raises an ErrorIdentifier built with true only while
                            // online, for the error observer below to handle; offline nothing is
                            // shown from here.
                            if (Connectivity.isOnline(FavoriteCategoryActivity.this)) {
                                favouriteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        favouriteViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four failure flags lead to the error panel; a default
                    // ErrorIdentifier is ignored.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(FavoriteCategoryActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry
                        );
                        // Resetting to a default identifier stops the same error from being
                        // handled again, since LiveData redelivers its last value to a newly
                        // attached observer.
                        favouriteViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {
                        if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                        // Menu selections pass through a shared view model, so only those tagged
                        // with this activity's class are acted on here.
                        if (menu.getClassObject().getName().equalsIgnoreCase(FavoriteCategoryActivity.class.getName())) {
                            // Builds a new Category from the list entry at the selected position;
                            // a null list or out-of-range position throws, and the menu reset
                            // below is then skipped.
                            Favourite.Category category = new Favourite.Category(
                                    favouriteViewModel.getCategoryList().getValue().get(menu.getSelectedItemPosition())
                            );
                            if (menu.getTitle().equalsIgnoreCase(getString(R.string.edit))) { //Edit
                                alertCategoryForm(FavoriteCategoryActivity.this, category);
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.delete))) { //Delete
                                alertDelete(FavoriteCategoryActivity.this, menu, category);
                            }
                        }
                        // Replaces the handled selection with an empty Menu so it is not acted on
                        // again when the observer is re-triggered.
                        commonViewModel.setMenuSelected(new Menu());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // The close request is cleared to an empty string before finishing, so it does
                    // not close a later instance of this screen.
                    if (className.equalsIgnoreCase(FavoriteCategoryActivity.class.getName())) {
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
        // Closes the screen whenever it comes back to the foreground without a user session.
        if (!User.session()) {
            finish();
        }
    }

    /**
     * A null category opens the form in create mode; otherwise the title reads edit and the field
     * is prefilled with the name passed through Utils.fromHtml.
     */
    private void alertCategoryForm(Context context, Favourite.Category category) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCategoryFormBinding alertBinding = LayoutAlertCategoryFormBinding.inflate(alertDialog.getLayoutInflater());
            alertDialog.setContentView(alertBinding.getRoot());
            // Not cancelable, so only the two buttons can dismiss the form.
            alertDialog.setCancelable(false);

            if (category != null)  {
                alertBinding.textViewTitle.setText(getString(R.string.edit_category));
                alertBinding.editTextCategory.setText(Utils.fromHtml(category.getName()));
            } else {
                alertBinding.textViewTitle.setText(getString(R.string.new_category));
            }
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    Utils.hideKeyBoard(FavoriteCategoryActivity.this);
                    // The trimmed text is written back into the field, so both length checks and
                    // the saved name use it.
                    alertBinding.editTextCategory.setText(Utils.leftRightTrim(alertBinding.editTextCategory.getText().toString()));

                    // Example: "  a " trims to "a" and is rejected as too short, while "ab" passes
                    // and is saved.
                    if (alertBinding.editTextCategory.getText().toString().length() == 0) {
                        Alert.snackbarOk(v, getString(R.string.enter_title));
                    } else if (alertBinding.editTextCategory.getText().toString().length() < 2) {
                        Alert.snackbarOk(v, getString(R.string.title_is_too_short));
                    } else {
                        // Edit mode changes the passed-in category object itself; create mode
                        // starts from an empty Category.
                        Favourite.Category formCategory = category;
                        if (formCategory == null) formCategory = new Favourite.Category();
                        formCategory.setName(alertBinding.editTextCategory.getText().toString());
                        // The form closes before the request is made, so a slow call leaves no
                        // dialog open.
                        alertDialog.cancel();
                        if (category != null) { // Update Category
                            favouriteViewModel.editCategory(context, formCategory, commonViewModel, favouriteViewModel);
                        } else { // Create
                            favouriteViewModel.addCategory(context, formCategory, 0L, "",
                                    commonViewModel, favouriteViewModel
                            );
                        }
                    }
                }
            });
            alertBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for confirmation before removing a category, using the shared yes/no layout that
     * Alert.layoutBinding fills with the message and button texts.
     */
    private void alertDelete(Context context, Menu menu, Favourite.Category category) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = Alert.layoutBinding(alertDialog,
                    context.getString(R.string.do_you_want_to_remove_category),
                    context.getString(R.string.remove), context.getString(R.string.cancel)
            );
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();

                    // Deletion takes the list position from the menu selection and the id from the
                    // category copy built in the menu observer.
                    favouriteViewModel.deleteCategory(context,
                            menu.getSelectedItemPosition(), category.getId(), commonViewModel, favouriteViewModel
                    );
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
