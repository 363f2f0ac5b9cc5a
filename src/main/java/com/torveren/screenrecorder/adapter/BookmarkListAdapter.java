/*
 * Shows saved bookmarks in a RecyclerView, one row per BookmarkModel with a remotely loaded site
 * icon, its name and its link. Rows are sized once when their holder is created and filled on each
 * bind. Taps on the row or its open button pass the bookmark's id to BookmarkInterface.clickItem,
 * while the remove button passes the row's current position to clickDelete. The list is held by
 * reference and replaced wholesale through updateList.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.HistoryAdapterLayoutBinding;
import com.torveren.screenrecorder.model.BookmarkModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.List;

public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.ViewHolder> {

    Context context;
    public List<BookmarkModel> arrayList;
    Bitmap myBitmap;

    BookmarkInterface bookmarkInterface;

    /**
     * Icon request prefix; the bookmark's link is appended to it, followed by a size suffix.
     */
    String BASE_URL = "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=";


    public BookmarkListAdapter(Context context, List<BookmarkModel> arrayList, BookmarkInterface bookmarkInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.bookmarkInterface = bookmarkInterface;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent so layout params resolve, but not attached, because
        // RecyclerView attaches row views itself.
        return new ViewHolder(HistoryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A fresh options object per bind sets the fallback drawable shown when the icon request
        // fails, for example for a link that cannot be resolved.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.site_logo);


        // For a bookmark whose link is L, the loaded address is the prefix, then L, then
        // "/&size=50"; the link is appended unencoded.
        Glide.with(context)
                .load(BASE_URL + arrayList.get(holder.getAdapterPosition()).getWebLink() + "/&size=50")
                .apply(options)
                .into(holder.binding.logo);


        // During binding the adapter position equals the bound position, so name, link and icon
        // all come from the same model.
        holder.binding.name.setText(arrayList.get(holder.getAdapterPosition()).getWebName());
        holder.binding.link.setText(arrayList.get(holder.getAdapterPosition()).getWebLink());

        // Listeners read the holder's adapter position at click time, not the bound position, so
        // they follow rows that have moved since binding. A row already removed, or not laid out
        // again since the list changed, has no position and ignores the tap.
        holder.binding.remove.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    bookmarkInterface.clickDelete(holder.getAdapterPosition());
            }
        }));

        holder.binding.mainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    bookmarkInterface.clickItem(arrayList.get(holder.getAdapterPosition()).getId());
            }
        });

        holder.binding.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    bookmarkInterface.clickItem(arrayList.get(holder.getAdapterPosition()).getId());
            }
        });

    }


    /**
     * Delegates to the default RecyclerView behaviour without change.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Inner, not static, because the constructor needs the adapter's context for the width
     * adjustment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        HistoryAdapterLayoutBinding binding;

        public ViewHolder(HistoryAdapterLayoutBinding bindView) {
            super(bindView.getRoot());

            binding = bindView;

            // Sizing runs once per holder at creation rather than per bind, so recycled rows keep
            // these dimensions without repeating the work.
            HelperResizer.setWidth(context, bindView.mainRlFull, 1080);
            HelperResizer.setSize(bindView.mainRl, 996, 215, true);
            HelperResizer.setSize(bindView.iconBg, 145, 145, true);
            HelperResizer.setSize(bindView.logo, 100, 100, true);
            HelperResizer.setSize(bindView.remove, 60, 60, true);
            HelperResizer.setSize(bindView.open, 201, 77, true);
            HelperResizer.setMargins(bindView.mainRl, 0, 20, 0, 20);
            HelperResizer.setMargins(bindView.iconBg, 30, 0, 30, 0);
            HelperResizer.setMargins(bindView.open, 30, 0, 30, 0);
            HelperResizer.setMargins(bindView.remove, 0, 15, 30, 0);

        }
    }


    /**
     * The list is stored by reference, not copied; notifyDataSetChanged rebinds every visible row
     * and drops per-item change animations.
     */
    public void updateList(List<BookmarkModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    /**
     * clickItem receives the model's id while clickDelete receives a list position, so a deleting
     * caller must remove that index from its list and notify the adapter.
     */
    public interface BookmarkInterface{
        void clickItem(int id);
        void clickDelete(int position);
    }
}
