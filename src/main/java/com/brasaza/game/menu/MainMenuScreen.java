/*
 * Main menu; all behaviour comes from MenuScreen.
 */
package com.brasaza.game.menu;

import com.brasaza.game.ScrollerGame;

public class MainMenuScreen extends MenuScreen {
    public MainMenuScreen(ScrollerGame game) {
        super(game);
    }
}
