// Stand-in for MagicIndicator's IPagerNavigator (not served): what a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onAttachToMagicIndicator()
    fun notifyDataSetChanged()
    fun onPageSelected(position: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    fun onPageScrollStateChanged(state: Int) {}
}
