/*
 * Function object that runs MainFragment's resetting when the queue dialog is dismissed.
 */
package com.fenvitia.tv.ui

class ResetOnDismissListener(private val fragment: MainFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.resetting()
    }
}
