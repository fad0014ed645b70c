package com.ixsavo.user.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter injector of ResultActivity: FIRSTTAG (an Int) -> type. */
class `ResultActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ResultActivity
        substitute.type = substitute.intent.getIntExtra("FIRSTTAG", substitute.type)
    }
}
