/*
 * Hides the camera fragment's loading view when an animation it listens to ends; the other
 * animation events do nothing.
 */
package me.dorbenix.dorbenix.ui.camera

import android.animation.Animator
import android.view.View

class LoadingViewAnimatorListener(
    private val fragment: CameraFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the view stops taking layout space.
        fragment.loadingView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
