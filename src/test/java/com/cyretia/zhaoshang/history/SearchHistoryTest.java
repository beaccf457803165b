/*
 * Checks three search-history DAOs under the rule their screens follow: a key that countKey
 * reports as stored is deleted before it is inserted again. Storing "园区", "招商", "园区" therefore
 * keeps one "园区", with the second insert counted as the newest. Clearing one DAO leaves the other
 * tables' keys in place.
 */
package com.cyretia.zhaoshang.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The search-history tables as the three search screens keep them. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

	@Test
	public void repeatedKeyMovesToTopAndClearEmptiesEachTable() {
		Context context = RuntimeEnvironment.getApplication();
		HistoryDao party = new HistoryDao(context);
		FxHistoryDao discover = new FxHistoryDao(context);
		SxncHistoryDao countryJoin = new SxncHistoryDao(context);

		for (String key : new String[] {"园区", "招商", "园区"}) {
			// the screens' rule: a key already stored is deleted and stored again
			if (party.countKey(key) == 1) party.deleteKey(key);
			party.insertKey(key);
			if (discover.countKey(key) == 1) discover.deleteKey(key);
			discover.insertKey(key);
			if (countryJoin.countKey(key) == 1) countryJoin.deleteKey(key);
			countryJoin.insertKey(key);
		}
		// The expected order puts the newest key first: the repeated "园区" comes ahead of "招商".
		assertEquals(Arrays.asList("园区", "招商"), party.getAllKeys());
		assertEquals(Arrays.asList("园区", "招商"), discover.getAllKeys());
		assertEquals(Arrays.asList("园区", "招商"), countryJoin.getAllKeys());

		discover.clearAll();
		assertTrue(discover.getAllKeys().isEmpty());
		// The party table still holds both keys, so each DAO has a table of its own.
		assertEquals(2, party.getAllKeys().size());
	}
}
