package com.talromex.office.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.talromex.office.MyApplication;

/**
 * Plays a short raw sound once it has loaded; the caller stops it with the pool it got back.
 */
public class SoundUtils {

    public static SoundPool playSound(int rawId) {
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status == 0) {
                    pool.play(sampleId, 1, 1, 0, 0, 1);
                }
            }
        });
        soundPool.load(MyApplication.getInstance(), rawId, 1);
        return soundPool;
    }

    public static void stopSound(SoundPool soundPool) {
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }
    }
}
