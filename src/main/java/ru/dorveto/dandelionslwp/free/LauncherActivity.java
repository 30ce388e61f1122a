/*
 * Launcher screen that starts the ad manager and analytics, loads a recommendation list in a
 * background task, and wires three buttons and the list to click listener objects that receive
 * this activity. Its public actions open the live wallpaper picker, the store page and the
 * settings screen, and each one logs a Firebase Analytics event with method set to launcher.
 */
package ru.dorveto.dandelionslwp.free;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.dorveto.dandelionslwp.free.list.AppListAdapter;

public class LauncherActivity extends Activity {

    ListView recommendList;

    com.badlogic.gdx.utils.a_2 helper = new com.badlogic.gdx.utils.a_2();

    AppListAdapter adapter;


    private FirebaseAnalytics analytics;

    Context context;


    /**
     * First tries the picker preset to this app's wallpaper service. If starting it throws, the
     * generic live wallpaper chooser is tried, and if that fails too the error is only printed. In
     * all three cases the analytics event is logged and the activity finishes.
     */
    public final void openLiveWallpaperChooser(){
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // NEW_TASK together with CLEAR_TASK starts the picker in a fresh task rather than on
            // top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, AndroidLauncher.class));
            startActivity(intent);

        } catch (Exception ex) {
            try {
                Intent intent = new Intent();
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivity(intent);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        Bundle selectContentBundle = new Bundle();
        selectContentBundle.putString("method","launcher");
        analytics.logEvent("launch_on_launcher", selectContentBundle);
        finish();
    }

    public final void rateApp(){
        // The store address comes from the free_version_market string resource.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.free_version_market)));
        startActivity(intent);
        Bundle selectContentBundle = new Bundle();
        selectContentBundle.putString("method","launcher");
        analytics.logEvent("rate_from_launcher", selectContentBundle);

    }

    public final void openSettings(){
        Intent intent = new Intent(LauncherActivity.this, LiveWallpapersSettings.class);
        // The settings screen is opened in a fresh task, and the flag below records that it was
        // reached from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppConfig.settingsFromLauncher = true;
        Bundle selectContentBundle = new Bundle();
        selectContentBundle.putString("method","launcher");
        analytics.logEvent("settings_from_launcher", selectContentBundle);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        context = this.getApplicationContext();
        // Starting the ad manager here means ads begin loading from the launcher as well as from
        // the wallpaper service; the application context is passed, as elsewhere.
        AdManager.init(context);
        analytics = FirebaseAnalytics.getInstance(this.getApplicationContext());

        recommendList = (ListView) findViewById(R.id.recommendList);
        recommendList.setOnItemClickListener(
                new ItemClickListener(this));
        new LauncherRecommendTask(this).execute();


        Button setWallpaperButton = (Button) findViewById(R.id.setWallpaperButton);
        setWallpaperButton.setOnClickListener(new PrimaryClickListener(this));

        Button rateButton = (Button) findViewById(R.id.rateButton);
        rateButton.setOnClickListener(new SecondaryClickListener(this));

        Button settingsButton = (Button) findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new TertiaryClickListener(this));

    }

}
