/*
 * Owns one MediaMuxer writing MPEG-4 to the given path and records whether it has started, so
 * start runs the muxer only once and release stops it only if it ran. Tracks go in through
 * addTrack, which MediaMuxer accepts only before start; getMuxer exposes the muxer itself for any
 * other calls.
 */
package ai.brarelio.ar;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;

public class MuxerWrapper {

    // variables --------------------------------------------------------------------------------------------------------------------
    private MediaMuxer mMuxer;
    private boolean mMuxerStarted = false;

    // constructor --------------------------------------------------------------------------------------------------------------------
    public MuxerWrapper(String outputFile) {
        try {
            mMuxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // On IOException the trace is printed and mMuxer stays null, so release later does
            // nothing.
            e.printStackTrace();
        }
    }

    public void start() {
        // The flag turns repeat start calls into no-ops.
        if (!mMuxerStarted) {
            mMuxer.start();
            mMuxerStarted = true;
        }
    }

    // getters --------------------------------------------------------------------------------------------------------------------
    public MediaMuxer getMuxer() {
        return mMuxer;
    }

    public boolean isMuxerStarted() {
        return mMuxerStarted;
    };

    // methods --------------------------------------------------------------------------------------------------------------------
    public int addTrack(MediaFormat format) {
        // returns track index
        return mMuxer.addTrack(format);
    };

    public void release() {
        // stop() throws on a muxer that never started, so only a running one is stopped.
        if (mMuxer != null) {
            if (mMuxerStarted) {
                mMuxer.stop();
            }
            mMuxer.release();
            // Nulling the field makes a second release a no-op.
            mMuxer = null;
        }
    };
}
