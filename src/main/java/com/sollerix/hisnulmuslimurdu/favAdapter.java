/*
 * Binds favItem rows to fav_item cards, each showing a title and a checkbox, and reports card and
 * checkbox taps to one OnItemClickListener by adapter position. mDuaList is the list given to the
 * constructor and is what gets displayed. mDuaListFull is a copy taken at construction, and the
 * title filter searches that copy. Filtering clears and refills mDuaList itself, so the caller's
 * list changes too, and items added to that list later are missing from the copy.
 */
package com.sollerix.hisnulmuslimurdu;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class favAdapter extends RecyclerView.Adapter<favAdapter.favViewHolder> implements Filterable {
    private ArrayList<favItem> mDuaList;
    private ArrayList<favItem> mDuaListFull;
    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void onCardClick(int position);

        void onFavCheckBoxClick(int position, boolean favStatus);
    }

    /**
     * Call this before rows are created: each holder captures the listener in onCreateViewHolder,
     * so holders built earlier keep the old one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public static class favViewHolder extends RecyclerView.ViewHolder {
        public TextView duaTitle,duaNumber;
        boolean[] checkedStatus = new boolean[134];
        public CheckBox favCheckBox;
        public CardView favCardView;


        public favViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            favCheckBox = itemView.findViewById(R.id.favCheckbox);
            duaTitle = itemView.findViewById(R.id.FAVduaTitle);
            favCardView = itemView.findViewById(R.id.favCardV);


            favCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while a holder is being removed
                        // or is not yet laid out, so those taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onCardClick(position);
                        }
                    }
                }
            });

            favCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {

                            // The checkbox has already toggled when this runs, so "checked" means
                            // it was not a favourite before. favStatus false then asks to add, and
                            // true asks to remove.
                            if (favCheckBox.isChecked()) {
                                listener.onFavCheckBoxClick(position, false);
                            } else {
                                listener.onFavCheckBoxClick(position, true);
                            }

                        }
                    }
                }
            });
        }


    }


    public favAdapter(ArrayList<favItem> duaList) {
        mDuaList = duaList;
        mDuaListFull = new ArrayList<>(mDuaList);
    }


    @Override
    public favViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_item, parent, false);
        return new favViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(favViewHolder holder, int position) {

        favItem currentItem = mDuaList.get(position);
        holder.duaTitle.setText(currentItem.getmDuaTitle());
        holder.favCheckBox.setChecked(currentItem.isSelected());
        // Drops the first four characters of the dua number for the label. A number shorter than
        // four characters throws StringIndexOutOfBoundsException.
        holder.favCheckBox.setText(currentItem.getmDuaNumber().substring(4));
        holder.favCheckBox.setTag(mDuaList.get(position));






    }

    @Override
    public int getItemCount() {
        return mDuaList.size();
    }


    @Override
    public Filter getFilter() {
        return duaFilter;
    }

    private Filter duaFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<favItem> filteredList = new ArrayList<>();

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {

                filteredList.addAll(mDuaListFull);
            } else {

                // Matching ignores case, and the query is trimmed after the empty check. A query
                // of only spaces trims to empty, which every title contains, so all items match.
                String filterPattern = constraint.toString().toLowerCase().trim();


                for (favItem item : mDuaListFull) {
                    if (item.getmDuaTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }


            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering has finished in the background. It
            // replaces the contents of mDuaList in place, then refreshes every row.
            mDuaList.clear();
            mDuaList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


}
