package com.ixsavo.www.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/** The fragment navigator that NavHostFragmentHideShow supplies for its child manager and container. */
@Navigator.Name("fragment")
class FragmentNavigatorHideShow(context: Context, manager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, manager, containerId)
