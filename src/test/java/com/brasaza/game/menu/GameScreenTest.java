/*
 * Plays each level for one second of 60 frames through the game's own screen and checks its finish
 * line, the timer and where the camera has followed the player. The debug font is a deep-stub
 * mock, so the fps and camera-position overlay lines can be verified without drawing.
 */
package com.brasaza.game.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.brasaza.game.Debug;
import com.brasaza.game.Headless;
import com.brasaza.game.LevelManager;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.gameobjects.LevelObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

public class GameScreenTest {
    @Test
    public void eachLevelPlaysItsMapWithTheCameraFollowingTheRunningPlayer() {
        Headless.start();
        ScrollerGame game = new ScrollerGame();
        game.create();
        Debug.font = mock(BitmapFont.class, RETURNS_DEEP_STUBS);
        // Indexed by level ordinal: level 1, 2 and 3 in order.
        int[] finishLines = {1344, 1280, 1408};
        for (Assets.GameLevel level : Assets.GameLevel.values()) {
            // startLevel disposes the previous run first, so each level starts from its own map
            // and a zero timer.
            game.startLevel(level);
            for (int i = 0; i < 60; i++) {
                game.getScreen().render(1 / 60f);
            }
            assertEquals(finishLines[level.ordinal()], LevelObject.finishLineX);
            // 60 frames of 1/60 s add up to one second on the timer.
            assertEquals(1f, LevelManager.timer, 0.001f);
            // He runs 2 units a frame from x 200; the camera keeps him 540 units left of its centre.
            assertEquals(200 + 60 * 2 + 16 + 540, GameScreen.worldCamera.position.x, 0f);
        }
        verify(Assets.getMusic(Assets.GameMusic.GameTheme), atLeastOnce()).play();
        // Both overlay lines are drawn with the overlay batch, not the game batch.
        verify(Debug.font, atLeastOnce()).draw(eq(Debug.overlay), startsWith("fps: "), anyFloat(), anyFloat());
        verify(Debug.font, atLeastOnce()).draw(eq(Debug.overlay), startsWith("campos: "), anyFloat(), anyFloat());
    }
}
