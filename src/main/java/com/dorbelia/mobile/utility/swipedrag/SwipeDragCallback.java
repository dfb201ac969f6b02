/*
 * An ItemTouchHelper callback that lets rows be dragged up or down, by long press unless
 * setDragEnabled(false) turns it off, and never swiped. Each accepted move goes through
 * onItemMoved to the onItemMove hook. When the helper returns to idle, onDragEnd calls both finish
 * hooks. Subclasses override whichever hook names they use; the hooks do nothing by default.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public abstract class SwipeDragCallback extends ItemTouchHelper.Callback {
    private boolean dragEnabled = true;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe gesture reaches onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        onItemMoved(viewHolder, target);
        // Returning true tells the helper the move was accepted. Any reordering of the list data
        // is left to the onItemMove override.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_IDLE:

                // Idle is reported once the dragged row has been released.
                onDragEnd();
                break;
            default:

                break;
        }
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    // The lists implement these under other names too (onDragFinish / onDragFinished,
    // onItemMove); the callback calls onDragEnd and onItemMoved, which pass the calls on.
    public void onDragEnd() {
        onDragFinish();
        onDragFinished();
    }

    public void onItemMoved(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        onItemMove(from, to);
    }

    public void onDragFinish() {
    }

    public void onDragFinished() {
    }

    public void onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
    }
}
