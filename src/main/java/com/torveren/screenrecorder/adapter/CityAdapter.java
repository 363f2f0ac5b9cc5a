/*
 * Lists cities by name in a RecyclerView and reports a chosen city's id and name to CityInterface.
 * Both the whole row and its select button trigger the same callback, reading the holder's
 * position at click time. updateList swaps in a new list by reference and rebinds every row.
 */
package com.torveren.screenrecorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torveren.screenrecorder.databinding.CountryAdapterLayoutBinding;
import com.torveren.screenrecorder.model.City;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {

    Context context;
    ArrayList<City> arrayList;
    String link;

    CityInterface cityInterface;

    public CityAdapter(Context context, ArrayList<City> arrayList, String link, CityInterface cityInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.link = link;
        this.cityInterface = cityInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(CountryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the name is shown; the id travels to the callback on a tap.
        holder.binding.countryName.setText(arrayList.get(holder.getAdapterPosition()).getName());
        holder.binding.mainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so the reported city follows the row
                // if items have shifted since binding.
                cityInterface.clickCity(arrayList.get(holder.getAdapterPosition()).getId(),arrayList.get(holder.getAdapterPosition()).getName());
            }
        });

        holder.binding.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityInterface.clickCity(arrayList.get(holder.getAdapterPosition()).getId(),arrayList.get(holder.getAdapterPosition()).getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Replaces the list reference without copying and refreshes all rows, so later edits to the
     * passed list appear only after another notify.
     */
    public void updateList(ArrayList<City> temp){
        this.arrayList = temp;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        CountryAdapterLayoutBinding binding;

        /**
         * Fixed sizes and padding are applied once per holder, so every recycled row keeps them.
         */
        public MyViewHolder(CountryAdapterLayoutBinding bindView) {
            super(bindView.getRoot());
            binding = bindView;

            HelperResizer.setSize(bindView.mainRl,996,145,true);
            HelperResizer.setSize(bindView.select,201,77,true);
            HelperResizer.setPadding(bindView.mainRl,30,0,30,0);


        }
    }

    public interface CityInterface{
        void clickCity(String id, String name);
    }
}
