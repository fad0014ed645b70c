/*
 * Shows guide overlays one at a time from a fixed list of id and overlay pairs. start stores the
 * callback and calls push. Each push dismisses the shown dialog, shows the next step and passes
 * that step's id to onProcess. Once the list is used up it calls onFinish instead, which happens
 * at once if the list is empty.
 */
package com.ixsavo.module_base.view.guide

import android.view.View
import com.ixsavo.module_base.view.guide.flow.CurtainFlowInterface

/** Guide overlays shown one after another; each step is named by its id. */
class CurtainFlow private constructor(private val steps: List<Pair<Int, Curtain>>) : CurtainFlowInterface {
    /**
     * -1 before start. With two steps, start sets it to 0, push sets it to 1, and the next push
     * sets it to 2 and finishes.
     */
    private var index = -1
    private var callBack: CallBack? = null

    interface CallBack {
        fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) = onProcess(currentId, curtainFlow as CurtainFlow)
        fun onProcess(currentId: Int, curtainFlow: CurtainFlow) {}
        fun onFinish()
    }

    class Builder {
        private val steps = ArrayList<Pair<Int, Curtain>>()

        fun with(id: Int, curtain: Curtain) = apply { steps += id to curtain }

        fun create() = CurtainFlow(steps)
    }

    fun start(callBack: CallBack) {
        this.callBack = callBack
        push()
    }

    override fun <T : View> findViewInCurrentCurtain(id: Int): T = steps[index].second.dialog!!.findViewById(id)

    override fun push() {
        if (index >= 0) steps[index].second.dialog?.dismiss()
        index++
        if (index >= steps.size) {
            callBack?.onFinish()
            return
        }
        steps[index].second.show()
        callBack?.onProcess(steps[index].first, this as CurtainFlowInterface)
    }
}
