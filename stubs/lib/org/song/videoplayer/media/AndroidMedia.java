// Stand-in for QSVideoPlayer's AndroidMedia (org.song.videoplayer.media): the decoder over Android's
// MediaPlayer, named to DemoQSVideoView.setDecodeMedia; the plain view always uses it.
package org.song.videoplayer.media;

public class AndroidMedia {
}
