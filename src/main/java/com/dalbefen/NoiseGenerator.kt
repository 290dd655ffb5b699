/*
 * Perlin noise over a fixed permutation table. noise gives one lattice sample, perlin sums several
 * scaled octaves of it, and the two sample methods fix the persistence and the octave count. The
 * table is built once per process from a seeded shuffle, so every instance returns the same value
 * for the same input.
 */
package com.dalbefen

import kotlin.math.floor

/**
 * Two-dimensional Perlin noise. Values lie roughly in -1..1 and change smoothly with the inputs.
 */
class NoiseGenerator {

    /**
     * Sums octaves of noise: each octave doubles the frequency and scales the amplitude by
     * persistence; the sum is normalised by the total amplitude.
     */
    fun perlin(x: Double, y: Double, persistence: Double, octaves: Int): Double {
        var total = 0.0
        var frequency = 1.0
        var amplitude = 1.0
        var maxValue = 0.0
        // With persistence 0.5 and 4 octaves, the amplitudes are 1, 0.5, 0.25 and 0.125, so
        // maxValue ends at 1.875. With zero octaves the loop does not run, and the result is 0.0
        // divided by 0.0, which is NaN.
        for (i in 0 until octaves) {
            // Dividing by 256 makes one lattice cell 256 input units wide at the first octave.
            total += noise(x * frequency / 256.0, y * frequency / 256.0) * amplitude
            maxValue += amplitude
            amplitude *= persistence
            frequency *= 2.0
        }
        return total / maxValue
    }

    fun sampleNoise(x: Double, y: Double): Double = perlin(x, y, 0.5, 4)

    fun sampleNoiseAngle(angle: Double, seed: Double): Double = perlin(angle * 4.0, seed, 0.5, 2)

    private fun noise(x: Double, y: Double): Double {
        // The mask with 255 wraps the cell index into the table, negative inputs included, since
        // floor rounds toward minus infinity.
        val xi = floor(x).toInt() and 255
        val yi = floor(y).toInt() and 255
        val xf = x - floor(x)
        val yf = y - floor(y)
        val u = fade(xf)
        val v = fade(yf)
        // Every index stays below 512: table values are at most 255, so P[xi] + yi + 1 is at most
        // 511, and xi + 1 is at most 256.
        val aa = P[P[xi] + yi]
        val ab = P[P[xi] + yi + 1]
        val ba = P[P[xi + 1] + yi]
        val bb = P[P[xi + 1] + yi + 1]
        val x1 = lerp(grad(aa, xf, yf), grad(ba, xf - 1, yf), u)
        val x2 = lerp(grad(ab, xf, yf - 1), grad(bb, xf - 1, yf - 1), u)
        return lerp(x1, x2, v)
    }

    /**
     * The curve 6t^5 - 15t^4 + 10t^3 has first and second derivatives of zero at 0 and 1, so
     * neighbouring cells join smoothly.
     */
    private fun fade(t: Double) = t * t * t * (t * (t * 6 - 15) + 10)

    private fun lerp(a: Double, b: Double, t: Double) = a + t * (b - a)

    /**
     * The low two bits of the hash pick one of four diagonal gradients, and the result is that
     * gradient's dot product with the offset.
     */
    private fun grad(hash: Int, x: Double, y: Double): Double = when (hash and 3) {
        0 -> x + y
        1 -> -x + y
        2 -> x - y
        else -> -x - y
    }

    companion object {
        /**
         * Doubling the 256-entry permutation lets noise index up to 511 without wrapping again.
         */
        private val P = IntArray(512).also { p ->
            val perm = (0..255).shuffled(java.util.Random(1337))
            for (i in 0 until 512) p[i] = perm[i and 255]
        }
    }
}
