package com.aldanor.question.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one short sound at a time.
 */
public class MediaPlayerUtils {
    private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    private MediaPlayer mediaPlayer;

    public static MediaPlayerUtils getInstance() {
        return instance;
    }

    public void modeIndicater(Context context, int rawId) {
        recycleMeidePlayer();
        mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void recycleMeidePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
