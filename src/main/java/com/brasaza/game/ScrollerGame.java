package com.brasaza.game;

import com.badlogic.gdx.Game;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.menu.GameScreen;
import com.brasaza.game.menu.MainMenuScreen;

public class ScrollerGame extends Game {
	private GameScreen gameScreen;

	@Override
	public void create() {
		Config.Game.Options.loadOptions();

		for (Assets.MenuTexture id : Assets.MenuTexture.values())
			Assets.loadTexture(id);
		for (Assets.GameSound id : Assets.GameSound.values())
			Assets.loadSound(id);
		for (Assets.GameMusic id : Assets.GameMusic.values())
			Assets.loadMusic(id);
		Assets.finishLoading();

		setScreen(new MainMenuScreen(this));
	}

	/**
	 * The run before is disposed first: GameScreen keeps its camera, batch and level in static
	 * fields, and its dispose unloads the dug map.
	 */
	public void startLevel(Assets.GameLevel level) {
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		gameScreen = new GameScreen(this, level);
		setScreen(gameScreen);
	}
}
