package me.dorbenix.dorbenix.ui.camera

import ai.brarelio.ar.BrareLio
import android.content.Context
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import me.dorbenix.dorbenix.models.AREffect
import me.dorbenix.dorbenix.util.Tools
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Called once an effect archive has downloaded; unpacks it, clears the loading row and may chain a
 * download of the next filter.
 */
suspend fun CameraFragment.finishFilterDownload(effect: AREffect, position: Int, response: Response<ResponseBody>, setEffect: Boolean, slot: String, downloadNext: Boolean, downloadNum: Int) {
    // The effect's own group, which stays the same when the user picks another group meanwhile.
    val group = data.indexOfFirst { effect in it.filters }
    val path = "$downloadPath/dorbenix/${effect.effectName}"
    try {
        // createFile throws if the file already exists, so an effect already on disk is not
        // downloaded over again.
        Files.createFile(Paths.get(path))
    } catch (e: Exception) {
        // The effect file couldn't be created, so only clear the loading state
        when (group) {
            0 -> filtersAdapter.removeLoadingItem(position)
            1 -> emojisAdapter.removeLoadingItem(position)
        }
        return
    }
    val inputStream = response.body()!!.byteStream()
    try {
        unzipEffectFileAsync(inputStream, path)
    } catch (e: Exception) {
        // A broken archive leaves no folder behind, so the effect is downloaded again next time.
        File(path).deleteRecursively()
        throw e
    }

    if (setEffect) {
        brareLio.switchEffect(slot, path)
    }

    when (group) {
        0 -> {
            filtersAdapter.removeLoadingItem(position)
        }
        1 -> {
            emojisAdapter.removeLoadingItem(position)
        }
    }
    showYourMouth()

    // Only continues while another filter follows this position in the effect's group; each step
    // passes downloadNum reduced by one.
    if (downloadNext && data[group].filters.size > position+1) {
        val next = data[group].filters[position+1]
        // The fragment may have been detached during the download, and requireContext would throw
        // then.
        if (context != null && !Tools.doesFilterExist(requireContext(), next.effectName)) {
            downloadFilter(next.url, position+1, next, "filters", false, true, downloadNum-1)
        }
    }
}
