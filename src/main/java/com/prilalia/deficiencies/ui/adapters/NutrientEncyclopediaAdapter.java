/*
 * Fills item_name rows with nutrient names and forwards a tapped row's position to ClickItem. The
 * list and the callback come from the owner, which must index its own copy of the data by that
 * position.
 */
package com.prilalia.deficiencies.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.beans.server.nutrientModel.NutrientModel;
import com.prilalia.deficiencies.di.component.ClickItem;

import java.util.List;

/**
 * The nutrient grid: a cell a nutrient with its name. A tap asks ClickItem for its HTML page.
 */
public class NutrientEncyclopediaAdapter extends RecyclerView.Adapter<NutrientEncyclopediaAdapter.ViewHolder> {

    private final List<NutrientModel.Datum> nutrients;
    private final Context context;
    private final ClickItem clickItem;

    public NutrientEncyclopediaAdapter(List<NutrientModel.Datum> nutrients, Context context, ClickItem clickItem) {
        this.nutrients = nutrients;
        this.context = context;
        this.clickItem = clickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the Context from the constructor rather than the parent's, so that
        // Context's theme applies.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(nutrients.get(position).getName());
        // The position is read when the row is tapped, so it matches the current layout; tapping
        // the third cell calls showHtmlContent(2).
        holder.itemView.setOnClickListener(v -> clickItem.showHtmlContent(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return nutrients.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
