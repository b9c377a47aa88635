/*
 * Sets up and runs one level. The constructor resets the shared won flag and timer, loads the
 * tiled map into a LevelObject, starts the game music and places the player on that level.
 */
package com.brasaza.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.gameobjects.GameObject;
import com.brasaza.game.gameobjects.LevelObject;
import com.brasaza.game.gameobjects.PlayerObject;
import com.brasaza.game.menu.GameScreen;

import java.util.ArrayList;

public class LevelManager {
	private ScrollerGame _game;
	private LevelObject levelObj;
	private PlayerObject _player1;
	private ArrayList<GameObject> gameObjects;

	public static float timer = 0f;

	public LevelManager(ScrollerGame game, Assets.GameLevel level) {
		_game = game;
		gameObjects = new ArrayList<GameObject>();
		// A new level starts unwon with its timer at 0.
		PlayerObject.won = false;
		timer = 0f;

		levelObj =  new LevelObject(Assets.getTiledMap(level));
		SoundManager.playGameTheme();

		_player1 = new PlayerObject(new Sprite(Assets.getTexture(Assets.GameTexture.PlayerBuddyFirst)), 0, levelObj);

		gameObjects.add(levelObj);
		gameObjects.add(_player1);
	}

	/**
	 * The level is drawn before the player so the player appears on top. The camera stops
	 * scrolling once the player has won.
	 */
	public void render(SpriteBatch batch, float delta) {
		if(!PlayerObject.won) {
			moveCamera(2f);
		}
		levelObj.render(batch, delta);
		_player1.render(batch, delta);
	}

	public void dispose() {
		levelObj.dispose();
	}

	public void moveCamera(float x) {
		// Moves the shared world camera right by x units per call, independent of delta.
		GameScreen.worldCamera.translate(x, 0f);
		GameScreen.worldCamera.update();
	}
}
