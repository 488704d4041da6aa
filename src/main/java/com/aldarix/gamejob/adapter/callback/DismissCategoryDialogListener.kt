/*
 * Callback fired when the category dialog is dismissed.
 */
package com.aldarix.gamejob.adapter.callback

interface DismissCategoryDialogListener {
    fun onDismiss()
}
