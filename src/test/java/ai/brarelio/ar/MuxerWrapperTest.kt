/*
 * Checks under Robolectric how MuxerWrapper handles its MediaMuxer. Adding one AVC track gives
 * index 0, and start and release can each be called twice. One sample write gives a non-empty
 * file. Release clears the muxer field even if the muxer never started, and a path in a missing
 * folder leaves the field null from construction.
 */
package ai.brarelio.ar

import android.media.MediaCodec
import android.media.MediaFormat
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MuxerWrapperTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun writesAnMpeg4FileStartingAndReleasingOnce() {
        val file = File(folder.root, "video.mp4")
        val muxer = MuxerWrapper(file.path)
        val track = muxer.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16))
        assertEquals(0, track)

        assertFalse(muxer.isMuxerStarted)
        muxer.start()
        // The second start must not throw, and the flag must stay true.
        muxer.start()
        assertTrue(muxer.isMuxerStarted)
        val info = MediaCodec.BufferInfo().apply { set(0, 8, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME) }
        muxer.muxer.writeSampleData(track, ByteBuffer.wrap(ByteArray(8) { 7 }), info)
        muxer.release()
        // A second release must not throw once the muxer field is already null.
        muxer.release()

        assertNull(muxer.muxer)
        assertTrue(file.length() > 0)
    }

    @Test
    fun aMuxerThatNeverStartedIsStillReleased() {
        val muxer = MuxerWrapper(File(folder.root, "video.mp4").path)
        muxer.release()
        assertNull(muxer.muxer)
    }

    @Test
    fun anUnwritablePathLeavesNoMuxer() {
        assertNull(MuxerWrapper(File(folder.root, "missing/video.mp4").path).muxer)
    }
}
