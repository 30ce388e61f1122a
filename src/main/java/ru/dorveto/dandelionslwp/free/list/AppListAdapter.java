/*
 * Feeds an Android adapter view from a libGDX Array of AppInfo entries, showing each entry's title
 * and icon in the recommend_item layout.
 */
package ru.dorveto.dandelionslwp.free.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.utils.Array;

import ru.dorveto.dandelionslwp.free.R;

public final class AppListAdapter extends BaseAdapter {

    private Context context;
    /**
     * A raw Array: every element must be an AppInfo, because getView casts it.
     */
    private Array items;
    private LayoutInflater inflater;

    public AppListAdapter(Context context, Array items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is passed in.
        // attachToRoot is false because the adapter view adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recommend_item, parent, false);
        }

        AppInfo item = (AppInfo) getItem(position);

        TextView namelabel = (TextView) convertView.findViewById(R.id.appName);
        namelabel.setText(item.title);

        ImageView appIcon = (ImageView) convertView.findViewById(R.id.appIcon);
        appIcon.setImageDrawable(item.icon);

        return convertView;
    }
}
