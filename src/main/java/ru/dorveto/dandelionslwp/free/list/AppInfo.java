/*
 * Holds the icon, title, package id and sort key of one listed app, and opens that app's market
 * page.
 */
package ru.dorveto.dandelionslwp.free.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ru.dorveto.dandelionslwp.free.Utils;

public final class AppInfo {
    Drawable icon;
    String title;
    private String packageId;
    private Context context;
    float sortKey;

    public AppInfo(Context context, Drawable icon, String title, String packageId, float sortKey) {
        this.icon = icon;
        this.title = title;
        this.packageId = packageId;
        this.context = context;
        // The key is offset by Utils.randomBetween(0, 1f), so entries with equal base keys need
        // not keep a fixed order under ZOrderComparator.
        this.sortKey = sortKey + Utils.randomBetween(0, 1f);
    }

    public final void openInMarket() {
        Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context starting an activity is not
        // itself an Activity.
        appStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(appStore);
    }

}
