/*
 * Lists Hotspot entries by name and SSID in a RecyclerView, and a tap on a row's show-more button
 * sends that hotspot's uuid to HotspotInterface. A SharedPreferences value decides how many rows
 * are shown. If it equals today's date from Common, the full list is shown; otherwise the count
 * comes from Common.returnSize(). After that preference changes, changeData makes the RecyclerView
 * read the count again and rebind.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.screenrecorder.databinding.HotspotAdapterLayoutBinding;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class HotspotAdapter extends RecyclerView.Adapter<HotspotAdapter.MyViewHolder> {
    Context context;
    ArrayList<Hotspot> arrayList;
    HotspotInterface hotspotInterface;
    SharedPreferences sp;


    public HotspotAdapter(Context context, ArrayList<Hotspot> arrayList, SharedPreferences sp, HotspotInterface hotspotInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.sp = sp;
        this.hotspotInterface = hotspotInterface;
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
        // The uuid is looked up when the tap happens, through the holder's current position, so it
        // follows rows that moved after binding.
        holder.binding.showMore.setOnClickListener(view -> hotspotInterface.clickHotspot(arrayList.get(holder.getAdapterPosition()).getUuid()));
    }

    @Override
    public int getItemCount() {
        // The stored Show_More_Result string is compared with Common.getCurrentDate(). A missing
        // key falls back to the default string, which is compared the same way.
        if (sp.getString("Show_More_Result", "1-11-2022").equals(Common.getCurrentDate())) {
            return arrayList.size();
        } else {
            return Common.returnSize();
        }
    }

    public void changeData() {
        getItemCount();
        // It is this notification that makes RecyclerView ask getItemCount again, so a changed
        // preference takes effect.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HotspotAdapterLayoutBinding binding;

        public MyViewHolder(HotspotAdapterLayoutBinding b) {
            super(b.getRoot());
            binding = b;
            // Sizes and margins are set once for each created holder through HelperResizer, not on
            // each bind.
            HelperResizer.setWidth(context, binding.mainRlM, 1080);
            HelperResizer.setSize(binding.mainRl, 996, 215, true);
            HelperResizer.setSize(binding.flag, 145, 145, true);
            HelperResizer.setSize(binding.showMore, 201, 77, true);
            HelperResizer.setMargins(binding.flag, 30, 0, 30, 0);
            HelperResizer.setMargins(binding.showMore, 20, 0, 20, 0);
        }
    }

    public interface HotspotInterface {
        void clickHotspot(String uuid);
    }
}
