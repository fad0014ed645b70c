// Stand-in for mcxtzhang's CommonAdapter (com.mcxtzhang.commonadapter, not served): one layout for
// every item of a list; convert() fills a row.
package com.mcxtzhang.commonadapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class CommonAdapter<T>(
    protected val mContext: Context?,
    protected val mDatas: List<T>,
    private val mLayoutId: Int
) : RecyclerView.Adapter<ViewHolder>() {

    abstract fun convert(holder: ViewHolder, t: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext ?: parent.context).inflate(mLayoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = convert(holder, mDatas[position])

    override fun getItemCount(): Int = mDatas.size
}
