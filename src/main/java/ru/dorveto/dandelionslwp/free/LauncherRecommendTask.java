/*
 * Off the main thread, builds an AppInfo for each entry of four parallel resource arrays and sorts
 * them. On the main thread, it then wraps the result in an adapter that it stores on the activity
 * and sets on the list.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;

import com.badlogic.gdx.utils.Array;

import ru.dorveto.dandelionslwp.free.list.AppInfo;
import ru.dorveto.dandelionslwp.free.list.AppListAdapter;
import ru.dorveto.dandelionslwp.free.list.ZOrderComparator;

/**
 * Builds the recommended apps from the resource arrays, higher sort key first, and shows them in
 * the launcher's list.
 */
final class LauncherRecommendTask extends AsyncTask<Void, Void, Array<AppInfo>> {
    private LauncherActivity activity;

    LauncherRecommendTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Array<AppInfo> doInBackground(Void... params) {
        Resources resources = activity.getResources();
        TypedArray icons = resources.obtainTypedArray(R.array.recommend_icons);
        String[] titles = resources.getStringArray(R.array.recommend_titles);
        String[] packageIds = resources.getStringArray(R.array.recommend_ids);
        int[] sortKeys = resources.getIntArray(R.array.recommend_sort_keys);
        Array<AppInfo> apps = new Array<AppInfo>();
        // The count comes from recommend_ids, so icons, titles and sort keys must hold at least as
        // many entries, or the index goes out of bounds.
        for (int i = 0; i < packageIds.length; i++) {
            apps.add(new AppInfo(activity, icons.getDrawable(i), titles[i], packageIds[i], sortKeys[i]));
        }
        // The TypedArray is recycled only after every icon has been taken from it.
        icons.recycle();
        apps.sort(new ZOrderComparator());
        return apps;
    }

    @Override
    protected final void onPostExecute(Array<AppInfo> apps) {
        // onPostExecute runs on the main thread, so it may touch the activity's views.
        activity.adapter = new AppListAdapter(activity, apps);
        activity.recommendList.setAdapter(activity.adapter);
    }
}
