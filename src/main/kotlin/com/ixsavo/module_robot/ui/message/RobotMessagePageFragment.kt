package com.ixsavo.module_robot.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

/**
 * One robot's page of the messages tab (shortest form: the robot's name; the IoT stand-in keeps
 * no message history, so the page says there are none).
 */
class RobotMessagePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = arguments?.getString("name")
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_FF888888))
            text = "$name\n" + ELContext.getContext().getString(R.string.message_none)
        }
    }

    companion object {
        fun newInstance(iotId: String?, name: String) = RobotMessagePageFragment().apply {
            arguments = Bundle().apply {
                putString("iotId", iotId)
                putString("name", name)
            }
        }
    }
}
