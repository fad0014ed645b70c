package com.ixsavo.module_base.callback.databind

import androidx.databinding.ObservableField

/** An observable text for data binding; it is never null. */
class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
