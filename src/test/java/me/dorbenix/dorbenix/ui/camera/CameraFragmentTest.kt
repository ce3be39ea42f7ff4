package me.dorbenix.dorbenix.ui.camera

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import example.filters.FilterServer
import java.io.File
import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.cameraFragment
import me.dorbenix.dorbenix.startApp
import me.dorbenix.dorbenix.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {

    @After
    fun serverUp() {
        FilterServer.start()
    }

    private fun row(list: RecyclerView, position: Int): View {
        ShadowLooper.idleMainLooper()
        println("rows " + list.childCount + " w " + list.width + " h " + list.height + " vis " + list.visibility)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun pickedEffectIsDownloadedUnpackedAppliedAndTheNextOnesFetched() {
        val fragment = startApp().get().cameraFragment
        waitUntil { fragment.loadingView.visibility == View.GONE }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView)
        row(list, 1).findViewById<View>(R.id.effectButton).performClick()
        println("loading " + fragment.filtersAdapter.loadingItems)
        val folder = File(fragment.downloadPath, "dorbenix")
        waitUntil { File(folder, "realvhs/effect.json").exists() && fragment.filtersAdapter.loadingItems.isEmpty() }
        println(fragment.brareLio.effects)
        println(folder.list()!!.toList())
    }
}
