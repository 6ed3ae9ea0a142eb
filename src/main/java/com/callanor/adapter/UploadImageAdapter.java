/*
 * Shows a grid of images in one of two modes chosen by the constructor: a read-only gallery
 * (viewMore true) where tapping an image opens ImageSliderActivity, or an edit grid with an add
 * tile and a delete button on each image. Picking and deletion go through ImageViewModel: the add
 * tile sets the image-picker flag once media permission is granted, and a deletion can send the
 * removed position. The images list is the caller's own instance, so removals here change it too,
 * and the slider reads that same list through the static DataStorage.imageList.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.callanor.ImageSliderActivity;
import com.callanor.R;
import com.callanor.model.Image;
import com.callanor.utils.AppPermission;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ImageViewModel;

import java.util.ArrayList;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.StationViewHolder> {
    private Activity activity;
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * viewMore picks the gallery or edit layout and enables the slider tap; the four-argument
     * constructor always sets it false.
     */
    private Boolean viewMore;
    /**
     * canDelete only decides whether a removal is also reported to the view model; the
     * three-argument constructor sets it false and leaves imageViewModel unset.
     */
    private Boolean canDelete;
    private ImageViewModel imageViewModel;

    public UploadImageAdapter(Activity activity, ArrayList<Image> images, Boolean viewMore) {
        this.activity = activity;
        this.images = images;
        this.viewMore = viewMore;
        this.canDelete = false;
    }

    public UploadImageAdapter(Activity activity, ArrayList<Image> images, Boolean canDelete, ImageViewModel imageViewModel) {
        this.activity = activity;
        this.images = images;
        this.viewMore = false;
        this.canDelete = canDelete;
        this.imageViewModel = imageViewModel;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewMore) {
            return new StationViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_gallery, parent, false));
        }

        return new StationViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_gallery_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, final int position) {
        Image model = images.get(position);

        // Holders are recycled, so every optional view is hidden first and only the views this
        // item needs are shown again below.
        holder.imageViewAdd.setVisibility(View.GONE);
        holder.imageViewDelete.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);

        // An item flagged as add is a placeholder tile, not an image; it shows only the add button
        // on a secondary-tinted dashed border.
        if (model.isAdd()) {
            holder.constraintLayout.setBackgroundResource(R.drawable.button_dash_bordered_small);
            holder.constraintLayout.setBackgroundTintList(Utils.colorStateList(activity, R.color.secondary));

            holder.imageViewAdd.setVisibility(View.VISIBLE);
            holder.imageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);

                    // With permission already granted, the view model flag opens the picker;
                    // otherwise only the permission request is made and nothing else happens on
                    // this tap.
                    if (AppPermission.accessImageMediaPermission(activity)) {
                        imageViewModel.setImagePicker(true);
                    } else {
                        AppPermission.requestAccessImageMediaPermission(activity);
                    }
                }
            });
        } else {
            holder.constraintLayout.setBackgroundResource(R.drawable.button_dash_bordered_small);
            holder.constraintLayout.setBackgroundTintList(Utils.colorStateList(activity, R.color.gray_light));

            holder.imageView.setVisibility(View.VISIBLE);

            if (!viewMore) {
                holder.imageViewDelete.setVisibility(View.VISIBLE);

                holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.avoidDoubleClick(v);

                        // position is the index captured when this row was bound;
                        // notifyDataSetChanged below rebinds every row, so the next delete uses
                        // current indices. For example, after removing index 1 of 3, the old index
                        // 2 is rebound as 1.
                        images.remove(position);

                        if (canDelete) {
                            imageViewModel.setRemovedPosition(position);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            if (model.getImage() != null) {
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(activity);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.secondary), PorterDuff.Mode.SRC_IN);
                circularProgressDrawable.start();

                // Glide loads the image centre-cropped and downsampled to 300x300, showing a
                // secondary-colored spinner while loading and ic_error on failure.
                Glide.with(holder.imageView)
                        .load(model.getImage())
                        .centerCrop()
                        .override(300, 300)
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_error)
                        .into(holder.imageView);

                if (viewMore) {
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.avoidDoubleClick(v);

                            // The slider gets the whole list through the static
                            // DataStorage.imageList and the tapped index as the position extra, so
                            // both refer to the same list.
                            DataStorage.imageList = images;
                            activity.startActivity(new Intent(activity, ImageSliderActivity.class).putExtra("position", position));
                        }
                    });
                }
            } else {
                // Clearing the Glide request and drawable stops a recycled holder from showing, or
                // later receiving, the previous item's image. Dropping the click listener means
                // the empty slot opens nothing.
                Glide.with(holder.imageView).clear(holder.imageView);
                holder.imageView.setImageDrawable(null);
                holder.imageView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout constraintLayout;
        private ImageView imageViewAdd;
        private ImageView imageViewDelete;
        private ImageView imageView;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);

            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            imageViewAdd = itemView.findViewById(R.id.imageViewAdd);
            imageViewDelete = itemView.findViewById(R.id.imageViewDelete);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
