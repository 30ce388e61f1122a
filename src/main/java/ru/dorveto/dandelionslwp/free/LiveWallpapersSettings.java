/*
 * Settings activity that stores itself in a static field and shows SettingsFragment in its content
 * area; MarketLinkListener uses that field to start activities.
 */
package ru.dorveto.dandelionslwp.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class LiveWallpapersSettings extends Activity {
    /**
     * Set in onCreate() to the most recently created settings activity.
     */
    public static Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new SettingsFragment()).commit();
    }

}
