/*
 * Supplies category rows to a RecyclerView: each row shows the category name, or a fallback string
 * when it is empty, and a Picasso-loaded logo over a placeholder. The adapter owns one list that
 * the add and remove methods change, each followed by a notify call so the drawn rows match it;
 * getItem maps a clicked position back to its Category.
 */
package com.lantetia.girlgames.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.entity.Category;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LayoutCategoriesAdapter extends RecyclerView.Adapter<LayoutCategoriesAdapter.SimpleCategoryHolder> {

    private Context mContext;
    private ArrayList<Category> mCategories;

    public LayoutCategoriesAdapter(Context context) {
        this(context, new ArrayList<Category>());
    }

    /**
     * The list is kept by reference, so changes made through this adapter also show in the
     * caller's list.
     */
    public LayoutCategoriesAdapter(Context context, ArrayList<Category> categories) {
        this.mContext = context;
        this.mCategories = categories;
    }

    @Override
    public SimpleCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        return new SimpleCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleCategoryHolder holder, int position) {
        Category cat = mCategories.get(position);

        String title = cat.getCategoryName();
        if (title.isEmpty()) {
            title = mContext.getString(R.string.no_category_name);
        }
        holder.title.setText(title);

        // Without a logo link, loading null cancels a recycled holder's earlier load and shows the
        // placeholder.
        String logoLink = cat.getLogoLink().isEmpty() ? null : cat.getLogoLink();
        Picasso.with(mContext).load(logoLink).placeholder(R.drawable.no_image_category).into(holder.logoImage);
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addAllItems(ArrayList<Category> items) {
        if (items != null) {
            mCategories.addAll(items);
        }
        // Notifies even when items is null, so a call with null still redraws every row.
        notifyDataSetChanged();
    }

    public void addAllItemsWithClear(ArrayList<Category> items) {
        mCategories.clear();
        addAllItems(items);
    }

    public void removeItem(int position) {
        // position must lie in 0..size-1 or remove throws; removing row 2 of 5 shifts rows 3 and 4
        // up to 2 and 3.
        mCategories.remove(position);
        notifyItemRemoved(position);
    }

    public Category getItem(int position) {
        return mCategories.get(position);
    }

    public static class SimpleCategoryHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final TextView title;

        public SimpleCategoryHolder(View view) {
            super(view);
            // The ids come from item_category; looking them up once per holder lets every bind
            // reuse these fields.
            logoImage = (ImageView) view.findViewById(R.id.category_logo);
            title = (TextView) view.findViewById(R.id.category_title);
        }
    }
}
