/*
 * Checks a round trip through GestureDao's static store: getInstance binds it to the Robolectric
 * application, then two members' gesture hashes are saved, looked up both ways, and one of them is
 * deleted.
 */
package cn.gov.garlenor.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureDaoTest {

	@Test
	public void savesFindsAndDeletesAMembersGesture() {
		GestureDao.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(GestureDao.isEmpty());

		GestureDao.insertGesture("17", "hash-a");
		GestureDao.insertGesture("18", "hash-b");

		assertFalse(GestureDao.isEmpty());
		assertFalse(GestureDao.isMemberAbsent("17"));
		assertEquals("17", GestureDao.findMemberId("hash-a"));
		assertEquals("hash-b", GestureDao.findPassword("18"));
		// A hash that no member saved gives null rather than throwing.
		assertNull(GestureDao.findMemberId("hash-c"));

		GestureDao.deleteGesture("17");
		assertTrue(GestureDao.isMemberAbsent("17"));
		assertNull(GestureDao.findPassword("17"));
		// Deleting member 17 leaves 18's hash findable, so the deletion touches only the given
		// member.
		assertEquals("18", GestureDao.findMemberId("hash-b"));
	}
}
