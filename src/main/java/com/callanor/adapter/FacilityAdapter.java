/*
 * Keeps the caller's list, or an empty one when given null, and binds each row straight from it by
 * position; nothing is stored or changed after construction.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.R;
import com.callanor.databinding.LayoutItemFacilityBinding;
import com.callanor.model.Image;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * The facilities of a site: an icon and a name each. The icon is the item's drawable when it has
 * one (parking, ADA), else its image URL.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder> {

    private Context context;
    private ArrayList<Image> list = new ArrayList<>();

    public FacilityAdapter(Context context, ArrayList<Image> facilities) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 and no row is bound, instead
        // of failing on list.size().
        this.list = facilities == null ? new ArrayList<>() : facilities;
    }

    @Override
    public FacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FacilityViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(FacilityViewHolder holder, int position) {
        Image facility = list.get(position);
        // getDrawable is compared with null, so a resource id set on the item wins even when an
        // image URL is also present; Glide is used only for items without one.
        if (facility.getDrawable() != null) {
            holder.layoutBinding.imageView.setImageResource(facility.getDrawable());
        } else {
            Glide.with(context).load(facility.getImage()).into(holder.layoutBinding.imageView);
        }
        // The display name goes through Utils.fromHtml before it is shown.
        holder.layoutBinding.textView.setText(Utils.fromHtml(facility.getDisplayName()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemFacilityBinding layoutBinding;

        public FacilityViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemFacilityBinding.bind(view);
        }
    }
}
