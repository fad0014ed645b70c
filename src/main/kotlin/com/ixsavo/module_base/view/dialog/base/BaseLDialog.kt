/*
 * Subclasses supply content through layoutView() or layoutRes() and may fill it in initView() or
 * viewHandler(). Chained setters store size, gravity, animation, background and dismiss settings
 * in fields. onCreateView builds and fills the view, onStart applies the window settings, and
 * onDismiss forwards to the listener. The T parameter is the subclass itself, so each setter
 * returns the concrete dialog for further chaining.
 */
package com.ixsavo.module_base.view.dialog.base

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Fills a dialog's views once they exist. */
abstract class ViewHandlerListener {
    abstract fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>)
}

/** The views of a dialog, looked up once by id. */
class ViewHolder(val convertView: View) {
    private val views = SparseArray<View>()

    /**
     * The first call for an id looks the view up and caches it; later calls reuse it. The cast is
     * unchecked, so asking for the wrong type fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = (views[id] ?: convertView.findViewById<View>(id).also { views.put(id, it) }) as T
}

/** Called when a dialog closes. */
open class OnDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}

/**
 * A dialog fragment set up by chained calls (size, gravity, animation, background) and shown in the
 * fragment manager it was given; its content is layoutRes() or layoutView(), filled by viewHandler().
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseLDialog<T : BaseLDialog<T>> : DialogFragment() {
    /**
     * This is used only by show(); without setFragmentManager, show() does nothing.
     */
    private var fm: FragmentManager? = null
    /**
     * 0 keeps the window's own width. For example, 0.8 on a 1080-px-wide screen gives 864 px.
     */
    private var widthScale = 0f
    private var gravity = Gravity.CENTER
    private var animStyle = 0
    private var backgroundRes = 0
    private var cancelableOutside = true
    private var dismissListener: OnDialogDismissListener? = null

    /** The dialog's context (its activity once attached). */
    val mContext: android.content.Context get() = requireContext()

    abstract fun layoutRes(): Int
    abstract fun layoutView(): View?
    abstract fun viewHandler(): ViewHandlerListener?
    open fun initView(view: View) {}

    fun setFragmentManager(fm: FragmentManager): T = apply { this.fm = fm } as T
    fun setWidthScale(scale: Float): T = apply { widthScale = scale } as T
    fun setKeepWidthScale(keep: Boolean): T = this as T
    fun setGravity(gravity: Int): T = apply { this.gravity = gravity } as T
    fun setAnimStyle(style: Int): T = apply { animStyle = style } as T
    fun setBackgroundDrawableRes(res: Int): T = apply { backgroundRes = res } as T
    fun setCancelableOutside(cancelable: Boolean): T = apply { cancelableOutside = cancelable } as T
    fun setDismissListener(listener: OnDialogDismissListener?): T = apply { dismissListener = listener } as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutView() wins, so a subclass whose layoutView() returns a view never has layoutRes()
        // inflated.
        val view = layoutView() ?: inflater.inflate(layoutRes(), container, false)
        // 0 keeps whatever background the content already has.
        if (backgroundRes != 0) view.setBackgroundResource(backgroundRes)
        initView(view)
        // initView runs first, then the view handler with a fresh ViewHolder over the same view.
        viewHandler()?.convertView(ViewHolder(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here, after the dialog exists, and again on every onStart.
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
        dialog?.window?.let { w ->
            w.setGravity(gravity)
            if (animStyle != 0) w.setWindowAnimations(animStyle)
            if (widthScale > 0) w.setLayout((resources.displayMetrics.widthPixels * widthScale).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The listener runs after the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * The fragment tag is the subclass's simple name.
     */
    fun show(): T = apply { fm?.let { show(it, javaClass.simpleName) } } as T
}
