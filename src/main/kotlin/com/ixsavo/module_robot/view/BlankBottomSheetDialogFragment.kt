package com.ixsavo.module_robot.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixsavo.module_base.EventShareMsg
import com.ixsavo.module_robot.ui.adapter.MessageShareListAdapter

/** Bottom sheet listing all share messages passed in arguments "list" (EventShareMsg). */
class BlankBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val msg = arguments?.getParcelable<EventShareMsg>("list")
        return RecyclerView(requireContext()).apply {
            id = com.ixsavo.module_robot.R.id.mShareList
            layoutManager = LinearLayoutManager(context)
            adapter = MessageShareListAdapter(msg?.list.orEmpty().toMutableList())
        }
    }
}
