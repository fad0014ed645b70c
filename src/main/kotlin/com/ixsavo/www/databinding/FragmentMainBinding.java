/*
 * Abstract data binding for fragment_main with two fields: the ViewPager2 that holds the tabs and
 * the BottomNavigationView. Its static inflate and bind ask ViewDataBinding for the binding of
 * R.layout.fragment_main, and FragmentMainBindingImpl fills its fields.
 */
package com.ixsavo.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsavo.www.R;

/** Binding of MainFragment's layout (fragment_main): the tab pager and the bottom navigation. */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 mainViewpager;

  /**
   * The arguments come in field order, navigation first and pager second, and the subclass passes
   * them from its binding slots 2 and 1.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ViewPager2 mainViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.mainViewpager = mainViewpager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, null);
  }

  /**
   * Expects the root view of an inflated fragment_main, and the result is cast to this type.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return (FragmentMainBinding) ViewDataBinding.bind(null, view, R.layout.fragment_main);
  }
}
