/*
 * Checks that EffectSet.getSetBy maps each of a set's three product ids back to that very set, and
 * gives null for an id no set has.
 */
package com.dalbefen.misc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EffectSetTest {

	@Test
	public void getSetByMapsEachSkuBack() {
		for (EffectSet set : EffectSet.values()) {
			assertSame(set, EffectSet.getSetBy(set.getSku()));
			assertSame(set, EffectSet.getSetBy(set.getGoogleIDBrushSet()));
			assertSame(set, EffectSet.getSetBy(set.getSamsungIDBrushSet()));
		}
		assertNull(EffectSet.getSetBy("removeads"));
	}
}
