/*
 * Orders widget picker items by label using String.compareTo, which compares UTF-16 code units and
 * is case-sensitive, so "Zoo" sorts before "apple". Every branch makes the same comparison,
 * whatever the kind. A null label on either side throws NullPointerException.
 */
package app.eltafen;

import com.bo.ios.launcher.model.PickWidgetItem;

import java.util.Comparator;

public final class WidgetLabelComparator implements Comparator {
    public final int kind;

    public WidgetLabelComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object other) {
        // Arguments that are not PickWidgetItem fail these casts with ClassCastException.
        PickWidgetItem pickWidgetItem = (PickWidgetItem) obj;
        PickWidgetItem otherItem = (PickWidgetItem) other;
        switch (this.kind) {
            case 0:
                switch (this.kind) {
                    case 0:
                        return pickWidgetItem.getLabel().compareTo(otherItem.getLabel());
                    default:
                        return pickWidgetItem.getLabel().compareTo(otherItem.getLabel());
                }
            default:
                switch (this.kind) {
                    case 0:
                        return pickWidgetItem.getLabel().compareTo(otherItem.getLabel());
                    default:
                        return pickWidgetItem.getLabel().compareTo(otherItem.getLabel());
                }
        }
    }
}
