/*
 * Supplies duaItem rows to a RecyclerView and filters them by title. mDuaList is the list on
 * screen and is the same object the caller passed in. mDuaListFull is a snapshot taken at
 * construction, and filtering always reads from it, so clearing the filter brings back every item.
 * Each view holder sends card taps and checkbox taps to the OnItemClickListener it received when
 * created. The listener should therefore be set before holders are made. Publishing filter results
 * rewrites mDuaList in place, so the caller's list changes too.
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

public class duaAdapter extends RecyclerView.Adapter<duaAdapter.DuaViewHolder> implements Filterable{
    private ArrayList<duaItem> mDuaList;
    private ArrayList<duaItem> mDuaListFull;

    private OnItemClickListener mListener;

    public interface OnItemClickListener{
        void onCardClick(int position);
        /**
         * selected is the opposite of the box's new checked state, as passed by the holder.
         */
        void onFavCheckBoxClick(int position, boolean selected);
    }

    public void setOnItemClickListener(duaAdapter.OnItemClickListener listener){
        mListener=listener;
    }

    public static class DuaViewHolder extends RecyclerView.ViewHolder{
        public TextView duaTitle;
        public CheckBox favCheckBox;
        public TextView duaNumber;
        public CardView myCardView;
        boolean[] checkedStatus = new boolean[134];

        public DuaViewHolder(View itemView, final OnItemClickListener listener){
            super(itemView);

            favCheckBox = itemView.findViewById(R.id.favCK);
            duaTitle = itemView.findViewById(R.id.duaTitle);
            myCardView = itemView.findViewById(R.id.myCardV);

            myCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // Returns NO_POSITION while the adapter is changing, for example after
                        // notifyDataSetChanged and before the next layout, so such taps are
                        // dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION)
                            listener.onCardClick(position);
                    }
                }
            });
            favCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // The CheckBox has already toggled itself when onClick runs, so a box
                            // just ticked reports selected as false and one just cleared reports
                            // true.
                            if(favCheckBox.isChecked())
                                listener.onFavCheckBoxClick(position, false);
                            else
                                listener.onFavCheckBoxClick(position, true);
                        }
                    }
                }
            });
        }
    }

    public duaAdapter(ArrayList<duaItem> duaList){
        mDuaList = duaList;
        // Items added to the caller's list after construction are not in this snapshot and never
        // come back through the filter.
        mDuaListFull = new ArrayList<>(duaList);
    }

    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_item, parent, false);
        return new DuaViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(DuaViewHolder holder, int position) {
        duaItem currentItem = mDuaList.get(position);
        holder.duaTitle.setText(currentItem.getmDuaTitle());
        holder.favCheckBox.setChecked(currentItem.isSelected());
        // Drops the first four characters, so "abcd12" shows as "12"; a number shorter than four
        // characters throws StringIndexOutOfBoundsException.
        holder.favCheckBox.setText(currentItem.getmDuaNumber().substring(4)); //take dua no. from dua item
        // Tags the checkbox with the bound item, not its position.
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
            List<duaItem> filteredList = new ArrayList<>();
            // A null or empty query yields every item from the snapshot.
            if(constraint==null || constraint.length()==0){
                filteredList.addAll(mDuaListFull);
            }
            else{
                // The query is lowercased and trimmed while titles are only lowercased, so "
                // Morning " matches any title containing "morning" in any case.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(duaItem item : mDuaListFull){
                    if(item.getmDuaTitle().toLowerCase().contains(filterPattern)){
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
            // Filter runs performFiltering off the main thread and this method on it, so the shown
            // list is only touched from the UI thread.
            mDuaList.clear();
            mDuaList.addAll((List<duaItem>) results.values);
            notifyDataSetChanged();
        }
    };
}
