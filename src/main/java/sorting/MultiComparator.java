package sorting;

import com.bo.ios.launcher.model.settings.IconPackItem;
import com.bo.ios.launcher.ui.activity.settings.SettingsIconPacks;

import java.util.Comparator;

/**
 * Comparators chosen by kind. Kind 1 orders the icon packs that SettingsIconPacks lists by label,
 * ignoring case.
 */
public final class MultiComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public MultiComparator(int kind, SettingsIconPacks owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 1:
            default:
                return ((IconPackItem) first).getLabel().compareToIgnoreCase(((IconPackItem) second).getLabel());
        }
    }
}
