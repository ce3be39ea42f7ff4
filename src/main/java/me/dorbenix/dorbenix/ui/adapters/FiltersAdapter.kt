/*
 * Shows each AREffect as a button with its thumbnail, or with its uppercased name when there is no
 * thumbnail. Overlays mark effects not yet on the device, effects still loading and a premium
 * lock. The owner drives row state through setSelectedItem, setLoadingItem and removeLoadingItem,
 * and replaces the list with setFilters; each of these asks RecyclerView to rebind. Buttons share
 * one click listener and carry their position as a tag.
 */
package me.dorbenix.dorbenix.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.models.AREffect
import me.dorbenix.dorbenix.util.Tools

class FiltersAdapter(
    private val context: Context,
    private var effects: List<AREffect>,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<FiltersAdapter.ViewHolder>() {
    var selectedPosition = 0

    /**
     * Holds adapter positions, not effects, so an entry keeps pointing at the same index after
     * setFilters swaps the list.
     */
    var loadingItems: ArrayList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_effect, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val effect: AREffect = effects[position]

        // The overlay images are reloaded on every bind. The 140 is the corner radius in pixels
        // passed to Glide.
        Glide.with(context).load(R.drawable.effect_placeholder)
            .transform(RoundedCorners(140)).into(holder.downloadedView)

        Glide.with(context).load(R.drawable.crown_circle)
            .transform(RoundedCorners(140)).into(holder.premiumImageView)

        // Draws the not-downloaded overlay at 40% opacity.
        holder.downloadedView.alpha = 0.4f

        if (effect.thumbnail.isNotEmpty()) {
            Glide.with(context).load(effect.thumbnail)
                .transform(RoundedCorners(140)).into(holder.effectImage)
            holder.effectImage.visibility = View.VISIBLE
            holder.effectName.visibility = View.GONE
        } else {
            holder.effectName.text = effect.effectName.uppercase()
            holder.effectName.visibility = View.VISIBLE
            Glide.with(context).load(R.drawable.effect_placeholder)
                .transform(RoundedCorners(140)).into(holder.effectImage)
        }
        holder.effectButton.setTag(position)
        holder.effectButton.setOnClickListener(listener)

        // Position 0 never shows the overlay, whatever Tools.doesFilterExist returns. For example,
        // position 3 with no local filter shows it, while position 0 with no local filter does
        // not.
        if (!Tools.doesFilterExist(context, effect.effectName) && position > 0) {
            holder.downloadedView.visibility = View.VISIBLE
        } else {
            holder.downloadedView.visibility = View.GONE
        }

        if (loadingItems.contains(position)) {
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.progressBar.visibility = View.GONE
        }
        // The premium badge appears only on the selected row, and only when that effect is premium
        // and Tools.isPremium reports false.
        if (selectedPosition == position && effect.isPremium && !Tools.isPremium(context)) {
            holder.premiumImageView.visibility = View.VISIBLE
        } else {
            holder.premiumImageView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    fun setLoadingItem(position: Int) {
        loadingItems.add(position)
        notifyItemChanged(position)
    }

    fun removeLoadingItem(position: Int) {
        // On an ArrayList<Int> this removes the value equal to position, not the element at that
        // index, and only its first occurrence.
        loadingItems.remove(position)
        notifyItemChanged(position)
    }

    fun setSelectedItem(position: Int) {
        selectedPosition = position
        // Rebinds everything because the previously selected row must drop its badge too.
        notifyDataSetChanged()
    }

    fun setFilters(effects: List<AREffect>){
        this.effects = effects
        notifyDataSetChanged()
    }

    class ViewHolder(ItemView: View) :
        RecyclerView.ViewHolder(ItemView) {
        val effectName: TextView
        val effectImage: ImageView
        val effectButton: Button
        val downloadedView: ImageView
        val progressBar: ProgressBar
        val premiumImageView: ImageView

        init {
            effectButton = ItemView.findViewById(R.id.effectButton)
            effectImage = ItemView.findViewById(R.id.effectImageView)
            effectName = ItemView.findViewById(R.id.effectText)
            progressBar = ItemView.findViewById(R.id.progressBar)
            downloadedView = ItemView.findViewById(R.id.downloadedView)
            premiumImageView = ItemView.findViewById(R.id.premiumImageView)
        }
    }
}
