/*
 * Shows a list of title-and-text entries, each a ChangeLogItem, with one row per entry in the
 * item_licence layout. Data arrives through setItems and is read by position on bind, and the rows
 * have no click handling.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;

public class LicenceAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so no rows show until setItems is called.
     */
    private ArrayList<ChangeLogItem> items = new ArrayList<>();
    private Context context;

    public LicenceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((LicenceViewHolder) viewHolder, position);
    }

    public void bindItem(final LicenceViewHolder holder, final int position) {
        // Title and body both come from the item at the same position.
        holder.titleText.setText(items.get(position).getTitle());
        holder.bodyText.setText(items.get(position).getText());
    }

    /**
     * Keeps the caller's list without notifying, so rows reflect it only once the adapter is
     * attached or notified after this call.
     */
    public void setItems(ArrayList<ChangeLogItem> data) {
        items = data;
    }

    public LicenceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_licence, parent, false);

        return new LicenceViewHolder(v);
    }

    public class LicenceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView bodyText;

        public LicenceViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            bodyText = itemView.findViewById(R.id.item_text);
        }
    }
}
