package me.dorbenix.dorbenix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app in Robolectric as Android starts it, with the
 * stand-ins, lets it settle and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = startApp().get()
        val camera = activity.cameraFragment
        // The loading view goes only after the catalogue is shown, so the screen is drawn settled.
        waitUntil { camera.loadingView.visibility == View.GONE }
        activity.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment")?.let {
            // The dialog has its own window, which the activity's decor view does not draw.
            save((it as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView, "purchase.png")
        }
        save(activity.window.decorView, "screen.png")
    }

    private fun save(view: View, name: String) {
        // The view must be laid out; a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory.
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
    }
}
