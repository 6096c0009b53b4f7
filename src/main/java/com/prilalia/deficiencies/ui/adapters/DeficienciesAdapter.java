/*
 * Inflates item_deficiency rows, sets each name, loads the first photo's thumbnail with Picasso,
 * and reports taps to the IntConsumer that the owner passes. ListFragment and DetailsFragment both
 * use it, and each supplies its own handler for the chosen position.
 */
package com.prilalia.deficiencies.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * A crop's deficiencies, a row each with its name and first photo; a tap hands on its position.
 */
public class DeficienciesAdapter extends RecyclerView.Adapter<DeficienciesAdapter.ViewHolder> {

    private final List<DeficienciesResponse.Data> deficiencies;
    /**
     * Called with the row's adapter position, which the owner uses to index the same list it
     * passed in.
     */
    private final IntConsumer onSelected;

    public DeficienciesAdapter(List<DeficienciesResponse.Data> deficiencies, IntConsumer onSelected) {
        this.deficiencies = deficiencies;
        this.onSelected = onSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deficiency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeficienciesResponse.Data deficiency = deficiencies.get(position);
        holder.name.setText(deficiency.getName());
        // Loads only when at least one photo exists, using the thumbnail of index 0 and not the
        // original.
        if (!deficiency.getImages().isEmpty()) {
            Picasso.get().load(deficiency.getImages().get(0).getSource().getThumb()).into(holder.thumb);
        }
        // The position is read at click time rather than bind time, so a row moved after binding
        // still reports its current index.
        holder.itemView.setOnClickListener(v -> onSelected.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return deficiencies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView thumb;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            thumb = itemView.findViewById(R.id.ivThumb);
        }
    }
}
