/*
 * Shows credits by setting the inherited background to the credits texture, using its full width
 * and its first 768 rows, counted from the top.
 */
package com.brasaza.game.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.assets.Assets;

public class CreditsScreen extends MenuScreen {
    public CreditsScreen(ScrollerGame game) {
        super(game);

        initResources();
    }

    private void initResources() {
        Texture texture = Assets.getTexture(Assets.MenuTexture.CreditsBack);
        background = new TextureRegion(texture, 0, 0, texture.getWidth(), 768);
    }
}
