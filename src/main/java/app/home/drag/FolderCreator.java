package app.home.drag;

import android.view.View;

import com.bo.ios.launcher.model.Item;

/**
 * A home container that holds item views: the desktop, the dock, an open folder and the slide
 * menu. A drag takes the item's view out of its container through setLastItem, and the container
 * keeps the item as pending until the drop places it.
 */
public interface FolderCreator {

    /**
     * Takes the view out of its cell and keeps its item as the pending item of this container.
     */
    void setLastItem(View view);

    /**
     * Removes the view of the item, animated when animate is true.
     */
    void removeItem(Item item, boolean animate, boolean deleteAfter);

    /**
     * Adds a view for the item at its stored cell; false when the cell is taken or no view could
     * be made.
     */
    boolean addItemView(Item item);
}
