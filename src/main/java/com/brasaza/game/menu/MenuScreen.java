/*
 * A keyboard-driven menu that draws a full-window background with a column of key hints and turns
 * key presses into starting a level, opening the options or credits screen, or leaving. Each show
 * makes a new SpriteBatch, takes keyboard input and starts the menu theme, and hide disposes that
 * batch, so render only works between the two. Esc returns to whichever screen was current when
 * this menu was built, or quits the app when there was none.
 */
package com.brasaza.game.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brasaza.game.Config;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.SoundManager;
import com.brasaza.game.assets.Assets;

public class MenuScreen extends InputAdapter implements Screen {

    protected final ScrollerGame game;
    protected TextureRegion background;

    /**
     * The screen showing when this one was made; Esc goes back to it. Null for the main menu.
     */
    private final Screen previous;
    private final String[] lines;
    private SpriteBatch batch;

    public MenuScreen(ScrollerGame game) {
        this.game = game;
        // Read before the game switches to this menu, so it holds the screen being left; a menu
        // built before any screen was set gets null.
        previous = game.getScreen();
        lines = new String[] {"1 / 2 / 3   Play level 1 / 2 / 3", "O   Options", "C   Credits",
                previous == null ? "Esc   Quit" : "Esc   Back"};
        background = new TextureRegion(Assets.getTexture(Assets.MenuTexture.MenuBack));
    }

    @Override
    public void show() {
        batch = new SpriteBatch();
        Gdx.input.setInputProcessor(this);
        SoundManager.playMenuTheme();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        BitmapFont font = Config.Game.Fonts.Interface;
        font.setColor(Config.Game.Fonts.InterfaceColor);

        batch.begin();
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        for (int i = 0; i < lines.length; i++) {
            // Rows start at 40% of the width and, from 60% of the height, step down two font line
            // heights each; on a 720-high window with a 20-unit line height they fall at 432, 392,
            // 352 and 312.
            font.draw(batch, lines[i], Gdx.graphics.getWidth() * 0.4f, Gdx.graphics.getHeight() * 0.6f - i * 2 * font.getLineHeight());
        }
        batch.end();
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Keys.NUM_1:
                // Levels go through the game rather than setScreen, so every pick builds a fresh
                // run even when one is paused behind this menu.
                game.startLevel(Assets.GameLevel.Level1);
                return true;
            case Keys.NUM_2:
                game.startLevel(Assets.GameLevel.Level2);
                return true;
            case Keys.NUM_3:
                game.startLevel(Assets.GameLevel.Level3);
                return true;
            case Keys.O:
                // A new screen is made on each press, so nothing from an earlier visit is reused.
                game.setScreen(new OptionsScreen(game));
                return true;
            case Keys.C:
                game.setScreen(new CreditsScreen(game));
                return true;
            case Keys.ESCAPE:
                if (previous == null) {
                    Gdx.app.exit();
                } else {
                    // The earlier screen is shown again as it was, not rebuilt, so a paused run
                    // keeps its state.
                    game.setScreen(previous);
                }
                return true;
        }
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Pairs with the batch made in show; a screen shown again gets a new one.
        batch.dispose();
    }

    @Override
    public void dispose() {

    }
}
