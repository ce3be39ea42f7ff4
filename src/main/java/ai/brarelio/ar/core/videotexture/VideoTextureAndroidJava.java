/*
 * Decoding runs on one static HandlerThread that every instance shares: the GL texture and FBO
 * setup, the codec callbacks, the frame-available blits and the teardown all run there. The codec
 * callback feeds extractor samples into the decoder and puts each decoded output buffer on a
 * concurrent queue without rendering it. The caller's thread drains that queue in update(), which
 * moves a microsecond playback clock forward and renders only the frame whose presentation window
 * contains the clock. setTimeRange() pauses, seeks the decoder to a new window and waits for its
 * first frame, and pause and finish state are copied to the native peer.
 */
package ai.brarelio.ar.core.videotexture;

import ai.brarelio.ar.core.ByteArrayMediaDataSource;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

// Decodes an in-memory video/avc stream onto a SurfaceTexture backed by an external texture
// and blits each decoded frame into a native FBO.
class VideoTextureAndroidJava {
    private static final String TAG = VideoTextureAndroidJava.class.getSimpleName();
    private static final String VIDEO_MIME = "video/avc";

    /**
     * Multiplier from nanoseconds to microseconds; for example, 16,666,667 ns becomes 16,666 us
     * once update() truncates it.
     */
    private static final double NS_TO_US = 0.001;

    /**
     * Handle of the native peer, passed to the native calls that create the texture and FBO and to
     * those that report pause and finish state.
     */
    private final long nativeObject;

    private final String name;
    private final ByteArrayMediaDataSource videoFileSource;
    private final MediaExtractor mediaExtractor;
    private MediaCodec mediaCodec;
    /**
     * Stays -1 until the constructor finds a video/avc track, and the constructor throws if it is
     * still negative.
     */
    private int videoTrackIndex = -1;
    private MediaFormat videoTrackMediaFormat;
    /**
     * Default used only until the constructor reads KEY_FRAME_RATE from the track.
     */
    private float frameRate = 30;
    private long videoDurationUs = 0;
    private long frameDurationUs = 0;
    /**
     * Playback clock advanced by update() and compared against
     * currentBufferInfo.presentationTimeUs.
     */
    private long currentTimestampUs = 0;
    private long startTimestampUs = 0;
    /**
     * Samples at or past this time are not fed to the decoder, and update() finishes playback once
     * the clock passes it.
     */
    private long endTimestampUs = 0;

    private int externalTextureHandle;
    private long externalTextureNative;
    private long fboNative;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    /**
     * Timing of the frame currently on the texture; update() keeps showing it while the clock is
     * inside its presentation window.
     */
    private MediaCodec.BufferInfo currentBufferInfo;

    private boolean isPaused = true;
    private boolean didFinishPlayback = false;

    /**
     * Pairs a codec output buffer index with its BufferInfo so the consumer thread can later
     * render or drop that buffer.
     */
    class OutputFrame {
        private MediaCodec.BufferInfo bufferInfo;
        private int bufferIndex;

        private OutputFrame(int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
            this.bufferInfo = bufferInfo;
            this.bufferIndex = bufferIndex;
        }

        /**
         * Builds the end-of-stream sentinel, whose fields keep their default values; update() and
         * restart() recognise it by identity.
         */
        public OutputFrame() {
        }

        private void pushFrameToSurface() {
            try {
                // Rendering the buffer sends it to the Surface, which fires the SurfaceTexture
                // listener on the handler thread to latch and blit the frame.
                mediaCodec.releaseOutputBuffer(bufferIndex, true);
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }

        private void releaseBuffer() {
            try {
                // Returns a skipped buffer to the codec without showing it, so the decoder keeps
                // free output buffers.
                mediaCodec.releaseOutputBuffer(bufferIndex, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private OutputFrame invalidBuffer = new OutputFrame();
    /**
     * Concurrent because the codec callback adds on the handler thread while update() polls on the
     * caller's thread.
     */
    private final ConcurrentLinkedQueue<OutputFrame> frameQueue = new ConcurrentLinkedQueue<>();

    /**
     * Static, so the first constructor creates the one decoder thread and every later instance
     * reuses it.
     */
    private static Handler handler;
    private static HandlerThread handlerThread;

    /**
     * Set by release(); the frame-available listener checks it and stops touching the texture.
     */
    private boolean done = false;

    public VideoTextureAndroidJava(final String name, byte[] data, long nativeObject) {
        if (VideoTextureAndroidJava.handlerThread == null) {
            Log.d(TAG, "creating handler thread");
            VideoTextureAndroidJava.handlerThread = new HandlerThread("Video decoder", Process.THREAD_PRIORITY_MORE_FAVORABLE);
            VideoTextureAndroidJava.handlerThread.start();
            VideoTextureAndroidJava.handler = new Handler(VideoTextureAndroidJava.handlerThread.getLooper());
        }

        this.name = name;
        this.videoFileSource = new ByteArrayMediaDataSource(data);

        this.nativeObject = nativeObject;
        this.mediaExtractor = new MediaExtractor();
        try {
            this.mediaExtractor.setDataSource(this.videoFileSource);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // find the first video track
        for (int i = 0; i < this.mediaExtractor.getTrackCount(); ++i) {
            MediaFormat format = this.mediaExtractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).equalsIgnoreCase(VIDEO_MIME)) {
                this.videoTrackIndex = i;
                this.videoTrackMediaFormat = format;
                break;
            }
        }
        if (this.videoTrackIndex < 0){
            throw new IllegalStateException(name + " video doesn't have " + VIDEO_MIME + " track");
        }

        this.width = this.videoTrackMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        this.height = this.videoTrackMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // KEY_FRAME_RATE can be stored as an integer or a float, and getInteger throws
        // ClassCastException for a float, hence the fallback.
        try {
            this.frameRate = this.videoTrackMediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException e) {
            this.frameRate = this.videoTrackMediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE);
        }
        // For example, 30 fps gives 1/30 * 1,000,000 = 33,333 us and 25 fps gives 40,000 us.
        frameDurationUs = (long) (1.0D / this.frameRate * 1000000.0D);
        videoDurationUs = videoTrackMediaFormat.getLong(MediaFormat.KEY_DURATION);
        this.startTimestampUs = 0;
        this.endTimestampUs = videoDurationUs;

        // Only logs every decoder that advertises video/avc; the decoder actually used comes from
        // findDecoderForFormat below.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) {
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (int i = 0; i < supportedTypes.length; i++) {
                    if (supportedTypes[i].equalsIgnoreCase(VIDEO_MIME)) {
                        Log.d(TAG, "codec name: " + codecInfo.getName());
                    }
                }
            }
        }
        String codecName = mediaCodecList.findDecoderForFormat(videoTrackMediaFormat);

        try {
            this.mediaCodec = MediaCodec.createByCodecName(codecName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Selecting the track makes readSampleData and advance return only this track's samples.
        this.mediaExtractor.selectTrack(this.videoTrackIndex);

        // The setup is posted so that the GL objects are created on the decoder thread, the same
        // thread that later runs the listener and the blit.
        VideoTextureAndroidJava.handler.post(() -> {
            Log.d(TAG, "createAndGetExternalTextureHandle " + name + " tid: " + Thread.currentThread().getName());
            this.externalTextureNative = this.createAndGetExternalTextureNativeObject(nativeObject);
            this.externalTextureHandle = this.getExternalTextureHandle(this.externalTextureNative);
            this.fboNative = this.createAndGetFBONativeObject(nativeObject, this.width, this.height);

            this.surfaceTexture = new SurfaceTexture(this.externalTextureHandle);
            this.surface = new Surface(surfaceTexture);

            // Matches the SurfaceTexture buffers to the video size, which is also the size of the
            // FBO.
            surfaceTexture.setDefaultBufferSize(this.width, this.height);
            this.surfaceTexture.setOnFrameAvailableListener(surfaceTexture -> {
                // Once release() has set done, frames still arriving are neither latched nor
                // blitted.
                if (this.done) return;
                surfaceTexture.updateTexImage();
                blitExternalTextureToFBO(this.externalTextureNative, this.fboNative, width, height, 0);
            }, handler);

            // Configuring with the Surface sends decoded output to the texture, and setting the
            // callback before start() puts the codec in asynchronous mode on the handler.
            this.mediaCodec.configure(this.videoTrackMediaFormat, this.surface, null, 0);
            this.mediaCodec.setCallback(new MediaCodecCallback(), handler);
            this.mediaCodec.start();
            Log.d(TAG, "created new video texture: " + name);
        });

        // Blocks the caller for up to 3000 ms, polling once per millisecond, until the decoder
        // thread queues its first output frame. The configure/start work was only posted to the
        // handler, so this wait is what lets the constructor return with currentBufferInfo set.
        // Without a frame by then, the clock starts from an empty frame at 0 and update() takes
        // the decoded frames as they arrive.
        final OutputFrame firstFrame = getNextFrame(true, 3000);
        if (firstFrame == null) {
            currentBufferInfo = new MediaCodec.BufferInfo();
            return;
        }
        currentBufferInfo = firstFrame.bufferInfo;
        // Renders the first frame at once, so the texture has content before playback starts.
        firstFrame.pushFrameToSurface();
    }

    /**
     * With wait set, polls the queue and sleeps 1 ms between tries, giving up after timeout empty
     * tries; this counts sleeps rather than clock time, so the real wait can be longer. Without
     * wait it polls once and may return null.
     */
    private OutputFrame getNextFrame(boolean wait, int timeout) {
        OutputFrame frame = null;
        if (wait) {
            int waited = 0;
            while (frame == null) {
                if (waited >= timeout) {
                    Log.d(TAG, "advanceNextFrame: frame queue empty for " + waited + "ms - not advancing frame");
                    return null;
                }
                frame = this.frameQueue.poll();
                if (frame != null) {
                    break;
                }

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                waited += 1;
            }
        } else {
            frame = frameQueue.poll();
        }
        return frame;
    }

    /**
     * Both callbacks run on the handler thread: the input side pulls samples from the extractor
     * and the output side only enqueues the decoded buffers.
     */
    class MediaCodecCallback extends MediaCodec.Callback {

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            try {
                int sampleSize;
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
                if (inputBuffer == null) {
                    Log.d(TAG, name + " onInputBufferAvailable: inputBuffer == null");
                    return;
                }

                // get buffer with encoded sample
                sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
                // A negative size means the extractor has no more samples, so an empty
                // end-of-stream buffer is queued.
                if (sampleSize < 0) {
                    mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    long sampleTimestampUs = mediaExtractor.getSampleTime();
                    // Stops decoding at the window end by sending end-of-stream in place of any
                    // sample at or past endTimestampUs.
                    if (sampleTimestampUs >= endTimestampUs) {
                        Log.d(TAG, "onInputBufferAvailable: END OF STREAM!!");
                        mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        return;
                    }

                    // advance() returns false when no sample follows, so the last real sample
                    // carries the end-of-stream flag itself.
                    boolean isLastSample = !mediaExtractor.advance();
                    // queue buffer for decoding
                    mediaCodec.queueInputBuffer(index, 0, sampleSize, sampleTimestampUs, isLastSample ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            try {
                // The buffer stays owned by the consumer until update() or restart() renders or
                // releases it.
                VideoTextureAndroidJava.this.frameQueue.add(new OutputFrame(index, info));
                // The sentinel goes in only when the flags equal exactly END_OF_STREAM, and it is
                // queued after that last frame so update() sees it only after consuming that
                // frame.
                if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    VideoTextureAndroidJava.this.frameQueue.add(VideoTextureAndroidJava.this.invalidBuffer);
                }
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Log.d(TAG, name + "MediaCodecCallback onError: " + e.getDiagnosticInfo());
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

        }
    }

    private static native void blitExternalTextureToFBO(long externalTextureNative, long fboNative, int width, int height, int textureUnit);

    private native int getExternalTextureHandle(long externalTextureNative);

    private native long createAndGetExternalTextureNativeObject(long videoDecoderNativeObject);

    private native long createAndGetFBONativeObject(long videoDecoderNativeObject, int width, int height);

    /**
     * Adds the elapsed time to the clock and keeps the current frame while the clock is inside
     * [pts, pts + frameDurationUs]. Otherwise it pulls frames, dropping each one it passes, until
     * one covers the clock. Example: frame duration 33,333, current pts 0, clock 70,000; the frame
     * at 33,333 ends at 66,666 and is released, and the frame at 66,666 covers the clock and is
     * rendered.
     */
    public void update(long deltaTimeNs) {
        if (this.isPaused) return;
        this.currentTimestampUs = (long) (this.currentTimestampUs + deltaTimeNs * VideoTextureAndroidJava.NS_TO_US);

        OutputFrame outputFrame = null;

        while (true) {
            long currentBufferTimestampUs = currentBufferInfo.presentationTimeUs;
            long frameEndTimestampUs = currentBufferInfo.presentationTimeUs + frameDurationUs;
            if (this.currentTimestampUs < currentBufferTimestampUs) { //play again previous frame
                break;
            } else if (this.currentTimestampUs > endTimestampUs) {
                Log.d(TAG, "update: END OF STREAM!!! 123");
                this.setPaused(true);
                this.setDidFinishPlayback(true);
                return;
            } else if (this.currentTimestampUs <= frameEndTimestampUs) {
                // current frame is still valid
                break;
            }
            if (outputFrame != null){
                if (this.isPaused) return;
                outputFrame.releaseBuffer();
            }
            // Waits at most about 30 ms; on timeout the clock stays advanced and the shown frame
            // is kept, so the next call retries.
            outputFrame = this.getNextFrame(true, 30);
            if (outputFrame == null) {
                return;
            }
            if (invalidBuffer == outputFrame) {
                Log.d(TAG, "update: END OF STREAM!!!");
                this.setPaused(true);
                this.setDidFinishPlayback(true);
                return;
            }
            currentBufferInfo = outputFrame.bufferInfo;
        }
        // Only the last frame pulled is rendered, and the frames skipped before it were released
        // unshown.
        if (outputFrame != null) {
            outputFrame.pushFrameToSurface();
        }
    }

    /**
     * Lets native code run a callback on the decoder thread, where the GL objects live; the call
     * does nothing until the first constructor has created the handler.
     */
    public static void dispatchNativeLambdaOnVideoDecoderThread(long nativeLambda) {
        if (VideoTextureAndroidJava.handler != null) {
            VideoTextureAndroidJava.handler.post(() -> {
                callNativeLambda(nativeLambda);
            });
        }
    }

    private static native void callNativeLambda(long nativeLambda);

    /**
     * Posting the teardown orders it after the posted setup and between codec callbacks, while
     * done is set at once on the caller's thread so the listener stops blitting.
     */
    public void release() {
        VideoTextureAndroidJava.handler.post(() -> {
            this.mediaExtractor.release();
            try {
                this.mediaCodec.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            this.mediaCodec.release();
            this.surfaceTexture.release();
            this.surface.release();
            this.frameQueue.clear();
        });

        Log.d(TAG, "release " + this.name + " tid: " + Thread.currentThread().getName());
        this.done = true;
    }

    /**
     * Converts milliseconds to microseconds: start 2000 ms with duration 3000 ms gives a window of
     * 2,000,000 to 5,000,000 us. A duration of zero or less means the video length plus 10,000 ms,
     * and any end beyond the video is clamped to videoDurationUs + 10,000 us, so every sample
     * stays below the end and is fed to the decoder.
     */
    public void setTimeRange(long startTimestampMs, long durationMs) {
        this.setPaused(true);
        Log.d(TAG, name + " setTimeRange offset: " + startTimestampMs + "ms, duration: " + durationMs + "ms");
        long startTimestampUs = startTimestampMs * 1000;
        long endTimestampUs = (durationMs <= 0 ? (this.videoDurationUs / 1000 + 10000) : durationMs) * 1000 + startTimestampUs;
        if (endTimestampUs > this.videoDurationUs) {
            endTimestampUs = this.videoDurationUs + 10000;
        }
        this.startTimestampUs = startTimestampUs;
        this.endTimestampUs = endTimestampUs;
        this.restart();
    }

    /**
     * Skips the reset when already paused at the start time; setTimeRange() has just paused, so
     * this holds only when the clock already equals the new start.
     */
    private void restart() {
        if (this.isPaused && this.currentTimestampUs == this.startTimestampUs) {
            return;
        }
        this.setPaused(true);
        // Playback stays paused afterwards, and the caller has to unpause it.
        this.resetMediaCodec();

        // Waits up to 500 ms for the first decoded frame after the seek. The clock is then set to
        // that frame's timestamp, which can fall before startTimestampUs because the seek goes to
        // the previous sync frame. With no frame by then, or only the end-of-stream sentinel, the
        // clock starts at startTimestampUs and update() takes the frames as they arrive.
        OutputFrame firstFrame = getNextFrame(true, 500);
        if (firstFrame == null || firstFrame == invalidBuffer) {
            this.currentBufferInfo = new MediaCodec.BufferInfo();
            this.currentBufferInfo.presentationTimeUs = this.startTimestampUs;
            this.currentTimestampUs = this.startTimestampUs;
            return;
        }
        this.currentBufferInfo = firstFrame.bufferInfo;
        this.currentTimestampUs = this.currentBufferInfo.presentationTimeUs;
        firstFrame.pushFrameToSurface();
    }

    /**
     * flush() drops all pending buffers and invalidates their indices, so the queue is cleared
     * with them. The seek goes to the previous sync frame because decoding can only begin at a key
     * frame, and start() is needed after flush() for an asynchronous codec to resume its
     * callbacks.
     */
    private void resetMediaCodec() {
        this.mediaCodec.flush();
        this.frameQueue.clear();
        this.mediaExtractor.seekTo(this.startTimestampUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        this.mediaCodec.start();
    }

    /**
     * Releases every queued buffer without rendering it.
     */
    private void clearFrameQueue() {
        while (!this.frameQueue.isEmpty()) {
            OutputFrame outputFrame = this.frameQueue.poll();
            if (outputFrame != null) {
                outputFrame.releaseBuffer();
            }
        }
    }

    private final int width;
    private final int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isPaused() {
        return this.isPaused;
    }

    // Updates the paused state without notifying the native side
    public void setPausedInternal(boolean isPaused) {
        this.isPaused = isPaused;
        if (!isPaused) {
            this.setDidFinishPlayback(false);
        }
    }

    /**
     * Copies the state to the native peer, and unpausing also clears the finished flag.
     */
    public void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
        setPausedNative(this.nativeObject, isPaused);
        if (!isPaused) {
            this.setDidFinishPlayback(false);
        }
    }

    public boolean didPlaybackFinish() {
        return this.didFinishPlayback;
    }

    public void setDidFinishPlayback(boolean didFinishPlayback) {
        this.didFinishPlayback = didFinishPlayback;
        setDidPlaybackFinishNative(this.nativeObject, didFinishPlayback);
    }

    private native void setPausedNative(long nativeObject, boolean isPaused);

    private native void setDidPlaybackFinishNative(long nativeObject, boolean didFinishPlayback);

    /**
     * Truncates microseconds to milliseconds; for example, 8,033,333 us returns 8033.
     */
    public long getVideoDuration() {
        return videoDurationUs / 1000;
    }
}
