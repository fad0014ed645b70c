/*
 * Keeps the signed-in UserInfo as view-model state that parts of the app can post to and observe,
 * including a cleared value.
 */
package com.ixsavo.www.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {

    /**
     * 使用 UnPeekLiveData 然后 setAllowNullValue(true) 表示可以发送 null 值
     */
    var userInfo = UnPeekLiveData.Builder<UserInfo>()
        .setAllowNullValue(true)
        .create()
}
