/*
 * One-method callback interface; implementers define onTapEnd, which takes no arguments.
 */
package com.dalbefen.viewelements.silkdrawview

interface OnTapEndListener {
    fun onTapEnd()
}
