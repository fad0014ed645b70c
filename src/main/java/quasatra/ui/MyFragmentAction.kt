/*
 * Holds an after-sales setup hook whose body is empty, so calls have no effect.
 */
package quasatra.ui

import android.app.Activity

import com.ixsavo.user.databinding.FragmentMyNewBinding

object MyFragmentAction {
    //售后
    fun initAfterSales(mViewBind: FragmentMyNewBinding, activity: Activity) {
    }
}
