/*
 * Advances the video progress bar every 100 ms, reposting itself through the fragment's handler
 * until removed; reaching 100 restarts the shared start time.
 */
package me.dorbenix.dorbenix.ui.camera

import kotlin.jvm.internal.Ref

class VideoProgressRunnable(
    private val timeElapsed: Ref.LongRef,
    private val timeStarted: Ref.LongRef,
    private val fragment: CameraFragment
) : Runnable {
    override fun run() {
        timeElapsed.element = System.currentTimeMillis() - timeStarted.element
        fragment.handler.postDelayed(this, 100)
        if (fragment.videoProgressBar.progress == 100) {
            timeStarted.element = System.currentTimeMillis()
            fragment.videoProgressBar.setProgress(0, true)
        } else {
            // Each 100 ms of elapsed time is one step; for example, 2350 ms gives 23+1 = 24.
            fragment.videoProgressBar.setProgress(((timeElapsed.element / 100).toInt()+1), true)
        }
    }
}
