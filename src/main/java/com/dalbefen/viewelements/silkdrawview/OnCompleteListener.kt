/*
 * One-method callback interface; implementers define onComplete, which takes no arguments.
 */
package com.dalbefen.viewelements.silkdrawview

interface OnCompleteListener {
    fun onComplete()
}
