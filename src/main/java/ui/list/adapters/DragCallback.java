package ui.list.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.adapter.WeatherLocationAdapter;

import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.model.WeatherLocationDB;

import java.util.Collections;

public final class DragCallback extends ItemTouchHelper.Callback {
    public final int dragIndex;
    public final RecyclerView.Adapter adapter;

    /**
     * The adapter and index are fixed at construction: 0 the clock slots and 1 the App Library
     * categories (both MultiTypeAdapter, dragged by their handles), 2 the weather locations
     * (WeatherLocationAdapter, dragged after a long press).
     */
    public DragCallback(RecyclerView.Adapter adapter, int i) {
        this.dragIndex = i;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragIndex == 2;
    }

    /**
     * Rows move one step at a time. The list adapters keep their own order; weather locations
     * store their new positions at once.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (dragIndex) {
            case 2: {
                WeatherLocationAdapter weatherLocationAdapter = (WeatherLocationAdapter) adapter;
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                Collections.swap(weatherLocationAdapter.locations, from, to);
                weatherLocationAdapter.notifyItemMoved(from, to);
                DatabaseManager.get().weatherUpdatePosition((WeatherLocationDB) weatherLocationAdapter.locations.get(from), from);
                DatabaseManager.get().weatherUpdatePosition((WeatherLocationDB) weatherLocationAdapter.locations.get(to), to);
                return true;
            }
            default:
                ((MultiTypeAdapter) adapter).moveItem(viewHolder, target);
                return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No swipe direction is enabled in getMovementFlags, so rows are never swiped away.
    }
}
