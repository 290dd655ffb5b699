/*
 * Adds multi-selection to the track list. It keeps one Boolean per track position and draws a
 * checked or unchecked icon on each bound row. The flags line up with the tracks only when
 * setSelectedTracks runs after setTracks. toggleSelection caps the number of selected tracks at
 * MAX_ACTIVE_SELECTIONS.
 */
package com.branerio.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.qualaza.R
import com.dalbefen.TrackEntity

/**
 * Extension of BaseTrackAdapter for selecting multiple tracks
 */
internal class SelectableTrackAdapter(context: Context) : BaseTrackAdapter(context) {
    companion object {
        const val MAX_ACTIVE_SELECTIONS = 5
    }

    class CheckableViewHolder(root: View) : BaseTrackAdapter.TrackViewHolder(root) {
        companion object

        val checkbox = root.findViewById<ImageView>(R.id.checkbox)!!

        init {
            root.tag = this
        }
    }

    /**
     * Sized from the tracks present at construction; setSelectedTracks rebuilds it for the current
     * list.
     */
    private var selected = BooleanArray(tracks_wrapper.size)

    /**
     * Forwarding to bindItem reaches this class's override by virtual dispatch.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as TrackViewHolder, position)

    fun setSelectedTracks(list: List<TrackEntity>?) {
        val list1 = tracks_wrapper
        selected = BooleanArray(list1.size)
        if (list != null) {
            for (i in 0..selected.size - 1) {
                // Uses list.contains, so matching depends on TrackEntity equality.
                selected[i] = list.contains(list1[i])
            }
        }
    }

    /**
     * Returns false when the selection limit is reached and the item is not selected yet
     */
    fun toggleSelection(position: Int): Boolean {
        // Counts the set flags on each call: with 5 already selected, toggling an unselected
        // position returns false, while toggling a selected one clears it.
        if (selected.filter { it }.size < MAX_ACTIVE_SELECTIONS || selected[position]) {
            selected[position] = !selected[position]
            return true
        }

        return false
    }

    /**
     * Positions past the end of the array report as unselected, for example after the tracks grew
     * without a new setSelectedTracks call.
     */
    fun isSelected(position: Int): Boolean = position < selected.size && selected[position]

    val selectedTracks: BooleanArray get() = selected

    override fun bindItem(parentHolder: TrackViewHolder, position: Int) {
        super.bindItem(parentHolder, position)
        // Wraps the same root view to reach the checkbox; its init overwrites the root's tag with
        // this holder.
        val holder = CheckableViewHolder(parentHolder.rootView)
        val isSelected = selected[position]
        holder.checkbox.setImageResource(if (isSelected) R.drawable.ok_pressed_for_livewallpaper else R.drawable.ok_for_livewallpaper)
        // The click passes the bound position to the listener; toggling and rebinding are left to
        // that listener.
        holder.rootView.setOnClickListener {
            itemClickListener_wrapper.invoke(position)
        }
    }
}
