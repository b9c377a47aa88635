package com.brasaza.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.brasaza.game.AnimationManager.ANIMTYPE;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class AnimationManagerTest {
	@Test
	public void renderStepsThroughTheSheetInRowOrderAndStopHoldsTheFrame() {
		Headless.start();
		// A texture with handle 0 counts as disposed already.
		when(Gdx.gl.glGenTexture()).thenReturn(1);
		Gdx.graphics = mock(Graphics.class);
		// A little over WALK's 0.08s, so each render moves one 32-wide frame on.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.081f);
		Sprite sprite = new Sprite();

		AnimationManager.set("1", ANIMTYPE.WALK, sprite);
		AnimationManager.render();
		assertEquals(32, sprite.getRegionX());
		AnimationManager.set("1", ANIMTYPE.WALK, sprite);
		AnimationManager.render();
		assertEquals(64, sprite.getRegionX());
		AnimationManager.stop("1");
		AnimationManager.render();
		assertEquals(64, sprite.getRegionX());
		AnimationManager.resume("1");
		AnimationManager.render();
		assertEquals(96, sprite.getRegionX());

		// DANCE replaces WALK, whose sheet is disposed: 13 columns by 2 rows at 0.1s, so frame 13
		// opens the second row.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.101f);
		int textures = Texture.getNumManagedTextures();
		AnimationManager.set("1", ANIMTYPE.DANCE, sprite);
		assertEquals(textures, Texture.getNumManagedTextures());
		for (int i = 0; i < 12; i++) {
			AnimationManager.render();
		}
		assertEquals(384, sprite.getRegionX());
		assertEquals(0, sprite.getRegionY());
		AnimationManager.render();
		assertEquals(0, sprite.getRegionX());
		assertEquals(64, sprite.getRegionY());

		// A new run's sprite gets its own animator even for the same type.
		Sprite next = new Sprite();
		AnimationManager.set("1", ANIMTYPE.DANCE, next);
		AnimationManager.render();
		assertEquals(32, next.getRegionX());
	}
}
