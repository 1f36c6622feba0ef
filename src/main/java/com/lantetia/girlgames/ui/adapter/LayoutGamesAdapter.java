/*
 * Supplies game tiles to a RecyclerView: each tile shows the game's name, replaced by the
 * no_game_name string when empty, and its logo loaded by Picasso over the no_image placeholder.
 * One list backs the adapter; the add and remove methods change it and notify the view, and
 * getItem returns the HTML5Game at a clicked position for the caller to act on.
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
import com.lantetia.girlgames.entity.HTML5Game;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LayoutGamesAdapter extends RecyclerView.Adapter<LayoutGamesAdapter.SimpleGameHolder> {

    private Context mContext;
    private ArrayList<HTML5Game> mGames;

    public LayoutGamesAdapter(Context context) {
        this(context, new ArrayList<HTML5Game>());
    }

    public LayoutGamesAdapter(Context context, ArrayList<HTML5Game> games) {
        this.mContext = context;
        this.mGames = games;
    }

    @Override
    public SimpleGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game, parent, false);
        return new SimpleGameHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleGameHolder holder, int position) {
        HTML5Game game = mGames.get(position);

        String title = game.getName();
        // getName must return non-null, since isEmpty is called on it directly.
        if (title.isEmpty()) {
            title = mContext.getString(R.string.no_game_name);
        }
        holder.title.setText(title);

        // Without a link, loading null cancels a reused holder's earlier load and shows the
        // placeholder.
        String logoLink = game.getLogoLink().isEmpty() ? null : game.getLogoLink();
        Picasso.with(mContext).load(logoLink).placeholder(R.drawable.no_image).into(holder.logoImage);
    }

    @Override
    public int getItemCount() {
        return mGames.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addAllItems(ArrayList<HTML5Game> items) {
        if (items != null) {
            mGames.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing and then delegating means a null list leaves the adapter empty, and the notify in
     * addAllItems still runs.
     */
    public void addAllItemsWithClear(ArrayList<HTML5Game> items) {
        mGames.clear();
        addAllItems(items);
    }

    public void removeItem(int position) {
        // Rows after position move up by one; an index outside 0..size-1 throws before any notify
        // is sent.
        mGames.remove(position);
        notifyItemRemoved(position);
    }

    public HTML5Game getItem(int position) {
        return mGames.get(position);
    }

    public static class SimpleGameHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final TextView title;

        public SimpleGameHolder(View view) {
            super(view);
            // game_logo and game_title must exist in item_game, or these fields are null and
            // binding fails.
            logoImage = (ImageView) view.findViewById(R.id.game_logo);
            title = (TextView) view.findViewById(R.id.game_title);
        }
    }
}
