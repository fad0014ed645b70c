/*
 * Fragment that shows a single remote tutorial picture in its info image view, loaded once in
 * initView.
 */
package quasatra.ui

import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.ixsavo.module_base.fragment.BaseFragment1
import com.ixsavo.user.databinding.FragmentVoicetutorialsBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

class VoiceTutorialsAcitivity : BaseFragment1<UserViewModel, FragmentVoicetutorialsBinding>() {
    private val url = "https://pic.vendor.example/pic/other/tmall_tutorial_brand.png"
    override fun initView(savedInstanceState: Bundle?) {


        // Nothing is read from or written to disk, and the bitmap keeps its original dimensions in
        // 32-bit colour, so a large source image costs memory in proportion to its size.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(mViewBind.infoIv)

    }

    companion object {
        /**
         * Creates the fragment without arguments.
         */
        fun newInstance() = VoiceTutorialsAcitivity()
    }
}
