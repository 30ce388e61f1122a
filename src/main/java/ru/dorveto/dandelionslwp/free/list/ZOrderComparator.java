/*
 * Orders AppInfo entries by sortKey, from highest to lowest.
 */
package ru.dorveto.dandelionslwp.free.list;

import java.util.Comparator;

public final class ZOrderComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        AppInfo item1 = (AppInfo) object1;
        AppInfo item2 = (AppInfo) object2;
        // For keys 2.3 and 1.8 the result is -1, so 2.3 sorts first; equal keys return 0.
        if (item1.sortKey < item2.sortKey)
            return 1;
        else if (item1.sortKey > item2.sortKey)
            return -1;
        else
            return 0;
    }
}
