/*
 * Builds the sheet in code as a RecyclerView of the share messages. A tap on a row goes to agree,
 * which sends a confirm through RequestHomeViewModel. The answer comes back through
 * getConfirmShare, observed in onViewCreated. On success, BIND_SUCCESS is posted on LiveEventBus
 * before the sheet dismisses itself; on failure a toast shows and the sheet stays open.
 */
package com.ixsavo.module_robot.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.EventShareMsg
import com.ixsavo.module_base.ShareMsgData
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.ui.adapter.MessageShareListAdapter
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel

/**
 * Bottom sheet listing all share messages passed in arguments "list" (EventShareMsg); a pending
 * invitation's Agree accepts it as the card's does, then the sheet closes.
 */
class BlankBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment, so only confirmations sent from this sheet reach its observer.
     */
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val msg = arguments?.getParcelable<EventShareMsg>("list")
        return RecyclerView(requireContext()).apply {
            id = R.id.mShareList
            layoutManager = LinearLayoutManager(context)
            // Missing arguments or a null list give an empty list instead of an error.
            adapter = MessageShareListAdapter(msg?.list.orEmpty().toMutableList()).apply { setJumpClick { item, _ -> agree(item) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requestHomeViewModel.getConfirmShare().observe(viewLifecycleOwner) { success ->
            if (success) {
                LiveEventBus.get<Boolean>("BIND_SUCCESS").post(true)
                dismiss()
            } else {
                ToastUtil.showTextToas(requireContext(), ELContext.getContext().getString(R.string.resource_b469bbe66b465ab74278ae2385695e9e))
            }
        }
    }

    private fun agree(item: ShareMsgData) {
        // Only rows whose action text equals the pending-invitation string can be agreed to; a tap
        // on any other row does nothing.
        if (item.todoActionsDesc != ELContext.getContext().getString(R.string.resource_ee6fc2397321daa4d2fae51a90510581)) return
        // A row that gets this far must carry an id, or the !! throws. isAgree is sent as the
        // string "true".
        requestHomeViewModel.postConfirm(hashMapOf<String, Any>("requestId" to item.id!!, "isAgree" to "true"))
    }
}
