/*
 * Checks under Robolectric that GameData starts with sound, music and single-player mode on. It
 * also checks that values set through the setters are read back by a new instance bound to the
 * same context, so each setter must persist at once.
 */
package com.fendaro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	private static GameData load(Context context) {
		// Clearing the static preferences makes init bind again, as on a fresh start of the app.
		GameData.gamePreferences = null;
		GameData data = new GameData();
		data.init(context);
		return data;
	}

	@Test
	public void whatTheSettersSaveAFreshLoadReadsBack() {
		Context context = RuntimeEnvironment.getApplication();
		GameData first = load(context);
		assertTrue(first.getmSoundSwitch() && first.getmMusicSwitch() && first.getSinglePlayerMode());

		first.setmSoundSwitch(false);
		first.setmMusicSwitch(false);
		first.setSinglePlayerMode(false);
		first.setSoundMuted(false);
		first.setmLevelTime(42);
		first.setmLaunchFishTime3(3);
		first.setmLaunchFishTime6(6);
		first.setmLaunchBombTime(7);
		first.setmCurrentTime(99);

		// A second, separate instance sees only what the first wrote to the preferences.
		GameData fresh = load(context);
		assertFalse(fresh.getmSoundSwitch() || fresh.getmMusicSwitch() || fresh.getSinglePlayerMode());
		assertFalse(fresh.isSoundMuted());
		assertEquals(42, fresh.getLevelTime());
		assertEquals(3, fresh.getmLaunchFishTime3());
		assertEquals(6, fresh.getmLaunchFishTime6());
		assertEquals(7, fresh.getmLaunchBombTime());
		assertEquals(99, fresh.getmCurrentTime());
	}
}
