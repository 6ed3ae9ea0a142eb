/*
 * Renders a list of Menu entries with a row layout chosen by the caller and routes each tap by
 * that layout and the entry's title. The layout id decides which views the view holder looks up
 * and what onBindViewHolder fills: layouts 4 and 5 have no icon, and only layout 2 shows a
 * description. Taps in layouts 3 and 4 go to the common view model. Layout 5 and the other layouts
 * open pages, links, sharing, support chat, a logout prompt or the entry's own activity class,
 * chosen by comparing the title with localized strings.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.InfoActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.Menu;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.FreshChat;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private ArrayList<Menu> list = new ArrayList<>();
    private Context context;
    private int layout;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    /**
     * Suits layouts whose taps only start activities or links; both view models stay null, so
     * layouts 3 and 4 and the logout entry need one of the other constructors.
     */
    public MenuAdapter(Context context, ArrayList<Menu> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    public MenuAdapter(Context context, ArrayList<Menu> list, int layout, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.commonViewModel = commonViewModel;
    }

    /**
     * The only constructor that sets userViewModel, which confirmLogout uses.
     */
    public MenuAdapter(Context context, ArrayList<Menu> list, int layout, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.commonViewModel = commonViewModel;
        this.userViewModel = userViewModel;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, final int position) {

        // Skipped for layouts 4 and 5 because their holders never look up imageViewIcon. The
        // entry's image is set first and then overridden: the card entry gets the same image
        // tinted with the secondary colour, and the Google Pay entry gets a fixed drawable.
        if (layout != R.layout.layout_menu_item_4 && layout != R.layout.layout_menu_item_5) {
            holder.imageViewIcon.setImageResource(list.get(position).getImage());

            if (list.get(position).getTitle().equals(context.getString(R.string.credit_debit_card))) {
                holder.imageViewIcon.setImageDrawable(Utils.getFilteredDrawable(context, list.get(position).getImage(), R.color.secondary));
            } else if (list.get(position).getTitle().equals(context.getString(R.string.google_pay))) {
                holder.imageViewIcon.setImageResource(R.drawable.ic_google_pay);
            }
        }

        holder.textViewTitle.setText(list.get(position).getTitle());

        if (layout == R.layout.layout_menu_item_2) {
            holder.textViewText.setText(list.get(position).getDescription());
        }
        holder.constraintLayout.setId(position);
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                // In layout 5 the first two title checks ignore case while the rest need an exact
                // match with the localized string; an entry that matches none falls through to
                // starting its class.
                if (layout == R.layout.layout_menu_item_5) {

                    if (list.get(position).getTitle().equalsIgnoreCase(context.getString(R.string.whats_new)))
                        context.startActivity(new Intent(context, InfoActivity.class).putExtra("page", context.getString(R.string.whats_new)));
                    else if (list.get(position).getTitle().equalsIgnoreCase(context.getString(R.string.software_license)))
                        context.startActivity(new Intent(context, InfoActivity.class).putExtra("page", context.getString(R.string.software_license)));
                    else if (list.get(position).getTitle().equals(context.getString(R.string.tc)))
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getTermsOfUseUrl())));
                    else if (list.get(position).getTitle().equals(context.getString(R.string.privacy_policy)))
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getPrivacyUrl())));
                    else {
                        // Any exception from starting the entry's class is swallowed, so an entry
                        // with no startable activity does nothing on tap.
                        try {
                            context.startActivity(new Intent(context, list.get(position).getClassObject()));
                        } catch (Exception ignore) {
                        }
                    }

                } else if (layout == R.layout.layout_menu_item_4) {
                    // Layouts 4 and 3 leave the action to whoever observes the common view model,
                    // such as the edit, delete and cancel sheet of FavouriteCategoryAdapter.
                    commonViewModel.setMenuSelected(list.get(position));
                } else if (layout == R.layout.layout_menu_item_3) {
                    commonViewModel.setMenuSelected(list.get(position));
                } else if (list.get(position).getTitle().equals(context.getString(R.string.faq))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.CONFIG.getFaqUrl())));
                } else if (list.get(position).getTitle().equals(context.getString(R.string.share_app))) {
                    // Shares a plain-text store link built from this app's package name through
                    // the system chooser.
                    new ShareCompat.IntentBuilder(context)
                            .setType("text/plain")
                            .setChooserTitle(context.getString(R.string.share_with))
                            .setText("http://play.google.com/store/apps/details?id=" + context.getPackageName())
                            .startChooser();
                } else if (list.get(position).getTitle().equals(context.getString(R.string.live_support))) {
                    // The cast requires the adapter's context to be an Activity.
                    FreshChat.openChat((Activity) context);
                    Utils.googleAnalyticsEvent(context, "live_support_view");
                } else if (list.get(position).getTitle().equals(context.getString(R.string.logout))) {
                    confirmLogout(context);
                } else {
                    try {
                        context.startActivity(new Intent(context, list.get(position).getClassObject()));
                    } catch (Exception ignore) {
                    }
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Shows a yes/no dialog in which only the positive button is wired here: it closes the dialog,
     * then logs out through userViewModel, passing the common view model. Any exception while
     * building or showing the dialog is swallowed, so the prompt simply does not appear.
     */
    private void confirmLogout(Context context) {
        try {

            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog, context.getString(R.string.do_you_want_to_logout), context.getString(R.string.logout), context.getString(R.string.cancel));
            binding.imageView.setImageResource(R.drawable.img_warning);

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);

                    dialog.cancel();
                    userViewModel.logout(context, commonViewModel);
                }
            });

            dialog.show();

        } catch (Exception ignore) {
        }
    }

    /**
     * Looks up views with the same layout tests as onBindViewHolder, and views not looked up stay
     * null, so a new layout id means changing both places together.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout;
        private ImageView imageViewIcon;
        private TextView textViewTitle;
        private TextView textViewText;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);

            if (layout == R.layout.layout_menu_item_2)
                textViewText = itemView.findViewById(R.id.textViewText);

            if (layout != R.layout.layout_menu_item_4 && layout != R.layout.layout_menu_item_5)
                imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
        }
    }

}
