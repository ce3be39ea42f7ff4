/*
 * Shows each FilterGroup as a button in a RecyclerView list and highlights one of them. Every
 * button shares the one click listener and carries its position as its tag, so the listener can
 * tell the rows apart. setSelectedItem then moves the highlight.
 */
package me.dorbenix.dorbenix.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import me.dorbenix.dorbenix.R
import me.dorbenix.dorbenix.models.FilterGroup

class FilterGroupsAdapter(private val groups: List<FilterGroup>, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<FilterGroupsAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first group is highlighted until setSelectedItem is called.
     */
    var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter_group, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]

        holder.itemButton.text = group.text
        holder.itemButton.setOnClickListener(listener)
        // Stored as an Int position, which a listener can read back to know which group was
        // tapped.
        holder.itemButton.tag = position
        holder.itemButton.isSelected = position == selectedPosition
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    fun setSelectedItem(position: Int) {
        selectedPosition = position
        // Uses a full refresh because both the old and the new selected rows must be rebound.
        notifyDataSetChanged()
    }


    class ViewHolder(ItemView: View) :
        RecyclerView.ViewHolder(ItemView) {
        val itemButton: Button

        init {
            itemButton = ItemView.findViewById(R.id.itemButton)
        }
    }
}
