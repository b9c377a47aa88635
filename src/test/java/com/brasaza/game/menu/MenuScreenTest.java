/*
 * Builds a real game for each test and drives its screens with key presses, checking the main
 * menu's background and music, moves between menus, Esc going back or quitting, and how a paused
 * run relates to a newly picked level. Each press calls keyDown on whatever screen is current and
 * then renders one frame, so a newly set screen is shown and drawn before the next check.
 */
package com.brasaza.game.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.brasaza.game.Headless;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.gameobjects.LevelObject;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

public class MenuScreenTest {
    private ScrollerGame game;

    @Before
    public void start() {
        Headless.start();
        game = new ScrollerGame();
        game.create();
        // One render draws the main menu before any key is pressed.
        game.render();
    }

    private void press(int key) {
        ((InputProcessor) game.getScreen()).keyDown(key);
        game.render();
    }

    @Test
    public void startShowsTheMainMenuWithItsBackground() {
        MenuScreen menu = (MenuScreen) game.getScreen();
        assertTrue(menu instanceof MainMenuScreen);
        assertSame(Assets.getTexture(Assets.MenuTexture.MenuBack), menu.background.getTexture());
        verify(Assets.getMusic(Assets.GameMusic.MenuTheme), atLeastOnce()).play();
    }

    @Test
    public void keysMoveBetweenMenusAndEscGoesBack() {
        Screen mainMenu = game.getScreen();
        press(Keys.O);
        assertTrue(game.getScreen() instanceof OptionsScreen);
        press(Keys.C);
        MenuScreen credits = (MenuScreen) game.getScreen();
        assertTrue(credits instanceof CreditsScreen);
        assertSame(Assets.getTexture(Assets.MenuTexture.CreditsBack), credits.background.getTexture());
        press(Keys.ESCAPE);
        // Esc from credits returns to options, the screen showing when credits was built.
        assertTrue(game.getScreen() instanceof OptionsScreen);
        press(Keys.ESCAPE);
        assertSame(mainMenu, game.getScreen());

        Application app = Gdx.app;
        // A mock app records the exit call without stopping the test runner; the real one is put
        // back afterwards.
        Gdx.app = mock(Application.class);
        press(Keys.ESCAPE);
        verify(Gdx.app).exit();
        Gdx.app = app;
    }

    @Test
    public void pauseResumesTheSameRunAndAPickedLevelStartsFresh() {
        press(Keys.NUM_1);
        Screen run = game.getScreen();
        assertTrue(run instanceof GameScreen);
        // Esc inside a run opens the pause menu; Esc there resumes the very same run.
        press(Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof PauseMenuScreen);
        press(Keys.ESCAPE);
        assertSame(run, game.getScreen());

        // W at the wall of level 1 (column 14) digs its foot cell to walkable tile 2.
        new LevelObject(Assets.getTiledMap(Assets.GameLevel.Level1)).dig(14, 2, 2, 33);
        // Esc opens the pause menu, from which 1 picks level 1 again.
        press(Keys.ESCAPE);
        press(Keys.NUM_1);
        assertNotSame(run, game.getScreen());
        TiledMapTileLayer physics = LevelObject.physicalLayer;
        // The dug cell is back to tile 1, so the map was reloaded rather than the dug one reused.
        assertEquals(1, physics.getCell(14, 2).getTile().getId());
    }
}
