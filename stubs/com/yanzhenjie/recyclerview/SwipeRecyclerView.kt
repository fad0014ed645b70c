// Stand-in for yanzhenjie SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not on this build's
// class path): a plain RecyclerView, as the app uses none of its swipe menus here.
package com.yanzhenjie.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class SwipeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
