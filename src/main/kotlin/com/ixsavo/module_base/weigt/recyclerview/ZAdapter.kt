package com.ixsavo.module_base.weigt.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one row layout: convert(rowView, position, item) fills each row. An
 * ArrayList given to submitList is kept as it is, so a caller that changes it in place only needs
 * notifyDataSetChanged(); any other list is copied.
 */
class ZAdapter<T>(
    private val layoutId: Int,
    private val convert: (View, Int, T) -> Unit
) : RecyclerView.Adapter<ZAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var data: MutableList<T> = mutableListOf()
        private set

    fun submitList(list: List<T>) {
        data = list as? ArrayList<T> ?: list.toMutableList()
        notifyDataSetChanged()
    }

    /** Replaces the item at position and redraws that row only. */
    fun updateItem(position: Int, item: T) {
        data[position] = item
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        convert(holder.itemView, position, data[position])
    }

    override fun getItemCount(): Int = data.size
}
