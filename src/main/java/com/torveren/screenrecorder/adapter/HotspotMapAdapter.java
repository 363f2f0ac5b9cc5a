/*
 * Lists Hotspot entries by name and SSID for a map screen. A tap on a row's show-map button sends
 * the row's adapter position to HotspotMapInterface. The number of rows is gated the same way as
 * in HotspotAdapter: the full list when the Show_More_Result preference equals today's date from
 * Common, otherwise Common.returnSize(). changeData must be called after that preference changes
 * so the new count is read. Each holder loads the show-map image into its button once, when it is
 * created.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.HotspotAdapterLayoutBinding;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class HotspotMapAdapter extends RecyclerView.Adapter<HotspotMapAdapter.MyViewHolder> {
    Context context;
    ArrayList<Hotspot> arrayList;
    HotspotMapInterface hotspotMapInterface;
    SharedPreferences sp;


    public HotspotMapAdapter(Context context, ArrayList<Hotspot> arrayList, SharedPreferences sp, HotspotMapInterface hotspotMapInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.sp = sp;
        this.hotspotMapInterface = hotspotMapInterface;
    }

    @NonNull
    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MyViewHolder(HotspotAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewHolder holder, int position) {
        holder.binding.hotspotName.setText(arrayList.get(holder.getAdapterPosition()).getName());
        holder.binding.ssidName.setText(arrayList.get(holder.getAdapterPosition()).getSsid());
        // This passes a position, not an id. The position indexes arrayList, so it only identifies
        // the right hotspot against a list in the same order.
        holder.binding.showMore.setOnClickListener(view -> hotspotMapInterface.clickHotspot(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The full list is shown only when the stored string matches Common.getCurrentDate(); a
        // missing key falls back to the default and is compared the same way.
        if (sp.getString("Show_More_Result", "1-11-2022").equals(Common.getCurrentDate())) {
            return arrayList.size();
        } else {
            return Common.returnSize();
        }
    }

    @Override
    public long getItemId(int position) {
        // Keeps the default, which reports no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single view type for all rows.
        return super.getItemViewType(position);
    }

    public void changeData() {
        getItemCount();
        // It is this notification that makes RecyclerView call getItemCount again and rebind the
        // rows.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HotspotAdapterLayoutBinding binding;

        public MyViewHolder(HotspotAdapterLayoutBinding b) {
            super(b.getRoot());
            binding = b;
            // The show-map image is loaded once per holder, so it stays on the recycled view for
            // every row that holder binds later.
            Glide.with(context).load(R.drawable.effect_show_map).into(binding.showMore);
            HelperResizer.setWidth(context, binding.mainRlM, 1080);
            HelperResizer.setSize(binding.mainRl, 996, 215, true);
            HelperResizer.setSize(binding.flag, 145, 145, true);
            HelperResizer.setSize(binding.showMore, 201, 77, true);
            HelperResizer.setMargins(binding.flag, 30, 0, 30, 0);
            HelperResizer.setMargins(binding.showMore, 20, 0, 20, 0);
        }
    }

    public interface HotspotMapInterface {
        void clickHotspot(int pos);
    }
}
