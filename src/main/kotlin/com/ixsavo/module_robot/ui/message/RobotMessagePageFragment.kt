/*
 * Builds its view in code: a ListView backed by a SimpleAdapter over messages, with a centered
 * TextView as the list's empty view. Every onResume reloads the messages of the robot whose iotId
 * is in the arguments, covering the range from 0 to the current time. The callback parses and
 * sorts the messages. It then replaces the shared list on the UI thread and notifies the adapter.
 * clear deletes the robot's messages on the server and reloads only while the view exists.
 * newInstance sets both argument keys that the rest of the class reads.
 */
package com.ixsavo.module_robot.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixsavo.module_base.PushMsg
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

/**
 * One robot's page of the messages tab: the robot's messages from the message center, newest first, each
 * with its title and time; with none, the robot's name and "no messages".
 */
class RobotMessagePageFragment : Fragment() {
    /**
     * Each row is a map with "title" and "time" keys, matching the keys at 481. The adapter holds
     * this list itself, so it is always changed in place and never replaced.
     */
    private val messages = ArrayList<Map<String, String>>()
    private var adapter: SimpleAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = arguments?.getString("name")
        val empty = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_FF888888))
            text = "$name\n" + ELContext.getContext().getString(R.string.message_none)
        }
        // Binds "title" to text1 and "time" to text2 of the platform's two-line row.
        adapter = SimpleAdapter(requireContext(), messages, android.R.layout.simple_list_item_2,
            arrayOf("title", "time"), intArrayOf(android.R.id.text1, android.R.id.text2))
        val list = ListView(requireContext()).apply {
            adapter = this@RobotMessagePageFragment.adapter
            // While the adapter holds no rows, the ListView hides itself and shows the empty text
            // instead.
            emptyView = empty
        }
        // Both views share one FrameLayout, and the ListView decides which of them is visible.
        return FrameLayout(requireContext()).apply {
            addView(list)
            addView(empty)
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        IPCManager.getInstance().getDevice(arguments?.getString("iotId"))
            .getPushMessagetime(0, System.currentTimeMillis(), AliDefaultCallback { _, response ->
                val items = GsonWrapper.fromJson(response?.data.toString(), PushMsg::class.java)?.data.orEmpty()
                // If the fragment is no longer attached to an activity, the result is dropped.
                activity?.runOnUiThread {
                    // The list is cleared before it is refilled, so repeated resumes do not
                    // duplicate rows.
                    messages.clear()
                    // Sorting on gmtCreate puts the newest message first. The same value is
                    // formatted as the row's time.
                    items.sortedByDescending { it.gmtCreate }.forEach {
                        messages.add(mapOf("title" to it.title.orEmpty(),
                            "time" to DateUtils.convertTimeToString(it.gmtCreate, DateUtils.FORMAT_LONG_NEW)))
                    }
                    adapter?.notifyDataSetChanged()
                }
            })
    }

    /** Clears the robot's messages (the delete menu's entry for it); a shown page then lists none. */
    fun clear() {
        // The reload runs only when the fragment's view exists, because load's UI update relies on
        // the adapter created with that view.
        IPCManager.getInstance().getDevice(arguments?.getString("iotId")).deletePushMessages(AliDefaultCallback { _, _ ->
            activity?.runOnUiThread { if (view != null) load() }
        })
    }

    companion object {
        /**
         * The "iotId" and "name" keys set here are the ones read by load, clear and onCreateView.
         */
        fun newInstance(iotId: String?, name: String) = RobotMessagePageFragment().apply {
            arguments = Bundle().apply {
                putString("iotId", iotId)
                putString("name", name)
            }
        }
    }
}
