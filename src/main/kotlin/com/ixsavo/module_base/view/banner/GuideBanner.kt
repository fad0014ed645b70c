package com.ixsavo.module_base.view.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixsavo.module_base.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

/** One banner page: its image (a URL), title and the kind of page it is (1-4 on the first-use guide). */
data class DataBean(val imageUrl: String, val title: String, val viewType: Int) {
    companion object {
        /** The first-use guide's pages: the checklist, the mop check, and the app's tools. */
        fun getRobotData(): MutableList<DataBean> = mutableListOf(DataBean("", "1", 1), DataBean("", "2", 2), DataBean("", "3", 3))

        /** The pictures of the checklist page. */
        fun getGuideData(): MutableList<DataBean> = mutableListOf(DataBean("", "1", 1), DataBean("", "2", 1), DataBean("", "3", 1))
    }
}


/** Pictures from their URLs (a grey field while there is none). */
class ImageAdapter(list: List<DataBean>?) : BannerAdapter<DataBean, ImageAdapter.Holder>(list) {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindView(holder: Holder, data: DataBean, position: Int, size: Int) {
        if (data.imageUrl.isEmpty()) holder.image.setImageDrawable(ColorDrawable(Color.LTGRAY))
        else Glide.with(holder.image).load(data.imageUrl).into(holder.image)
    }
}

/** The banners' round indicator. */
class CircleIndicator1(context: Context) : CircleIndicator(context)

/** Guide page 1: pictures, a note, five checks and next. */
class GuideOneHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    val banner: Banner<DataBean, ImageAdapter> = Banner<DataBean, ImageAdapter>(root.context).also {
        it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        root.addView(it)
    }
    val appCompatTextView12 = TextView(root.context).also { root.addView(it) }
    val check1 = CheckBox(root.context).also { it.setText(R.string.guide_check_1); root.addView(it) }
    val check2 = CheckBox(root.context).also { it.setText(R.string.guide_check_2); root.addView(it) }
    val check3 = CheckBox(root.context).also { it.setText(R.string.guide_check_3); root.addView(it) }
    val check4 = CheckBox(root.context).also { it.setText(R.string.guide_check_4); root.addView(it) }
    val check5 = CheckBox(root.context).also { it.setText(R.string.guide_check_5); root.addView(it) }
    val mNext: View = TextView(root.context).also { it.setText(R.string.guide_next); root.addView(it) }
}

/** Guide page 2: a picture, two checks and next. */
class GuideTwoHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    val mImage = ImageView(root.context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)) }
    val check1 = CheckBox(root.context).also { it.setText(R.string.guide_mop_check_1); root.addView(it) }
    val check2 = CheckBox(root.context).also { it.setText(R.string.guide_mop_check_2); root.addView(it) }
    val mNext: View = TextView(root.context).also { it.setText(R.string.guide_mop_next); root.addView(it) }
}

/** The last guide page: a picture and next. */
class GuideThreeHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    val mImage = ImageView(root.context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)) }
    val mNext: View = TextView(root.context).also { it.setText(R.string.guide_done); root.addView(it) }
}
