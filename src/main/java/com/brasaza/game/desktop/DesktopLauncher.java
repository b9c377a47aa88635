package com.brasaza.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.menu.GameScreen;

public class DesktopLauncher {
	/**
	 * Desktop entry point: a window of the world's size, so the view keeps its 16:9 shape.
	 */
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = GameScreen.WorldWidth;
		config.height = GameScreen.WorldHeight;
		new LwjglApplication(new ScrollerGame(), config);
	}
}
