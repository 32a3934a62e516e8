package com.caldalin.music;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AlphabetIndexer;

/**
 * Alphabet indexer for fast scrolling that compares MediaStore.Audio.keyFor sort keys instead of
 * the raw strings.
 */
class TrackAlphabetIndexer extends AlphabetIndexer {
    public TrackAlphabetIndexer(Cursor cursor, int sortedColumnIndex,
            CharSequence alphabet) {
        super(cursor, sortedColumnIndex, alphabet);
    }

    protected int compare(String word, String letter) {
        String wordKey = MediaStore.Audio.keyFor(word);
        String letterKey = MediaStore.Audio.keyFor(letter);
        // A word whose key starts with the letter as given matches that section; otherwise the two
        // keys are compared in string order.
        if (wordKey.startsWith(letter))
            return 0;
        return wordKey.compareTo(letterKey);
    }
}
