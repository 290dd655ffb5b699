/*
 * Implements DrawActionListener with an empty onAction, for callers needing no reaction.
 */
package com.dalbefen.viewelements.silkdrawview

class NoOpDrawActionListener : DrawActionListener {
    override fun onAction() {}
}
