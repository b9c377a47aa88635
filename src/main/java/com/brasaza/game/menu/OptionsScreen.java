/*
 * Options screen; all behaviour comes from MenuScreen.
 */
package com.brasaza.game.menu;

import com.brasaza.game.ScrollerGame;

public class OptionsScreen extends MenuScreen {
    public OptionsScreen(ScrollerGame game) {
        super(game);
    }
}
