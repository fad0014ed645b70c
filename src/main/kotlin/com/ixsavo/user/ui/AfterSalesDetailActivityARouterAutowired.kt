package com.ixsavo.user.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** Injector of AfterSalesDetailActivity (as ARouter's compiler writes them): id <- "FIRSTTAG". */
class `AfterSalesDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as AfterSalesDetailActivity
        substitute.id = substitute.intent.extras?.getString("FIRSTTAG", substitute.id) ?: substitute.id
    }
}
