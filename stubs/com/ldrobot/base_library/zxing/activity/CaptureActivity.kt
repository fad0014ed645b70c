// Stand-in for the ldrobot vendor SDK's QR scanner screen (com.ldrobot.base_library, not served):
// no camera here, so the code a scan would read is typed into a field (id "edit"); "OK" (id
// "button1") returns it as the extra "result" with RESULT_OK, back cancels.
package com.ldrobot.base_library.zxing.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class CaptureActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = EditText(this).apply { id = android.R.id.edit; hint = "QR code" }
        val ok = Button(this).apply {
            id = android.R.id.button1
            text = "OK"
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("result", code.text.toString()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(ok)
        })
    }
}
