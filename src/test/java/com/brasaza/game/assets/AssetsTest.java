/*
 * Checks that asset ids load through one shared manager, are fetched by their kind, and unload.
 * Two texture ids map to the same file, so the file stays loaded until both are released.
 */
package com.brasaza.game.assets;

import com.brasaza.game.Headless;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AssetsTest {
	@Test
	public void idsLoadAreFetchedByKindShareTheirFileAndUnload() {
		Headless.start();
		Assets.loadTexture(Assets.MenuTexture.ButtonUp);
		Assets.loadTexture(Assets.MenuTexture.Title);
		Assets.loadSound(Assets.GameSound.PlayerJump1);
		Assets.loadMusic(Assets.GameMusic.GameTheme);
		Assets.loadTiledMap(Assets.GameLevel.Level2);
		Assets.finishLoading();

		// ButtonUp and Title name the same file, so both ids return one texture object.
		assertSame(Assets.getTexture(Assets.MenuTexture.ButtonUp), Assets.getTexture(Assets.MenuTexture.Title));
		assertNotNull(Assets.getSound(Assets.GameSound.PlayerJump1));
		assertNotNull(Assets.getMusic(Assets.GameMusic.GameTheme));
		assertNotNull(Assets.getTiledMap(Assets.GameLevel.Level2));

		Assets.unloadTexture(Assets.MenuTexture.ButtonUp);
		// Releasing one of the two ids leaves the shared file loaded, as the other still holds it.
		assertTrue(Assets.assetManager.isLoaded("badlogic.jpg"));
		Assets.unloadTexture(Assets.MenuTexture.Title);
		Assets.unloadSound(Assets.GameSound.PlayerJump1);
		Assets.unloadMusic(Assets.GameMusic.GameTheme);
		Assets.unloadTiledMap(Assets.GameLevel.Level2);
		// Only after the second release is the shared file gone.
		assertFalse(Assets.assetManager.isLoaded("badlogic.jpg"));
		assertFalse(Assets.assetManager.isLoaded("sounds/jump1.wav"));
		assertFalse(Assets.assetManager.isLoaded("sounds/gameTheme.mp3"));
		assertFalse(Assets.assetManager.isLoaded("maps/ubermap2.tide"));
	}
}
