/*
 * ViewPager2 asks getItemCount for the page count and createFragment for each page, which is built
 * fresh with the source at the same index.
 */
package com.ixsavo.user.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The use-guide pages: one UseGuideFragment for each page source. */
class MyFragmentStateAdapter(activity: FragmentActivity, private val urls: List<String>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = urls.size

    override fun createFragment(position: Int): Fragment =
        UseGuideFragment().apply { setUrl(urls[position]) }
}
