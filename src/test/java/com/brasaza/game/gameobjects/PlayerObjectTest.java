/*
 * Drives the player frame by frame through level 1 with mocked keys, checking falling, walls,
 * digging, climbing, jumping, winning and dying. Each test restarts level 1 and builds a new
 * player on its map, so tiles dug in one test are not seen by the next. Player render calls need
 * the game batch begun, which the setup does.
 */
package com.brasaza.game.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.brasaza.game.Headless;
import com.brasaza.game.LevelManager;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.menu.GameScreen;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The player on level 1: ground rows 0-1, a wall in columns 14-15, a climbable step in columns
 * 22-23 before a platform, a pit in columns 33-35 and the finish in column 42.
 */
public class PlayerObjectTest {
	/**
	 * Static so create, which loads every menu asset, runs once for the whole class.
	 */
	private static ScrollerGame game;
	private Sprite sprite;
	private PlayerObject player;

	@Before
	public void startLevel1() {
		Headless.start();
		if (game == null) {
			game = new ScrollerGame();
			game.create();
		}
		game.startLevel(Assets.GameLevel.Level1);
		sprite = new Sprite(Assets.getTexture(Assets.GameTexture.PlayerBuddyFirst));
		player = new PlayerObject(sprite, 0, new LevelObject(Assets.getTiledMap(Assets.GameLevel.Level1)));
		GameScreen.gameBatch.begin();
		// A fresh mock answers false for every key, so he runs with no input.
		Gdx.input = mock(Input.class);
	}

	private void run(int frames) {
		for (int i = 0; i < frames; i++) {
			player.render(GameScreen.gameBatch, 1 / 60f);
		}
	}

	private void press(int key) {
		when(Gdx.input.isKeyJustPressed(key)).thenReturn(true);
		run(1);
		// Replacing the mock after one frame makes the key count as just pressed for that frame
		// only.
		Gdx.input = mock(Input.class);
	}

	private void placeOnGround(int x) {
		player.posX = x;
		// 64 is the top of ground rows 0 and 1 at 32 units a tile; two frames let him settle
		// there.
		player.posY = 64;
		run(2);
	}

	private int tile(int layer, int x, int y) {
		// Reads the tile id at a column and row of the given map layer, to see what digging
		// changed.
		return ((TiledMapTileLayer) Assets.getTiledMap(Assets.GameLevel.Level1).getLayers().get(layer)).getCell(x, y).getTile().getId();
	}

	@Test
	public void fallsAndLandsOnceWithTheLandingSound() {
		Sound land = Assets.getSound(Assets.GameSound.PlayerLand);
		clearInvocations(land);
		// 100 frames are enough to fall to the ground; 30 more show he stays there and lands only
		// once.
		run(100);
		assertEquals(64, player.posY);
		run(30);
		assertEquals(64, player.posY);
		verify(land).play(eq(1f), anyFloat(), eq(0f));
	}

	@Test
	public void wallStopsHimUntilWDigsThrough() {
		placeOnGround(400);
		run(40);
		// He stops at 432, short of the wall's left edge at column 14 (x 448), and stays put.
		assertEquals(432, player.posX);
		run(30);
		assertEquals(432, player.posX);

		press(Keys.W);
		// W turns both wall cells in front of him, rows 2 and 3, into tile 2 and marks layer 2
		// with 33.
		assertEquals(2, tile(1, 14, 2));
		assertEquals(2, tile(1, 14, 3));
		assertEquals(33, tile(2, 14, 2));
		run(60);
		// Past 512, the right edge of column 15, he has gone through the dug wall.
		assertTrue(player.posX > 512);
	}

	@Test
	public void climbsTheClimbableStepOntoThePlatform() {
		placeOnGround(660);
		run(30);
		assertTrue(player.posY > 64);
		run(50);
		assertEquals(96, player.posY);
	}

	@Test
	public void qJumpsAndHeLandsAgain() {
		placeOnGround(250);
		press(Keys.Q);
		run(30);
		assertTrue(player.posY > 100);
		run(120);
		assertEquals(64, player.posY);
	}

	@Test
	public void rDigsDownAndEDigsUpward() {
		placeOnGround(300);
		press(Keys.R);
		// R digs the ground cell in row 1 of column 10.
		assertEquals(4, tile(1, 10, 1));
		assertEquals(33, tile(2, 10, 1));

		// 80 frames bring him to the wall before E digs it.
		run(80);
		press(Keys.E);
		assertEquals(2, tile(1, 14, 2));
		assertEquals(2, tile(1, 14, 3));
		assertEquals(3, tile(1, 15, 2));
		assertEquals(2, tile(1, 15, 3));
		assertEquals(33, tile(2, 15, 2));
	}

	@Test
	public void pastTheFinishHeWinsDancesAndTheTimerStopsUntilANewLevel() {
		// From 1330 he runs 10 frames at 2 units, reaching 1350, past level 1's finish line at
		// 1344.
		placeOnGround(1330);
		run(10);
		assertTrue(PlayerObject.won);
		float time = LevelManager.timer;
		int x = player.posX;
		int textures = Texture.getNumManagedTextures();
		run(30);
		// The win text is drawn every frame with one font, not a newly loaded one.
		assertEquals(textures, Texture.getNumManagedTextures());
		assertTrue(time > 0);
		assertEquals(time, LevelManager.timer, 0f);
		assertEquals(x, player.posX);
		// After winning his sprite shows the stand texture.
		assertEquals("stand.png", ((FileTextureData) sprite.getTexture().getTextureData()).getFileHandle().name());

		// Starting another level must clear the win flag and reset the timer, and the new run's
		// camera must move.
		game.startLevel(Assets.GameLevel.Level2);
		assertFalse(PlayerObject.won);
		assertEquals(0f, LevelManager.timer, 0f);
		float camera = GameScreen.worldCamera.position.x;
		for (int i = 0; i < 10; i++) {
			game.getScreen().render(1 / 60f);
		}
		assertTrue(LevelManager.timer > 0);
		assertTrue(GameScreen.worldCamera.position.x > camera);
	}

	@Test
	public void belowZeroHeStopsAndIsReportedDead() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		// 33 * 32 + 4 = 1060, just inside the pit at columns 33-35, so he falls below zero.
		placeOnGround(33 * 32 + 4);
		run(150);
		System.setOut(out);
		assertTrue(player.posY < 0);
		int x = player.posX;
		run(10);
		// Dead, he no longer moves on later frames.
		assertEquals(x, player.posX);
		assertFalse(PlayerObject.won);
		assertTrue(printed.toString().contains("Woops, I'm dead"));
	}
}
