/*
 * Drives the switch guide's curtain flow: at each step the mZDL image in the current curtain is
 * wired to pause the guide event and push the flow on, and reaching step 4 or finishing clears the
 * first-time flag through setSwitchGuideFirst(false).
 */
package com.ixsavo.module_robot.ui.details

import androidx.appcompat.widget.AppCompatImageView
import com.ixsavo.module_base.util.setSwitchGuideFirst
import com.ixsavo.module_base.view.guide.CurtainFlow
import com.ixsavo.module_base.view.guide.flow.CurtainFlowInterface
import com.ixsavo.module_robot.R
import galvenix.ui.details.GuideAction

class SwitchGuideCallback : CurtainFlow.CallBack {
    override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) {
        (curtainFlow.findViewInCurrentCurtain(R.id.mZDL) as AppCompatImageView).setOnClickListener {
            GuideAction.switchGuideEventpPause(
                curtainFlow
            )
            curtainFlow.push()
        }
        if (currentId == 4) {
            GuideAction.switchGuideEvent(curtainFlow)
            setSwitchGuideFirst(false)
        }
    }

    override fun onFinish() {
        setSwitchGuideFirst(false)
    }
}
