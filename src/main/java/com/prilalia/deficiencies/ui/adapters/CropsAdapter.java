/*
 * Binds each crop's name into an item_name row and wires the row to post on the default EventBus,
 * so the adapter holds no reference to the screen that reacts.
 */
package com.prilalia.deficiencies.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.beans.events.CropSelectedEvent;
import com.prilalia.deficiencies.beans.server.CropsResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The crops in the drawer. A tap posts CropSelectedEvent, which MainActivity turns into the crop's
 * deficiency list.
 */
public class CropsAdapter extends RecyclerView.Adapter<CropsAdapter.ViewHolder> {

    /**
     * Kept as given rather than copied, so changes to this list show only after the owner calls a
     * notify method.
     */
    private final List<CropsResponse.Data> crops;

    public CropsAdapter(List<CropsResponse.Data> crops) {
        this.crops = crops;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CropsResponse.Data crop = crops.get(position);
        holder.name.setText(crop.getName());
        // The lambda captures this crop, and a recycled holder gets a fresh listener on each bind;
        // if position 2 holds crop id 7, a tap posts CropSelectedEvent(7).
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new CropSelectedEvent(crop.getId())));
    }

    @Override
    public int getItemCount() {
        return crops.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding avoids a repeated findViewById.
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
