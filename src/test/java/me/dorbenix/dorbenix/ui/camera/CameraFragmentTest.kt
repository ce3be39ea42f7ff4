/*
 * Drives the camera screen through the whole app under Robolectric, reaching its CameraFragment
 * via startApp. Tests wait for the catalogue to fill the filter, group and emoji lists, tap rows,
 * and then check the adapters' loading rows, the folders written under downloadPath/dorbenix and
 * the effects map of brareLio. Time moves only when the main looper is idled, so the helpers idle
 * before reading rows and the tests idle for timed checks. One test stops FilterServer, so it is
 * started again after every test.
 */
package me.dorbenix.dorbenix.ui.camera

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import example.filters.FilterServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.activities.ShareActivity
import me.dorbenix.dorbenix.cameraFragment
import me.dorbenix.dorbenix.startApp
import me.dorbenix.dorbenix.util.Constants
import me.dorbenix.dorbenix.util.Tools
import me.dorbenix.dorbenix.waitUntil
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {

    @After
    fun filterServerUp() {
        FilterServer.start()
    }

    /**
     * Returns once the loading view is GONE. With the server down that view stays VISIBLE, so this
     * helper suits only runs with the server up.
     */
    private fun startCamera(): CameraFragment {
        val fragment = startApp().get().cameraFragment
        waitUntil { fragment.loadingView.visibility == View.GONE }
        return fragment
    }

    private fun CameraFragment.row(listId: Int, position: Int): View {
        // Idling first lets the RecyclerView lay out its rows; before that the view holder can be
        // null and the !! throws.
        ShadowLooper.idleMainLooper()
        return requireView().findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun CameraFragment.pick(listId: Int, position: Int) {
        row(listId, position).findViewById<View>(R.id.effectButton).performClick()
    }

    @Test
    fun catalogueFromMainActivityFillsTheRowsAndTheLoadingViewFadesOut() {
        val fragment = startCamera()

        assertEquals(0f, fragment.loadingView.alpha)
        assertEquals(listOf("Filters", "Emojis"), fragment.data.map { it.text })
        assertEquals(2, fragment.groupsAdapter.itemCount)
        // Later tests rely on this order: sepia, tv80, oilpaint and realvhs at positions 0 to 3.
        assertEquals(listOf("sepia", "tv80", "oilpaint", "realvhs"), fragment.data[0].filters.map { it.effectName })
        assertEquals(4, fragment.filtersAdapter.itemCount)
        assertEquals(2, fragment.emojisAdapter.itemCount)
        // The row shows TV80 for the effect named tv80, so the label is not the raw name.
        assertEquals("TV80", fragment.row(R.id.filtersRecyclerView, 1).findViewById<android.widget.TextView>(R.id.effectText).text)
    }

    @Test
    fun withTheFilterServerDownTheFailureIsOnlyLoggedAndTheScreenStaysUsable() {
        // Cleared so the wait below sees only errors from this run.
        ShadowLog.clear()
        val fragment = startApp(filterServerUp = false).get().cameraFragment
        waitUntil { ShadowLog.getLogsForTag("Error - ").isNotEmpty() }
        ShadowLooper.idleMainLooper()

        // The failure leaves the catalogue JSON empty and the loading view up, yet the camera
        // switch still responds.
        assertEquals("", Constants.filtersJSON)
        assertEquals(View.VISIBLE, fragment.loadingView.visibility)
        fragment.requireView().findViewById<View>(R.id.cameraChangeButton).performClick()
        assertFalse(fragment.brareLio.isFrontCamera)
    }

    @Test
    fun pickedEffectIsDownloadedUnpackedAndAppliedAndTheNextOnesAreFetchedAhead() {
        val fragment = startCamera()
        val folder = File(fragment.downloadPath, "dorbenix")

        // Picking tv80 marks only row 1 as loading. The wait covers that download and those
        // fetched ahead, and ends when realvhs exists and no row is loading.
        fragment.pick(R.id.filtersRecyclerView, 1)
        assertEquals(listOf(1), fragment.filtersAdapter.loadingItems)
        waitUntil { File(folder, "realvhs").isDirectory && fragment.filtersAdapter.loadingItems.isEmpty() }

        assertEquals("{\"name\": \"tv80\", \"slot\": \"filters\"}\n", File(folder, "tv80/effect.json").readText())
        assertTrue(Tools.doesFilterExist(fragment.requireContext(), "tv80"))
        assertTrue(File(folder, "oilpaint/effect.json").isFile)
        // Only effects after the picked one are fetched ahead, so sepia at position 0 stays off
        // disk.
        assertFalse(File(folder, "sepia").exists())
        // The folder is applied under the slot named in its effect.json, here filters.
        assertEquals(mapOf("filters" to "$folder/tv80"), fragment.brareLio.effects)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.openMouthLayout).visibility)
        // The open-mouth hint is hidden again after 3 seconds of looper time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.openMouthLayout).visibility)

        // One already on disk is applied at once.
        fragment.pick(R.id.filtersRecyclerView, 3)
        assertTrue(fragment.filtersAdapter.loadingItems.isEmpty())
        assertEquals(mapOf("filters" to "$folder/realvhs"), fragment.brareLio.effects)

        // A failed download only clears the spinner.
        FilterServer.stop()
        fragment.pick(R.id.filtersRecyclerView, 0)
        waitUntil { fragment.filtersAdapter.loadingItems.isEmpty() }
        assertFalse(File(folder, "sepia").exists())

        // Neither does an archive cut off midway, so the effect is fetched again later.
        val zip = ByteArrayOutputStream()
        // Random bytes do not compress, so the entry stays near 4000 bytes and halving the archive
        // cuts it mid-entry.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("effect.json")); it.write(Random(1).nextBytes(4000)) }
        val cutOff = Response.success(zip.toByteArray().copyOf(zip.size() / 2).toResponseBody())
        assertThrows(IOException::class.java) {
            // Called directly with the cut-off body for sepia; it must throw IOException and leave
            // no sepia folder.
            runBlocking { fragment.finishFilterDownload(fragment.data[0].filters[0], 0, cutOff, true, "filters", false, 0) }
        }
        assertFalse(File(folder, "sepia").exists())
    }

    @Test
    fun emojiGroupShowsItsRowAndAPremiumEffectShowsTheCrownWithoutPremium() {
        val fragment = startCamera()
        val view = fragment.requireView()

        // Position 1 of the groups list is Emojis; tapping it swaps which effect list is visible.
        view.findViewById<RecyclerView>(R.id.groupsRecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.itemButton).performClick()
        assertEquals(View.GONE, view.findViewById<View>(R.id.filtersRecyclerView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emojisRecyclerView).visibility)

        fragment.pick(R.id.emojisRecyclerView, 1)
        // Without premium the crown shows on row 1, yet the koala effect is still downloaded and
        // applied, under the masks slot.
        assertEquals(View.VISIBLE, fragment.row(R.id.emojisRecyclerView, 1).findViewById<View>(R.id.premiumImageView).visibility)
        waitUntil { fragment.emojisAdapter.loadingItems.isEmpty() }
        assertEquals(mapOf("masks" to "${fragment.downloadPath}/dorbenix/koala"), fragment.brareLio.effects)
    }

    @Test
    fun tapTakesAPhotoAndHoldingRecordsAVideoEachOpeningTheShareScreen() {
        val fragment = startCamera()
        val button = fragment.requireView().findViewById<View>(R.id.takeImageVideoImageButton)
        val activity = shadowOf(fragment.requireActivity())

        // A tap takes a photo, and ShareActivity opens with video false and a non-empty file.
        button.performClick()
        val photo = activity.nextStartedActivity
        assertEquals(ShareActivity::class.java.name, photo.component!!.className)
        assertFalse(photo.getBooleanExtra("video", true))
        assertTrue(File(photo.data!!.path!!).length() > 0)

        // Holding starts recording and one second of looper time advances the progress bar.
        // ACTION_UP then stops recording and opens the share screen with video true and a file
        // URI.
        button.performLongClick()
        assertTrue(fragment.brareLio.isRecording)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(fragment.videoProgressBar.progress > 0)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(fragment.brareLio.isRecording)
        val video = activity.nextStartedActivity
        assertTrue(video.getBooleanExtra("video", false))
        assertEquals("file", video.data!!.scheme)
        assertTrue(File(video.data!!.path!!).length() > 0)
    }
}
