// Stand-in for AndroidAutoSize's AutoSize (me.jessyan:autosize, not served). Plain: the host keeps
// the device density, so no layout scaling is applied.
package me.jessyan.autosize

import android.content.Context

object AutoSize {
    @JvmStatic
    fun initCompatMultiProcess(context: Context) {
    }
}
