package com.ixsavo.module_base.view.dialog.base

import android.content.DialogInterface

/** Told when one of the app's dialogs (OneTextDialog) has closed. */
abstract class OnDialogDismissListener {
    abstract fun onDismiss(dialog: DialogInterface)
}
