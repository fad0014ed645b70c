/*
 * Copies the FIRSTTAG and SECENDTAG intent extras into UseGuideActivity's mTitle and url fields
 * during ARouter injection. If the intent has no extras, or a key is missing, each field keeps its
 * current value.
 */
package com.ixsavo.user.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UseGuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UseGuideActivity
        substitute.mTitle = if (substitute.intent.extras == null) substitute.mTitle else
            substitute.intent.extras!!.getString("FIRSTTAG", substitute.mTitle)
        substitute.url = if (substitute.intent.extras == null) substitute.url else
            substitute.intent.extras!!.getString("SECENDTAG", substitute.url)
    }
}
