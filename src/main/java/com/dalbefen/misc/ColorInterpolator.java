/*
 * Blends packed ARGB colors. interpolate finds the two neighbouring colors that a percent in 0..1
 * falls between and rescales the percent to that pair's span. interpolatePair then blends each
 * channel linearly, clamps it to 0..255 and repacks it.
 */
package com.dalbefen.misc;

public final class ColorInterpolator {
	public static int interpolate(float percent, int... colors) {
		switch (colors.length) {
		case 0:
			throw new IllegalArgumentException("At least one color required.");
		case 1:
			return colors[0];
		case 2:
			return interpolatePair(percent, colors[0], colors[1]);
		default:
			// With 3 colors and percent 0.75, index = (int)(0.75*2) = 1 and the local percent is
			// (0.75 - 1/2.0)*2 = 0.5, which is halfway from colors[1] to colors[2].
			int index = (int) (percent * (colors.length-1));
			// A percent of exactly 1 lands on the last index, which has no following color, so
			// that color is returned as is.
			if (index == colors.length-1)
				return colors[colors.length-1];
			else
				return interpolatePair((percent - ((float) index) / (colors.length-1)) * (colors.length-1),
						colors[index], colors[index+1]);
		}
	}

	private static int interpolatePair(float percent, int color1, int color2) {
		percent = Math.max(Math.min(percent,1), 0);
		int deltaAlpha = alphaOf(color2) - alphaOf(color1);
		int deltaRed = redOf(color2) - redOf(color1);
		int deltaGreen = greenOf(color2) - greenOf(color1);
		int deltaBlue = blueOf(color2) - blueOf(color1);
		int alpha = (int) (alphaOf(color1) + deltaAlpha*percent);
		int red = (int) (redOf(color1) + deltaRed*percent);
		int green = (int) (greenOf(color1) + deltaGreen*percent);
		int blue = (int) (blueOf(color1) + deltaBlue*percent);
		alpha = Math.max(Math.min(alpha, 255), 0);
		red = Math.max(Math.min(red, 255), 0);
		green = Math.max(Math.min(green, 255), 0);
		blue = Math.max(Math.min(blue, 255), 0);
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	private static int alphaOf(int col) { return (col >> 24) & 0x000000ff; }
	private static int redOf(int col) { return (col >> 16) & 0x000000ff; }
	private static int greenOf(int col) { return (col >> 8) & 0x000000ff; }
	private static int blueOf(int col) { return (col) & 0x000000ff; }
}
