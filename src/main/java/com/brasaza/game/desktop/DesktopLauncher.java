package com.brasaza.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brasaza.game.ScrollerGame;

public class DesktopLauncher {
	/**
	 * Desktop entry point, using the default LWJGL window configuration unchanged.
	 */
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		new LwjglApplication(new ScrollerGame(), config);
	}
}
