/*
 * Pairs a sub-tape with an optional full tape as a value object that compares and hashes on both.
 * Tape does not override equals, so the tapes themselves compare by identity.
 */
package com.dalbefen.trackgeneration

class TapeSlice(
    val subTape: Tape,
    val tape: Tape?
) {
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is TapeSlice &&
                this.subTape == other.subTape &&
                this.tape == other.tape
    }

    override fun hashCode(): Int {
        var result = subTape.hashCode()
        result = 31 * result + (tape?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TapeSlice(subTape=$subTape, tape=$tape)"
    }
}
