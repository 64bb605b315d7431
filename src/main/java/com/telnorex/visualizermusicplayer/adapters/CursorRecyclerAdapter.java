/*
 * Exposes a Cursor's rows as RecyclerView items one-to-one, with subclasses supplying bindCursor
 * for content and recycleViewHolder for cleanup. The cursor is registered with an internal
 * DataSetObserver that marks it valid or invalid and refreshes the whole list. swapCursor replaces
 * the data: it moves the observer, updates the _id column, notifies, and closes the previous
 * cursor.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;
    private boolean cursorValid;
    private int rowIdColumn;
    private final DataSetObserver observer;

    CursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
        cursorValid = cursor != null;
        // getColumnIndex gives -1 when _id is absent, while swapCursor throws on a missing _id.
        rowIdColumn = (cursorValid) ? this.cursor.getColumnIndex("_id") : -1;
        observer = new CursorObserver(this);

        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(observer);
        }
    }

    @Override
    public int getItemCount() {
        if (cursorValid && cursor != null) {
            // Zero while the cursor is null or invalidated, so no rows are shown then.
            return cursor.getCount();
        }
        return 0;
    }


    public void swapCursor(Cursor cursor) {
        Cursor oldCursor = null;
        // Handing over the same cursor again returns early, so a cursor still in use is not
        // closed.
        if (cursor == this.cursor) {
            return;
        }
        oldCursor = this.cursor;
        if (oldCursor != null && observer != null) {
            oldCursor.unregisterDataSetObserver(observer);
        }
        this.cursor = cursor;
        if (this.cursor != null) {
            if (observer != null) {
                this.cursor.registerDataSetObserver(observer);
            }
            // Throws IllegalArgumentException when the new cursor has no _id column, after that
            // cursor has already been stored and registered.
            rowIdColumn = cursor.getColumnIndexOrThrow("_id");
            cursorValid = true;
        } else {
            rowIdColumn = -1;
            cursorValid = false;
        }
        notifyDataSetChanged();

        // Closed only after notifyDataSetChanged, so the list has been told to rebind from the new
        // cursor first.
        if(oldCursor != null) {
            oldCursor.close();
        }
    }

    protected abstract void recycleViewHolder(VH holder);

    @Override
    public void onViewRecycled(VH holder) {
        recycleViewHolder(holder);
    }

    protected abstract void bindCursor(VH viewHolder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItemCount returns 0 while the cursor is invalid, so a bind that reaches here means
        // the count and the cursor state disagree.
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }

        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        // The cursor arrives already moved to position, so subclasses read columns without moving
        // it.
        bindCursor(holder, cursor, position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for an invalid cursor or an out-of-range position.
        if (cursorValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }

    private class CursorObserver extends DataSetObserver {
        final CursorRecyclerAdapter adapter;

        private CursorObserver(CursorRecyclerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onChanged() {
            super.onChanged();
            adapter.cursorValid = true;
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
            // Invalidation drops the item count to 0 until onChanged or swapCursor marks the
            // cursor valid again.
            adapter.cursorValid = false;
            adapter.notifyDataSetChanged();
        }
    }
}
