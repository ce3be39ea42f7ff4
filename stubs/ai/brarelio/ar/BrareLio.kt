/*
 * Stand-in for the BrareLio AR SDK, a renderer driving the camera device, which can't run here.
 * It has only the members the app calls. It renders nothing: it keeps what it is told (the effect
 * in each slot, which camera, whether it records), takes a plain frame the size of the view and
 * records a video file through the SDK's MuxerWrapper.
 */
package ai.brarelio.ar

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.SurfaceView
import java.nio.ByteBuffer

class BrareLio(private val surfaceView: SurfaceView) {
    /**
     * The effect folder applied in each slot.
     */
    val effects = mutableMapOf<String, String>()
    var isFrontCamera = true
        private set
    private var muxer: MuxerWrapper? = null
    val isRecording: Boolean
        get() = muxer != null

    fun switchEffect(slot: String, path: String) {
        effects[slot] = path
    }

    fun switchCamera() {
        isFrontCamera = !isFrontCamera
    }

    fun takePhoto(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            surfaceView.width.coerceAtLeast(1),
            surfaceView.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(Color.DKGRAY)
        return bitmap
    }

    /**
     * Starts an MPEG-4 file with one video track and writes one plain frame to it.
     */
    fun startRecording(path: String) {
        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            surfaceView.width.coerceAtLeast(2),
            surfaceView.height.coerceAtLeast(2)
        )
        val wrapper = MuxerWrapper(path)
        val track = wrapper.addTrack(format)
        wrapper.start()
        val frame = MediaCodec.BufferInfo()
        frame.set(0, FRAME.size, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME)
        wrapper.muxer.writeSampleData(track, ByteBuffer.wrap(FRAME), frame)
        muxer = wrapper
    }

    fun stopRecording() {
        muxer?.release()
        muxer = null
    }

    companion object {
        private val FRAME = ByteArray(64)

        @JvmStatic
        fun getSdkVersion(): String {
            return "stand-in"
        }
    }
}
