/*
 * Pause screen; all behaviour comes from MenuScreen.
 */
package com.brasaza.game.menu;

import com.brasaza.game.ScrollerGame;

public class PauseMenuScreen extends MenuScreen {
    public PauseMenuScreen(ScrollerGame game) {
        super(game);
    }
}
