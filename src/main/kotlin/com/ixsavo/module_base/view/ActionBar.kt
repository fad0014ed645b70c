package com.ixsavo.module_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixsavo.module_base.databinding.ViewActionBinding

/** Title bar of a screen (layout view_action): back arrow, title, and one right-hand action. */
class ActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewActionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitleText(title: String) {
        binding.mTitleTv.text = title
    }

    fun setLeftClick(action: () -> Unit) {
        binding.mToolbar.setNavigationOnClickListener { action() }
    }

    /** Shows the right-hand image with this picture. */
    fun setRightImageResource(resId: Int) {
        binding.mRightMore.setImageResource(resId)
        binding.mRightMore.visibility = View.VISIBLE
    }

    fun setRightIvVisibility(visible: Boolean) {
        binding.mRightMore.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightClick(action: () -> Unit) {
        binding.mRightMore.setOnClickListener { action() }
        binding.mRightTv.setOnClickListener { action() }
    }

    /** Shows the question mark beside the title, which runs action when tapped. */
    fun setTitleIvClick(action: () -> Unit) {
        binding.mQuestionMrk.visibility = View.VISIBLE
        binding.mQuestionMrk.setOnClickListener { action() }
    }
}
