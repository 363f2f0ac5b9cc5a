/*
 * Shows saved browsing history entries in a RecyclerView, one row per HistoryModel, with the
 * site's name and link and a favicon fetched through Glide. If the favicon request fails, a
 * bundled drawable is shown in its place. Taps on a row, its open button or its remove button go
 * to the HistoryINterface callback with the entry's id, not its list position. The owner swaps in
 * a whole new list with updateList, which makes every row bind again.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.HistoryAdapterLayoutBinding;
import com.torveren.screenrecorder.model.HistoryModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {
    /**
     * Prefix for the favicon service request: onBindViewHolder appends the entry's stored web link
     * and then "/&size=50" to build the full request.
     */
    String BASE_URL = "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=";
    Context context;
    /**
     * Held by reference. It is read on every bind and every click, and updateList replaces it as a
     * whole.
     */
    List<HistoryModel> arrayList;
    Bitmap myBitmap;
    HistoryINterface historyINterface;

    public HistoryListAdapter(Context context, List<HistoryModel> arrayList, HistoryINterface historyINterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.historyINterface = historyINterface;
    }

    @NonNull
    @Override
    public HistoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        return new HistoryListAdapter.ViewHolder(HistoryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryListAdapter.ViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions();
        // Glide's RequestOptions.error sets site_logo as the image shown when the favicon request
        // fails.
        requestOptions.error(R.drawable.site_logo);
        // The row index comes from the holder rather than the position argument; both refer to the
        // same row at bind time.
        Glide.with(context).load(BASE_URL + arrayList.get(holder.getAdapterPosition()).getWebLink() + "/&size=50").apply(requestOptions).into(holder.binding.logo);
        holder.binding.name.setText(arrayList.get(holder.getAdapterPosition()).getWebName());
        holder.binding.link.setText(arrayList.get(holder.getAdapterPosition()).getWebLink());

        // Listeners read the position when clicked, not when bound, so they follow rows that moved
        // after binding. A row already removed, or not laid out again since the list changed, has
        // no position and ignores the tap.
        holder.binding.remove.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                historyINterface.clickDelete(arrayList.get(holder.getAdapterPosition()).getId());
        });
        holder.binding.mainRl.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                historyINterface.clickItem(arrayList.get(holder.getAdapterPosition()).getId());
        });
        holder.binding.open.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                historyINterface.clickItem(arrayList.get(holder.getAdapterPosition()).getId());
        });
    }

    @Override
    public long getItemId(int position) {
        // Keeps RecyclerView's default, which reports no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default, so every row has the same view type and shares one holder layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, including one swapped in by updateList.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        HistoryAdapterLayoutBinding binding;

        public ViewHolder(@NonNull HistoryAdapterLayoutBinding bindView) {
            super(bindView.getRoot());
            binding = bindView;
            // Sizes and margins are applied once when a holder is created, not on each bind,
            // because they don't depend on the row's data.
            HelperResizer.setWidth(context, binding.mainRlFull, 1080);
            HelperResizer.setSize(binding.mainRl, 996, 215, true);
            HelperResizer.setSize(binding.iconBg, 145, 145, true);
            HelperResizer.setSize(binding.logo, 100, 100, true);
            HelperResizer.setSize(binding.remove, 60, 60, true);
            HelperResizer.setSize(binding.open, 201, 77, true);
            HelperResizer.setMargins(binding.mainRl, 0, 20, 0, 20);
            HelperResizer.setMargins(binding.iconBg, 30, 0, 30, 0);
            HelperResizer.setMargins(binding.open, 30, 0, 30, 0);
            HelperResizer.setMargins(binding.remove, 0, 15, 30, 0);
        }
    }

    public void updateList(List<HistoryModel> arrayList) {
        this.arrayList = arrayList;
        // No finer change information is given, so RecyclerView binds every visible row again.
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive HistoryModel.getId(), so the receiver must look the entry up by id,
     * not use the value as an index into the list.
     */
    public interface HistoryINterface {
        void clickDelete(int id);

        void clickItem(int id);
    }
}
