/*
 * Opens the store page of the clicked recommended app. Rows exist only once LauncherRecommendTask
 * has set activity.adapter and given that same adapter to the list, so the adapter is set by the
 * time of any click, and its items are AppInfo.
 */
package ru.dorveto.dandelionslwp.free;

import android.view.View;
import android.widget.AdapterView;

import ru.dorveto.dandelionslwp.free.list.AppInfo;

/**
 * A row of the recommended apps opens that app's store page.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    private LauncherActivity activity;

    ItemClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AppInfo) activity.adapter.getItem(position)).openInMarket();
    }
}
