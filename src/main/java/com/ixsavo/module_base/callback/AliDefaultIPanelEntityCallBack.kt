/*
 * Interprets a device panel result: an AError or an incomplete call reports error 500. Otherwise
 * the result's string form is parsed as JSON, and its "code" picks between passing an IPanelEntity
 * to the callback, the login dialog, silence, or an error notice. The callback runs only for code
 * 200, always with true.
 */
package com.ixsavo.module_base.callback

import com.alibaba.fastjson.JSONObject
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback
import com.aliyun.alink.linksdk.tools.AError
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.Ktx
import com.ixsavo.module_base.R
import com.ixsavo.module_base.alapi.bean.IPanelEntity
import com.ixsavo.module_base.network.request.ErrorNotice

class AliDefaultIPanelEntityCallBack(
    val callback: (boolean: Boolean, entity: IPanelEntity?) -> Unit
) : IPanelCallback {
    override fun onComplete(complete: Boolean, aMap: Any?) {
        // The AError check runs before complete is read, so an error object reports once and
        // returns whatever complete says.
        when (aMap) {
            is AError -> {
                ErrorNotice.notifyError(500, ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                return
            }
        }
        if (complete) {
            // A complete call with a null or empty result ends with no callback and no notice.
            if (null == aMap || aMap.toString() == "") {
                return
            }

            // The result's toString is what gets parsed, so it must print as JSON object text.
            val jsonObj: JSONObject = JSONObject.parseObject(aMap.toString())
            // A result without a "code" key is dropped silently.
            if (jsonObj.containsKey("code")) {
                val code = jsonObj.getInteger("code")
                // A missing "data" ends handling before the code is checked, so even a 401 then
                // shows no login dialog.
                val data = jsonObj.getString("data") ?: return
                val entity = IPanelEntity(code, data)
                // For example, {"code":200,"data":"d"} reaches callback(true, entity), while
                // {"code":500,"data":"d"} calls notifyError(500, ...).
                when (code) {
                    200 -> callback.invoke(complete, entity)
                    401, 10050, 10061 -> {
                        Ktx.toLoginDialog(ELContext.getContext().getString(R.string.Please_log_in_again))
                    }
                    // 29003 is silently ignored
                    29003 -> {
                    }
                    else -> ErrorNotice.notifyError(code, ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                }
            }

        } else {
            // An incomplete call that is not an AError reports code 500.
            ErrorNotice.notifyError(500, ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
        }
    }
}
