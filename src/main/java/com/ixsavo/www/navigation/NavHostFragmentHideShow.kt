/*
 * Swaps the navigation host's default navigator for FragmentNavigatorHideShow, passing the child
 * fragment manager and a container ID that falls back to a fixed layout ID when this fragment has
 * none.
 */
package com.ixsavo.www.navigation

import android.view.View
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ixsavo.www.R

class NavHostFragmentHideShow:NavHostFragment() {

    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return FragmentNavigatorHideShow(requireContext(), getChildFragmentManager(), getContainerId())

    }

    private fun getContainerId(): Int {
        val id = getId()
        // Use our own ID unless this Fragment has none
        return if (id == 0 || id == View.NO_ID) {
            R.id.nav_host_fragment_container
        } else id
    }

}
