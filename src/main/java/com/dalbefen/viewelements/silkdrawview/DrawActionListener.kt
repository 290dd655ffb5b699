/*
 * Single no-argument callback interface, onAction, for implementers to react to an action.
 */
package com.dalbefen.viewelements.silkdrawview

interface DrawActionListener {
    fun onAction()
}
