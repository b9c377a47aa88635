/*
 * Checks that the four sound options are written to the options store by saveOptions and read back
 * when the game starts, beginning from an emptied store so the defaults apply.
 */
package com.brasaza.game;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConfigTest {
	@Test
	public void savedOptionsAreKeptInTheOptionsStoreAndLoadedAtStart() {
		Headless.start();
		// First launch: nothing saved yet, so the defaults stay.
		Gdx.app.getPreferences("com.brasaza.everybrainissacred-options").clear();
		Config.Game.Options.loadOptions();
		assertTrue(Config.Game.Options.MusicOn);
		assertEquals(1f, Config.Game.Options.MusicVolume, 0f);
		assertTrue(Config.Game.Options.EffectsOn);
		assertEquals(1f, Config.Game.Options.EffectsVolume, 0f);

		Config.Game.Options.MusicOn = false;
		Config.Game.Options.MusicVolume = 0.3f;
		Config.Game.Options.EffectsOn = true;
		Config.Game.Options.EffectsVolume = 0.7f;
		Config.Game.Options.saveOptions();
		// Reading the store directly shows the music volume was written under its key.
		assertEquals(0.3f, Gdx.app.getPreferences("com.brasaza.everybrainissacred-options").getFloat("musicVol"), 0f);

		Config.Game.Options.MusicOn = true;
		Config.Game.Options.MusicVolume = 1f;
		Config.Game.Options.EffectsOn = false;
		Config.Game.Options.EffectsVolume = 1f;
		// The fields were first set away from the saved values, so these checks only pass if
		// create loads them.
		new ScrollerGame().create();
		assertFalse(Config.Game.Options.MusicOn);
		assertEquals(0.3f, Config.Game.Options.MusicVolume, 0f);
		assertTrue(Config.Game.Options.EffectsOn);
		assertEquals(0.7f, Config.Game.Options.EffectsVolume, 0f);
	}
}
