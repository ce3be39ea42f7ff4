/*
 * Runs the camera screen. It builds the BrareLio picture on the surface view, fills the group row
 * and the two effect rows from the catalogue JSON held in Constants, and switches to or downloads
 * an effect when a row item is tapped. The catalogue is either already present when the view is
 * created or arrives with the local "filtersDownloaded" broadcast. Both paths go through
 * showFilters, which also fades the loading view. The capture button, the mouth hint and the video
 * progress share one main-thread handler, and onDestroyView clears that handler, the receiver and
 * the binding together.
 */
package me.dorbenix.dorbenix.ui.camera

import ai.brarelio.ar.BrareLio
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.dorbenix.dorbenix.activities.ShareActivity
import me.dorbenix.dorbenix.databinding.FragmentCameraBinding
import me.dorbenix.dorbenix.models.AREffect
import me.dorbenix.dorbenix.models.FilterGroup
import me.dorbenix.dorbenix.networking.ApiInterface
import me.dorbenix.dorbenix.networking.DownloadService
import me.dorbenix.dorbenix.ui.adapters.FilterGroupsAdapter
import me.dorbenix.dorbenix.ui.adapters.FiltersAdapter
import me.dorbenix.dorbenix.util.Constants
import me.dorbenix.dorbenix.util.Tools
import retrofit2.HttpException

/**
 * The camera screen: the BrareLio picture, the rows of filter groups and effects from the
 * downloaded catalogue, and the button that takes a photo (tap) or records a video (hold).
 */
class CameraFragment : Fragment() {

    /**
     * _binding is non-null only between onCreateView and onDestroyView, and binding throws outside
     * that window. For that reason handler posts that touch views are removed before _binding is
     * set to null.
     */
    private var _binding: FragmentCameraBinding? = null
    private val binding get() = _binding!!

    /**
     * Effects are unpacked into downloadPath/dorbenix/<effectName>.
     */
    lateinit var downloadPath: String
    lateinit var groupsAdapter: FilterGroupsAdapter
    lateinit var filtersAdapter: FiltersAdapter
    lateinit var emojisAdapter: FiltersAdapter
    lateinit var brareLio: BrareLio
    lateinit var loadingView: RelativeLayout
    lateinit var videoProgressBar: CircularProgressIndicator
    /**
     * Bound to the main looper, so the mouth hint and the video progress updates change views on
     * the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The catalogue's groups: group 0 holds the filters, group 1 the emojis.
     */
    val data: ArrayList<FilterGroup> = ArrayList()

    private lateinit var receiver: BroadcastReceiver
    /**
     * The same LongRef object is handed to VideoProgressRunnable. The long-press listener can then
     * write a new start time into it without making a new runnable.
     */
    private val timeStarted = Ref.LongRef()
    private val videoProgressRunnable = VideoProgressRunnable(Ref.LongRef(), timeStarted, this)
    /**
     * Set by the long press and read when the finger lifts. It is null until the first recording.
     */
    private var videoFile: File? = null
    /**
     * Kept as one instance so showYourMouth can remove a pending hide before posting a new one.
     */
    private val hideMouthHint = Runnable { binding.openMouthLayout.visibility = View.GONE }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are kept under filesDir, the same place Tools.doesFilterExist checks. mkdirs
        // creates the dorbenix folder when it is absent and does nothing when it exists.
        downloadPath = requireContext().filesDir.path
        File("$downloadPath/dorbenix").mkdirs()
        brareLio = BrareLio(binding.surfaceView)
        loadingView = binding.loadingView
        videoProgressBar = binding.videoProgress

        // Each row item's tag is expected to hold its position as an Int, which the click handlers
        // cast back.
        groupsAdapter = FilterGroupsAdapter(data) {
            selectGroup(it.tag as Int)
        }
        binding.groupsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.groupsRecyclerView.adapter = groupsAdapter

        // Both effect rows start empty and are filled by showFilters. The slot string is passed
        // unchanged to brareLio.switchEffect or downloadFilter: "filters" for this row and "masks"
        // for the emoji row.
        filtersAdapter = FiltersAdapter(requireContext(), listOf()) {
            selectEffect(filtersAdapter, it.tag as Int, "filters")
        }
        binding.filtersRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.filtersRecyclerView.adapter = filtersAdapter

        emojisAdapter = FiltersAdapter(requireContext(), listOf()) {
            selectEffect(emojisAdapter, it.tag as Int, "masks")
        }
        binding.emojisRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.emojisRecyclerView.adapter = emojisAdapter

        binding.cameraChangeButton.setOnClickListener {
            brareLio.switchCamera()
        }
        setUpCaptureButton()

        // The premium answer arrives asynchronously through the two handler objects, each of which
        // is given this fragment.
        Purchases.sharedInstance.getCustomerInfoWith(PremiumErrorHandler(this), PremiumInfoHandler(this))

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                showFilters()
            }
        }
        // From API 33 (TIRAMISU) a receiver registered at runtime must state whether it is
        // exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, and older
        // versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(receiver, IntentFilter("filtersDownloaded"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(receiver, IntentFilter("filtersDownloaded"))
        }
        // MainActivity may have the catalogue already; otherwise its broadcast brings it.
        if (Constants.filtersJSON.isNotEmpty()) {
            showFilters()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters on the same context it was registered with, which onViewCreated always did
        // before this can run.
        requireContext().unregisterReceiver(receiver)
        // A null token removes every pending callback and message, including hideMouthHint and
        // videoProgressRunnable, so none of them touches binding after it is cleared below.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Shows the open-mouth hint for a few seconds.
     */
    fun showYourMouth() {
        binding.openMouthLayout.visibility = View.VISIBLE
        // Removing the pending hide first restarts the 3000 ms timer. For example, a second call
        // one second after the first keeps the hint up until four seconds after the first call.
        handler.removeCallbacks(hideMouthHint)
        handler.postDelayed(hideMouthHint, 3000)
    }

    /**
     * Downloads an effect archive with a spinner on its row; finishFilterDownload unpacks it and
     * fetches the next effects while downloadNum is above 0. A failed download is only logged.
     */
    fun downloadFilter(url: String, position: Int, effect: AREffect, slot: String, setEffect: Boolean, downloadNext: Boolean, downloadNum: Int) {
        // The row is chosen by which group holds the effect. Index 0 means the filters row, and
        // any other result, including -1 when no group has it, means the emoji row. Data-class
        // equality compares fields, so an equal effect in group 0 counts as group 0.
        val adapter = if (data.indexOfFirst { effect in it.filters } == 0) filtersAdapter else emojisAdapter
        adapter.setLoadingItem(position)
        // The download is launched in the view's lifecycle scope, so leaving the view cancels it.
        // The code after the suspend call resumes on the main thread, where the adapter may be
        // touched.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = DownloadService.getInstance().create(ApiInterface::class.java).downloadFilter(url)
                // A non-2xx answer becomes an exception, so it takes the same path as a network
                // failure: the spinner is removed and nothing is unpacked.
                if (!response.isSuccessful) throw HttpException(response)
                // Look-ahead continues only if this call was asked for it and has a positive count
                // left. For a tapped effect, both conditions hold, with DOWNLOAD_AHEAD at 2.
                finishFilterDownload(effect, position, response, setEffect, slot, downloadNext && downloadNum > 0, downloadNum)
            } catch (e: Exception) {
                Log.d("Error - ", e.message.toString())
                adapter.removeLoadingItem(position)
            }
        }
    }

    /**
     * Writes the archive's entries into the effect's folder at path, which takes the place of the
     * empty file that finishFilterDownload made there.
     */
    suspend fun unzipEffectFileAsync(inputStream: InputStream, path: String) = withContext(Dispatchers.IO) {
        val folder = File(path)
        // delete removes a plain file or an empty folder at path. A non-empty folder survives, and
        // its entries are overwritten by name.
        folder.delete()
        folder.mkdirs()
        // use closes the zip stream, and through it the given input stream, when the loop ends or
        // throws.
        ZipInputStream(inputStream).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                // Entry names are resolved relative to the effect folder, so nested names recreate
                // the archive's tree.
                val file = File(folder, entry.name)
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // Parent folders are made here too, because a file's directory entry may come
                    // later in the archive or be absent.
                    file.parentFile?.mkdirs()
                    // copyTo reads only to the end of the current entry, so each file gets just
                    // its own bytes.
                    file.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }

    private fun showFilters() {
        val groups = JsonParser.parseString(Constants.filtersJSON).asJsonObject.getAsJsonArray("groups")
        // The list is replaced rather than extended, so a repeated broadcast does not duplicate
        // groups.
        data.clear()
        data.addAll(Gson().fromJson(groups, Array<FilterGroup>::class.java))
        groupsAdapter.notifyDataSetChanged()
        // At least two groups are required: index 0 feeds the filter row and index 1 the emoji
        // row. Fewer groups throw IndexOutOfBoundsException.
        filtersAdapter.setFilters(data[0].filters)
        emojisAdapter.setFilters(data[1].filters)
        // Alpha animates to 0 over 500 ms, and the listener, which is handed this fragment, runs
        // when the fade ends.
        loadingView.animate().alpha(0f).setDuration(500).setListener(LoadingViewAnimatorListener(this))
    }

    private fun selectGroup(position: Int) {
        groupsAdapter.setSelectedItem(position)
        // Position 0 shows only the filter row and 1 only the emoji row. Any other position hides
        // both.
        binding.filtersRecyclerView.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.emojisRecyclerView.visibility = if (position == 1) View.VISIBLE else View.GONE
    }

    private fun selectEffect(adapter: FiltersAdapter, position: Int, slot: String) {
        // The effect is looked up in the group currently selected in groupsAdapter, at the
        // position taken from the tapped item's tag.
        val effect = data[groupsAdapter.selectedPosition].filters[position]
        adapter.setSelectedItem(position)
        // An existing folder named after the effect means it is already unpacked. Otherwise it is
        // fetched with setEffect true and a look-ahead count of DOWNLOAD_AHEAD.
        if (Tools.doesFilterExist(requireContext(), effect.effectName)) {
            brareLio.switchEffect(slot, "$downloadPath/dorbenix/${effect.effectName}")
            showYourMouth()
        } else {
            downloadFilter(effect.url, position, effect, slot, true, true, DOWNLOAD_AHEAD)
        }
    }

    /**
     * A tap takes a photo; holding records a video until the button is let go.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpCaptureButton() {
        binding.takeImageVideoImageButton.setOnClickListener {
            // Timestamped names in cacheDir keep each capture separate, and quality 100 is the
            // JPEG maximum.
            val file = File(requireContext().cacheDir, "photo_${System.currentTimeMillis()}.jpg")
            file.outputStream().use {
                // The bitmap is written out before openShareScreen runs, so the file is complete
                // when the share screen opens.
                brareLio.takePhoto().compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            openShareScreen(Uri.fromFile(file), false)
        }
        // Returning true consumes the long press, so the click listener does not also take a photo
        // when the finger lifts.
        binding.takeImageVideoImageButton.setOnLongClickListener {
            val file = File(requireContext().cacheDir, "video_${System.currentTimeMillis()}.mp4")
            videoFile = file
            brareLio.startRecording(file.path)
            // The bar is reset and the start time stamped before the first post, so the runnable's
            // first run sees this recording's time.
            videoProgressBar.progress = 0
            timeStarted.element = System.currentTimeMillis()
            handler.post(videoProgressRunnable)
            true
        }
        binding.takeImageVideoImageButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && brareLio.isRecording) {
                // The runnable is removed before stopping, so it cannot move the bar after the
                // reset below.
                handler.removeCallbacks(videoProgressRunnable)
                brareLio.stopRecording()
                videoProgressBar.progress = 0
                openShareScreen(Uri.fromFile(videoFile), true)
            }
            false
        }
    }

    private fun openShareScreen(uri: Uri, video: Boolean) {
        val intent = Intent(requireContext(), ShareActivity::class.java)
        intent.data = uri
        // The "video" extra tells the share screen whether the Uri is a video or a photo.
        intent.putExtra("video", video)
        startActivity(intent)
    }

    companion object {
        /**
         * How many of the following effects are fetched ahead after a picked one.
         */
        const val DOWNLOAD_AHEAD = 2
    }
}
