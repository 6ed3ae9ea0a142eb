/*
 * Binds each position of the caller's image list to one page by picking a source string and
 * handing it to Glide; the list is kept as passed and must be non-null.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.R;
import com.callanor.databinding.LayoutItemSliderImageBinding;
import com.callanor.model.Image;

import java.util.ArrayList;

/**
 * One full-size page per image for the ViewPager2 of ImageSliderActivity. An image without an
 * image path is loaded from its url.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder> {
    private Context context;
    private ArrayList<Image> images = new ArrayList<>();

    public ImageSliderAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_slider_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        Image image = images.get(position);
        // The image field wins only when non-null and non-empty; an empty string falls through to
        // getUrl, so an item with both set shows the image field.
        String source = image.getImage() != null && image.getImage().length() > 0 ? image.getImage() : image.getUrl();
        // Glide.with(view) ties the load to the page view, fitCenter scales the whole picture
        // inside the page without cropping, and a failed load shows ic_error in its place.
        Glide.with(holder.layoutBinding.imageView)
                .load(source)
                .fitCenter()
                .error(R.drawable.ic_error)
                .into(holder.layoutBinding.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemSliderImageBinding layoutBinding;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemSliderImageBinding.bind(itemView);
        }
    }
}
