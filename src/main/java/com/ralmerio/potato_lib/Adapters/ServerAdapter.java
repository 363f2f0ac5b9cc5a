/*
 * Shows the server list in a RecyclerView and reports which server the user picks. Position 0 is a
 * random-location entry: its flag is a drawable resource id, and the whole row is clickable. Every
 * other row takes its name and city from the file name. Such a row is marked active when the
 * running OpenVPN profile's username equals its file URL, and otherwise offers a use-it button.
 * Each click passes the row's file URL to the ItemUpdatedListener given to the constructor.
 */
package com.ralmerio.potato_lib.Adapters;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralmerio.potato_lib.Models.ServerListModel;
import com.ralmerio.potato_lib.R;
import com.ralmerio.potato_lib.Utils.ItemUpdatedListener;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.ralmerio.potato_lib.Utils.Utils;
import com.ralmerio.potato_lib.databinding.ServerListRowBinding;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    public Context context;

    /**
     * Holds the caller's list reference. Positions index straight into it, so its order decides
     * which row is the random-location entry.
     */
    private final List<ServerListModel> folderList;

    private final ItemUpdatedListener onServerClick;

    /**
     * The context is kept for the service lookup and the toasts shown from rows.
     */
    public ServerAdapter(Context context, List<ServerListModel> folderList, ItemUpdatedListener itemUpdatedListener) {
        this.context = context;
        this.folderList = folderList;
        this.onServerClick = itemUpdatedListener;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ServerListRowBinding binding = ServerListRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ServerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder viewHolder, int i) {
        // Only the file URL and flag URL are passed on; everything else the row shows is derived
        // from them.
        viewHolder.bind(folderList.get(i).getFileUrl(), folderList.get(i).getFlagUrl());
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    /**
     * Finds a running service by comparing fully qualified class names with each entry the
     * ActivityManager reports.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    protected class ServerViewHolder extends RecyclerView.ViewHolder {
        private final ServerListRowBinding binding;

        public ServerViewHolder(ServerListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Sizes and margins are applied once when the holder is created, not on every bind,
            // because holders are reused across rows.
            Resizer.setSize(binding.mainLl, 941, 215, true);
            Resizer.setSize(binding.flagThumb, 132, 87, true);
            Resizer.setSize(binding.done, 78, 82, true);
            Resizer.setSize(binding.status, 234, 215, true);
            Resizer.setSize(binding.useIt, 191, 77, true);
            Resizer.setSize(binding.active, 191, 77, true);

            Resizer.setMargin(binding.flagThumb, 40, 0, 40, 0);
            Resizer.setMargin(binding.done, 30, 0, 0, 0);
        }

        @SuppressLint("SetTextI18n")
        public void bind(String fileUrl, String flagUrl) {
            // The random-location row is chosen by its adapter position. Moving that item away
            // from index 0 would give it the normal row layout.
            if (getAdapterPosition() != 0) {
                Glide.with(itemView.getContext()).load(flagUrl).placeholder(R.drawable.server_earth_icon).into(binding.flagThumb);

                if (isMyServiceRunning(OpenVPNService.class)) {
                    // The active state is recomputed on each bind, so a reused holder cannot keep
                    // another row's active state.
                    if (OpenVPNService.getProfile().mUsername.equals(fileUrl)) {
                        binding.useIt.setVisibility(View.GONE);
                        binding.done.setVisibility(View.VISIBLE);
                        binding.active.setVisibility(View.VISIBLE);
                    } else {
                        binding.active.setVisibility(View.GONE);
                        binding.done.setVisibility(View.INVISIBLE);
                        binding.useIt.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.active.setVisibility(View.GONE);
                    binding.done.setVisibility(View.INVISIBLE);
                    binding.useIt.setVisibility(View.VISIBLE);
                }

                // Display text comes from the file name: the extension is cut at the last dot and
                // the rest is split on "_". For example, "Germany_Berlin.ovpn" gives name
                // "Germany" and city "Berlin". The name needs a dot, or the substring throws; a
                // name without an underscore has an empty city.
                String name = Utils.chopToName(fileUrl);
                name = name.substring(0, name.lastIndexOf("."));

                String[] names = name.split("_");
                binding.name.setText(names[0]);
                binding.city.setText(names.length > 1 ? names[1] : "");

                binding.useIt.setOnClickListener(view -> {
                    binding.useIt.setVisibility(View.GONE);
                    // The URL is looked up by the position at click time rather than captured at
                    // bind time, so a click after the list shifts reports the row now shown.
                    onServerClick.itemUpdated(folderList.get(getAdapterPosition()).getFileUrl());
                });

                binding.active.setOnClickListener(view -> {
                    Toast.makeText(context, "This server is currently selected.", Toast.LENGTH_SHORT).show();
                });
                // A holder recycled from the random-location row keeps its row-wide listener.
                binding.getRoot().setOnClickListener(null);
            } else {
                // For this row, flagUrl carries a drawable resource id as text. A non-numeric
                // value makes Integer.parseInt throw.
                Glide.with(itemView.getContext()).load(Integer.parseInt(flagUrl)).placeholder(R.drawable.server_earth_icon).into(binding.flagThumb);

                binding.useIt.setVisibility(View.GONE);
                binding.done.setVisibility(View.INVISIBLE);
                binding.active.setVisibility(View.GONE);

                // The file URL is shown as the row title here, unlike other rows, where the name
                // is parsed from it.
                binding.name.setText(fileUrl);
                binding.city.setText("Random Location");

                // Only position 0 sets a row-wide click listener; the other branch clears it so
                // that recycled holders drop it.
                binding.getRoot().setOnClickListener(view -> {
                    onServerClick.itemUpdated(folderList.get(getAdapterPosition()).getFileUrl());
                });
            }
        }
    }
}
