/*
 * Shows the equalizer presets. onCreate creates the shared Equalizer on first use, tied to the
 * service's audio session, and lists "Close" followed by its presets. A tap saves the chosen row's
 * name, then turns the effect off or applies the preset.
 */
package com.caldalin.music;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists "Close" and the equalizer presets of the playing session; a tap stores the choice as
 * "presentEQ" and applies it.
 */
public class EqualizerActivity extends ListActivity {
    /** Kept beyond the screen, since the effect lasts only while its Equalizer lives. */
    private static Equalizer equalizer;
    SharedPreferences prefs;
    private PresetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("music.sharedpreferences", MODE_PRIVATE);
        if (equalizer == null) {
            // Stays 0 if the service is unbound or the call fails. Session 0 attaches the
            // equalizer to the global output mix.
            int session = 0;
            try {
                if (MusicUtils.sService != null)
                    session = MusicUtils.sService.getAudioSessionId();
            } catch (RemoteException e) {
            }
            // Priority 0. Made once per process, so later screens reuse it even if the playing
            // session has changed.
            equalizer = new Equalizer(0, session);
        }
        ArrayList<String> presets = new ArrayList<String>();
        presets.add("Close");
        // Row i+1 holds preset i, because row 0 is "Close".
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++)
            presets.add(equalizer.getPresetName(i));
        adapter = new PresetAdapter(this, presets);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Saves the row's text, either "Close" or a preset name. commit writes it synchronously.
        prefs.edit().putString("presentEQ", (String) adapter.getItem(position)).commit();
        if (position == 0) {
            equalizer.setEnabled(false);
        } else {
            // Shifts back past "Close": for example, row 3 applies preset 2.
            equalizer.usePreset((short) (position - 1));
            equalizer.setEnabled(true);
        }
        // Rebinds the rows so they reflect the new choice.
        adapter.notifyDataSetChanged();
    }
}
