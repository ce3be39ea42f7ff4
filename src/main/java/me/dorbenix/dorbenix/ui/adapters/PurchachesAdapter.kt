/*
 * Pages through five bundled raw videos, each shown in a looping VideoView. The URI array is built
 * in onAttachedToRecyclerView, so the adapter must be attached before anything reads videos. One
 * playVideo flag, flipped by startVideo and stopVideo, is handed to every holder on rebind.
 */
package me.dorbenix.dorbenix.ui.adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.databinding.ItemVideoBinding

// Pager adapter showing the bundled effect preview videos
class PurchachesAdapter(private val context: Context) :
    RecyclerView.Adapter<PurchachesAdapter.ViewPagerHolder>() {
    private lateinit var videos: Array<Uri>
    private var playVideo = true
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val base = "android.resource://" + context.packageName + "/"
        videos = arrayOf(
            Uri.parse(base + R.raw.super_hero),
            Uri.parse(base + R.raw.green_hair),
            Uri.parse(base + R.raw.steampunk),
            Uri.parse(base + R.raw.shattered_face),
            Uri.parse(base + R.raw.samurai)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerHolder {
        val itemHolderBinding: ItemVideoBinding =
            ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewPagerHolder(itemHolderBinding)
    }

    override fun onBindViewHolder(holder: ViewPagerHolder, position: Int) {
        holder.bind(videos[position], playVideo)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun stopVideo() {
        playVideo = false
        // Rebinding every page reapplies the flag. Because bind also sets the video URI again, the
        // player reloads.
        notifyDataSetChanged()
    }

    fun startVideo() {
        playVideo = true
        notifyDataSetChanged()
    }

    // Holds one looping preview video
    class ViewPagerHolder(private var itemHolderBinding: ItemVideoBinding) :
        RecyclerView.ViewHolder(itemHolderBinding.root) {
        fun bind(video: Uri, playVideo: Boolean) {
            itemHolderBinding.videoView.setVideoURI(video)
            // The flag is captured at bind time and acted on only when the player finishes
            // preparing, which is also when looping is turned on.
            itemHolderBinding.videoView.setOnPreparedListener { mp: MediaPlayer ->
                mp.isLooping = true
                if (playVideo) {
                    mp.start()
                } else {
                    mp.stop()
                }
            }
        }
    }
}
