// Stand-in replacement of the B4A runtime (not the original library): a media player over Android's MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /**
     * The ba and eventName arguments are ignored, so no <eventName>_complete event is raised when
     * playback ends. B4A's Initialize2 sets up that event.
     */
    public void Initialize2(BA ba, String eventName) {
        Initialize();
    }

    /** Loads a sound from the assets or a folder, ready to play. */
    public void Load(String dir, String fileName) throws java.io.IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (dir.equals(File.getDirAssets())) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } else
            mp.setDataSource(new java.io.File(dir, fileName).toString());
        mp.prepare();
    }

    public void setLooping(boolean value) {
        getObject().setLooping(value);
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }

    public void SetVolume(float left, float right) {
        getObject().setVolume(left, right);
    }

    public void Release() {
        getObject().release();
    }
}
