package com.ixsavo.user.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injector of AfterSalesAddActivity (as ARouter's compiler writes them): the prefilled order
 * number <- "FIRSTTAG" and phone <- "SECENDTAG".
 */
class `AfterSalesAddActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as AfterSalesAddActivity
        val extras = substitute.intent.extras ?: return
        substitute.mNumberValue = extras.getString("FIRSTTAG", substitute.mNumberValue)
        substitute.mPhoneValue = extras.getString("SECENDTAG", substitute.mPhoneValue)
    }
}
