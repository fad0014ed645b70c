// Stand-in for Kotlin Android Extensions' synthetic view import (removed from Kotlin):
// kotlinx.android.synthetic.main.fragment_language.* gives an activity the views of
// R.layout.fragment_language by their id names.
package kotlinx.android.synthetic.main.fragment_language

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import com.ixsavo.user.R

val Activity.mSimplifiedChinese: AppCompatTextView get() = findViewById(R.id.mSimplifiedChinese)
val Activity.mUseChinese: AppCompatTextView get() = findViewById(R.id.mUseChinese)
val Activity.mEnglish: AppCompatTextView get() = findViewById(R.id.mEnglish)
val Activity.mUseEnglish: AppCompatTextView get() = findViewById(R.id.mUseEnglish)
val Activity.mKorea: AppCompatTextView get() = findViewById(R.id.mKorea)
val Activity.mUseKorea: AppCompatTextView get() = findViewById(R.id.mUseKorea)
