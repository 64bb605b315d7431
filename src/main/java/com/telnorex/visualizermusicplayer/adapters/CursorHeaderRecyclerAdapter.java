/*
 * Binds a cursor to a RecyclerView with one extra position in front of the cursor rows, leaving
 * per-row binding to subclasses through bindCursor. An internal DataSetObserver flips a validity
 * flag when the cursor changes or is invalidated. swapCursor moves that observer to a new cursor
 * and closes the old one. Positions are shifted back by one before the cursor is touched, except
 * position 0, which also maps to row 0.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

public abstract class CursorHeaderRecyclerAdapter extends RecyclerView.Adapter {
    private Cursor cursor;
    private boolean cursorValid;
    private int rowIdColumn;
    private final DataSetObserver observer;

    CursorHeaderRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
        cursorValid = cursor != null;
        // getColumnIndex yields -1 when there is no _id column, while swapCursor uses
        // getColumnIndexOrThrow instead.
        rowIdColumn = (cursorValid) ? this.cursor.getColumnIndex("_id") : -1;
        observer = new HeaderCursorObserver(this);

        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(observer);
        }
    }

    // One extra row in front of the cursor rows
    @Override
    public int getItemCount() {
        // An invalid or null cursor reports 0 items, so the extra front row disappears too; an
        // empty valid cursor gives 1.
        if (cursorValid && cursor != null) {
            return cursor.getCount() + 1;
        }
        return 0;
    }

    public void swapCursor(Cursor cursor) {
        Cursor oldCursor = null;
        // Passing the current cursor is a no-op, so it is neither closed nor re-registered.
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
            rowIdColumn = cursor.getColumnIndexOrThrow("_id");
            cursorValid = true;
        } else {
            rowIdColumn = -1;
            cursorValid = false;
        }
        // Rows are told to rebind from the new cursor before the old one is closed below.
        notifyDataSetChanged();

        if(oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }

        // Adapter positions after the first map to cursor row position - 1
        if(cursor.moveToPosition(position > 0 ?  position - 1 : position)) {
            // Example: positions 0 and 1 both move to row 0, and position 5 moves to row 4. With
            // an empty cursor, position 0 cannot move and falls through to the else branch.
            bindCursor(holder, cursor, position > 0 ? position - 1 : position);
        }
        else {
            // Binds with position 0 even though the move did not succeed.
            bindCursor(holder, cursor, 0);
        }
    }

    protected abstract void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor, int position);

    @Override
    public long getItemId(int position) {
        // Uses the same shifted mapping, so positions 0 and 1 return the same id; the result is 0
        // when the cursor is invalid or the move fails.
        if (cursorValid && cursor != null && cursor.moveToPosition(position > 0 ?  position - 1 : position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }

    private class HeaderCursorObserver extends DataSetObserver {
        final CursorHeaderRecyclerAdapter adapter;

        private HeaderCursorObserver(CursorHeaderRecyclerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onChanged() {
            super.onChanged();
            // Any change notification marks the cursor usable again and rebinds every row.
            adapter.cursorValid = true;
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
            adapter.cursorValid = false;
            adapter.notifyDataSetChanged();
        }
    }
}
