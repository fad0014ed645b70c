package landeno.view.banner

import com.ixsavo.module_base.view.banner.DataBean

/** This flavour's tip pages of a clean record's markers (pictures by URL; none here, so placeholders). */
object DataBeanAction {
    /** What to do when the robot was blocked: two pages. */
    fun getMovementAbortData(): List<DataBean> = mutableListOf(DataBean("", "1", 1), DataBean("", "2", 1))

    /** What to do where the robot slipped: one page. */
    fun getSlipperyAbortData(): List<DataBean> = mutableListOf(DataBean("", "1", 1))
}
