/*
 * Shows website shortcuts (WebModel) in a RecyclerView, each with a favicon and a name, and
 * reports taps to WebIconClick. An edit mode, switched by updateRemove, shows a remove button on
 * entries flagged isEdited and stops row taps from doing anything. A row tap reports the adapter
 * position with fromRemove false. A remove tap reports the entry's id with fromRemove true, so the
 * meaning of the int argument depends on the flag.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.WebListLayoutBinding;
import com.torveren.screenrecorder.model.WebModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class WebListAdapter extends RecyclerView.Adapter<WebListAdapter.ViewHolder> {
    String BASE_URL = "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=";
    Context context;
    List<WebModel> arrayList;
    /**
     * Edit-mode flag. It starts false and changes only through updateRemove.
     */
    boolean update = false;
    WebIconClick webIconClick;

    public WebListAdapter(Context context, List<WebModel> arrayList, WebIconClick webIconClick) {
        this.context = context;
        this.arrayList = arrayList;
        this.webIconClick = webIconClick;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(WebListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // The remove button shows only when the entry is isEdited and edit mode is on. Example:
        // isEdited true and update false gives GONE. Every branch sets visibility because holders
        // are recycled.
        if (arrayList.get(holder.getAdapterPosition()).isEdited) {
            if (update) {
                holder.binding.remove.setVisibility(View.VISIBLE);
            } else {
                holder.binding.remove.setVisibility(View.GONE);
            }
        } else {
            holder.binding.remove.setVisibility(View.GONE);
        }

        RequestOptions requestOptions = new RequestOptions();
        // Glide's RequestOptions.error shows site_logo when the favicon request fails.
        requestOptions.error(R.drawable.site_logo);
        Glide.with(context).load(BASE_URL + arrayList.get(holder.getAdapterPosition()).getWebLink() + "/&size=50").apply(requestOptions).into(holder.binding.icon);
        holder.binding.name.setText(arrayList.get(holder.getAdapterPosition()).getWebName());

        holder.binding.mainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a row tap is ignored, so only the remove button acts.
                if (!update) {
                    webIconClick.iconClick(holder.getAdapterPosition(), false);
                }
            }
        });

        holder.binding.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the entry's id, not its position; fromRemove true tells the receiver to
                // read it as an id.
                webIconClick.iconClick(arrayList.get(holder.getAdapterPosition()).getId(), true);
            }
        });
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

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        WebListLayoutBinding binding;

        public ViewHolder(@NonNull @NotNull WebListLayoutBinding bindView) {
            super(bindView.getRoot());
            binding = bindView;
            // Called for each new holder before HelperResizer sizes this row's views below.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setSize(binding.mainRl, 217, 217, true);
            HelperResizer.setSize(binding.mainBg, 110, 110, true);
            HelperResizer.setSize(binding.icon, 110, 110, true);
            HelperResizer.setSize(binding.remove, 60, 60, true);
            HelperResizer.setMargins(binding.mainBg, 0, 25, 0, 10);
            HelperResizer.setMargins(binding.mainRl, 20, 20, 20, 20);
        }
    }

    public void updateList(List<WebModel> arrayList) {
        this.arrayList = arrayList;
        // The list is replaced by reference, and all rows are bound again.
        notifyDataSetChanged();
    }

    public void updateRemove(boolean update) {
        this.update = update;
        // Every row is bound again so that each remove button's visibility reflects the new mode.
        notifyDataSetChanged();
    }

    public interface WebIconClick {
        /**
         * pos is an adapter position when fromRemove is false and a WebModel id when it is true.
         */
        void iconClick(int pos, boolean fromRemove);
    }
}
