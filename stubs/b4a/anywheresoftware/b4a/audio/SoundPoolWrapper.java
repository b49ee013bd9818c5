// Stand-in replacement of the B4A runtime (not the original library): short sounds over Android's SoundPool.
package anywheresoftware.b4a.audio;

import android.media.SoundPool;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
    public void Initialize(int maxStreams) {
        setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
    }

    /** Loads a sound from the assets; returns its id. */
    public int Load(String dir, String fileName) throws java.io.IOException {
        try (android.content.res.AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
            return getObject().load(fd, 1);
        }
    }

    public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        return getObject().play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }

    public void Release() {
        getObject().release();
    }
}
