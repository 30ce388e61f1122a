/*
 * Preference shown as a titled seek bar from 0 to 100 whose value is stored as an int under the
 * preference key. The view reads the stored value from the default shared preferences, defaulting
 * to 50, each time it is built. The value is written through the preference's own editor only when
 * the user releases the thumb, not on each step of a drag. notifyChanged() is then called so the
 * preference framework knows the value changed.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private int progress;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        RelativeLayout layout = (RelativeLayout) layoutInflater
                .inflate(R.layout.seek_bar_preference_layout, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getTitle());
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(
                        context.getApplicationContext()
                );
        // 50 is both the default and the middle of the 0 to 100 range, so an unset value puts the
        // thumb in the center.
        progress = preferences.getInt(getKey(), 50);
        final SeekBar bar = (SeekBar) layout.findViewById(R.id.seekBar);
        bar.setMax(100);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(this);
        return layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // ничего не делаем
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // do nothing, just another required interface callback
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // SeekBar закончил перемещаться, получаем его значение
        progress = seekBar.getProgress();
        // Записываем значение SharedPreferences
        int newValue = progress;
        // One write per drag means listeners on these preferences get a single change callback
        // when the thumb is released, not one per step.
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(getKey(), newValue);
        // commit() writes synchronously, so the value is already stored when notifyChanged() runs.
        editor.commit();
        notifyChanged();
    }
}
