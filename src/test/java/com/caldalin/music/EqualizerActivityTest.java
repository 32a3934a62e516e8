/*
 * Tapping the only row in the equalizer list, Close, should store that name under presentEQ in the
 * activity's preferences.
 */
package com.caldalin.music;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    @Test
    public void presetTapStoresPresentEQ() {
        EqualizerActivity a = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        ListView list = a.getListView();
        // Robolectric's equalizer has no presets, so the list holds "Close" alone.
        list.performItemClick(null, 0, 0);
        // Reads the activity's prefs field directly to see what the tap stored.
        assertEquals("Close", a.prefs.getString("presentEQ", null));
    }
}
