/*
 * Cache key that equals another only when both type and scale match. The secondary constructor
 * folds decoration size into scale, and hashCode adds the two component hashes.
 */
package com.dalbefen.silkelements.decoration

class DecorationCacheHash(private val type: Decoration.Type, private val scale: Float) {

		constructor(decoration: Decoration, scale: Float) : this(decoration.type, decoration.size * scale)

		override fun hashCode(): Int {
				val typeHash = type.hashCode()
				val scaleHash = scale.hashCode()

				return typeHash + scaleHash
		}

		override fun equals(other: Any?): Boolean {
				if (this === other) {
						return true
				}
				if (javaClass != other?.javaClass) {
						return false
				}
				if (type != (other as DecorationCacheHash).type) {
						return false
				}
				return if (scale != other.scale) {
						false
				} else true
		}

}
