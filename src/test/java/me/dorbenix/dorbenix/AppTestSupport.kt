package me.dorbenix.dorbenix

import android.os.Looper
import com.revenuecat.purchases.Purchases
import example.filters.FilterServer
import me.dorbenix.dorbenix.activities.MainActivity
import me.dorbenix.dorbenix.ui.camera.CameraFragment
import me.dorbenix.dorbenix.util.Constants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android does, from a clean state: no catalogue yet, the billing stand-in as it
 * answers an unpaid user unless the test passes its own, and the filter server up.
 */
fun startApp(purchases: Purchases = Purchases(), filterServerUp: Boolean = true): ActivityController<MainActivity> {
    // Constants outlives a test, so a catalogue from an earlier run is cleared first.
    Constants.filtersJSON = ""
    Purchases.sharedInstance = purchases
    if (filterServerUp) FilterServer.start() else FilterServer.stop()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

val MainActivity.cameraFragment: CameraFragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        .childFragmentManager.primaryNavigationFragment as CameraFragment

/**
 * Runs the main looper until the condition holds, while network and disk work goes on in other
 * threads.
 */
fun waitUntil(condition: () -> Boolean) {
    // Fails after 15 s rather than hanging the run.
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Sleeping lets other threads work; idle then runs what they posted to the main thread.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
