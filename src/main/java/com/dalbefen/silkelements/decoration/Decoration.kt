/*
 * Holds one placed decoration: its kind, size, scale and position, plus a mutable selection flag.
 * The nested Type enum maps string keys to kinds and picks random members of the garland, star and
 * heart groups.
 */
package com.dalbefen.silkelements.decoration

import com.branerio.util.randomElement

class Decoration(val type: Type, val size: Float, val scale: Float, val posX: Double, val posY: Double) {

		enum class Type(val type: String) {
				GARLAND1("garland1"),
				GARLAND2("garland2"),
				GARLAND3("garland3"),
				GARLAND4("garland4"),
				GARLAND5("garland5"),
				STAR1("star1"),
				STAR2("star2"),
				STAR3("star3"),
				HEART1("heart1"),
				HEART2("heart2"),
				HEART3("heart3"),
				HEART4("heart4"),
				HEART5("heart5"),
				HEART6("heart6"),
				SNOWFLAKE("snowflake"),
				DEFAULT("default");

				companion object {
						/**
						 * From the string type, get the Enum type
						 */
						@JvmStatic
						fun parse(rawType: String): Type {
								// Matching is exact and case-sensitive, so "Star2" or any unknown
								// key yields DEFAULT.
								return values().firstOrNull { it.type == rawType } ?: DEFAULT
						}

						@JvmStatic
						fun getRandomGarland() = listOf(GARLAND1, GARLAND2, GARLAND3, GARLAND4, GARLAND5).randomElement()
						@JvmStatic
						fun getRandomStar() = listOf(STAR1, STAR2, STAR3).randomElement()
						@JvmStatic
						fun getRandomHeart() = listOf(HEART1, HEART2, HEART3, HEART4, HEART5, HEART6).randomElement()
				}
		}

		var isSelected: Boolean = false
}
