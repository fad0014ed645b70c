// Stand-in for MagicIndicator's IPagerIndicator (not served): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerIndicator {
    /** The selected tab's left and right edges, in the navigator's coordinates. */
    fun onPageSelected(left: Int, right: Int)
}
