/*
 * Unlocks effect sets step by step through PurchaseManager and after each step checks every set,
 * both through isSetUnlocked and isSetLocked.
 */
package com.dalbefen.actions;

import static org.junit.Assert.assertEquals;

import com.dalbefen.misc.AppPreferences;
import com.dalbefen.misc.EffectSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

	@Before
	public void startApp() {
		AppPreferences.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void unlocksASetAndItsSubSetsAndNothingElse() {
		assertUnlocked(EnumSet.noneOf(EffectSet.class));

		// FULL brings in FIRE, ICE and NEON with it.
		PurchaseManager.unlockSetAndSubSets(EffectSet.FULL);
		assertUnlocked(EnumSet.of(EffectSet.FULL, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON));

		// a restored purchase arrives by its product id
		PurchaseManager.unlockByName(EffectSet.MIMIMI_FULL.getSku());
		// The sets unlocked before stay unlocked; MIMIMI_FULL adds itself, MIMIMI and MIMIMI2.
		assertUnlocked(EnumSet.of(EffectSet.FULL, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON,
				EffectSet.MIMIMI_FULL, EffectSet.MIMIMI, EffectSet.MIMIMI2));
	}

	/**
	 * The set's name is the failure message, and isSetLocked must be the opposite of isSetUnlocked
	 * for each set.
	 */
	private static void assertUnlocked(Set<EffectSet> expected) {
		for (EffectSet set : EffectSet.values()) {
			assertEquals(set.name(), expected.contains(set), PurchaseManager.isSetUnlocked(set));
			assertEquals(set.name(), !expected.contains(set), PurchaseManager.isSetLocked(set));
		}
	}
}
