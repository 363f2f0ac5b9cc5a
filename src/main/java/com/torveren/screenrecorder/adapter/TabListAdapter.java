/*
 * Lists open browser tabs (WebPageModel) in a RecyclerView, each with an icon, name and link. Taps
 * on a row, its open button or its remove button go to TabListInterface with the adapter position.
 * A tab named "Home Page" shows the bundled default icon; every other tab gets a favicon requested
 * for its link. The tab with id 1 has its remove button hidden, so it can't be removed from this
 * list. updateList swaps in a new list and rebinds all rows.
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
import com.torveren.screenrecorder.databinding.TabListAdapterLayoutBinding;
import com.torveren.screenrecorder.model.WebPageModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.MyViewHolder> {
    Context context;
    List<WebPageModel> arrayList;
    TabListInterface tabListInterface;
    /**
     * Prefix for the favicon request: the tab's link and then "/&size=50" are appended to it.
     */
    String BASE_URL = "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=";
    public TabListAdapter(Context context, List<WebPageModel> arrayList, TabListInterface tabListInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.tabListInterface = tabListInterface;
    }

    @NonNull
    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MyViewHolder(TabListAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyViewHolder holder, int position) {
        // These options are left empty, so the favicon request runs with Glide's defaults.
        RequestOptions requestOptions = new RequestOptions();
        // The home tab is matched by its exact name. A tab with any other name, home or not, takes
        // the favicon branch.
        if (arrayList.get(holder.getAdapterPosition()).getWebName().equals("Home Page")) {
            Glide.with(context).load(R.drawable.default_web_icon).into(holder.binding.logo);
        }else {
            Glide.with(context).load(BASE_URL + arrayList.get(holder.getAdapterPosition()).getWebLink() + "/&size=50").apply(requestOptions).into(holder.binding.logo);
        }
        holder.binding.name.setText(arrayList.get(holder.getAdapterPosition()).getWebName());
        holder.binding.link.setText(arrayList.get(holder.getAdapterPosition()).getWebLink());
        // Visibility is set in both branches because holders are recycled. Example: a holder that
        // last showed tab 1 and is then bound to tab 3 would otherwise keep its remove button
        // hidden.
        if (arrayList.get(holder.getAdapterPosition()).getId() == 1) {
            holder.binding.remove.setVisibility(View.GONE);
        } else {
            holder.binding.remove.setVisibility(View.VISIBLE);
        }
        // Positions are read when the tap happens, so they follow rows that moved after binding.
        holder.binding.remove.setOnClickListener(view -> tabListInterface.clickTabListRemove(holder.getAdapterPosition()));
        holder.binding.mainRl.setOnClickListener(view -> tabListInterface.clickTabListItem(holder.getAdapterPosition()));
        holder.binding.open.setOnClickListener(view -> tabListInterface.clickTabListItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, including one swapped in by updateList.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TabListAdapterLayoutBinding binding;

        public MyViewHolder(TabListAdapterLayoutBinding b) {
            super(b.getRoot());
            binding = b;
            // Sizes and margins are set once per created holder, not on each bind.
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

    public void updateList(List<WebPageModel> arrayList) {
        // The list is replaced by reference, and every visible row is bound again.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public interface TabListInterface {
        void clickTabListItem(int position);

        void clickTabListRemove(int position);
    }
}
