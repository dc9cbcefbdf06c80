package comparator;

import com.bo.ios.launcher.model.CategoryItem;

import java.util.Comparator;

/**
 * Orders the App Library's categories (kind 2) by their stored position, the order set in the App
 * Library settings; the suggestion and recently-added entries take their positions from the same
 * table. Equal positions keep their order, as Collections.sort is stable.
 */
public final class SortComparator implements Comparator<CategoryItem> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CategoryItem first, CategoryItem second) {
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}
