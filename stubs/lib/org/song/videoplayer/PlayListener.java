// Stand-in for QSVideoPlayer's PlayListener (org.song.videoplayer).
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    void onMode(int mode);

    void onEvent(int what, Integer... extra);
}
