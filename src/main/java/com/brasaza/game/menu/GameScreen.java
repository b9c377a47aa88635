/*
 * Runs one level of the scroller. The constructor loads the level's map and textures, starts the
 * game theme, and builds the camera, viewport, sprite batch and LevelManager, storing them in
 * public static fields that other classes can reach. Each render clears the screen, draws two
 * stretched backdrops shifted by part of the camera's movement, lets LevelManager draw the level,
 * adds debug text, then draws the interface image fixed to the view. Escape swaps in a pause menu,
 * and dispose frees the batch and level manager and unloads the map.
 */
package com.brasaza.game.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brasaza.game.Debug;
import com.brasaza.game.LevelManager;
import com.brasaza.game.ScrollerGame;
import com.brasaza.game.SoundManager;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.gameobjects.PlayerObject;

public class GameScreen extends InputAdapter implements Screen {

    protected final ScrollerGame game;
    private final Assets.GameLevel level;

    /**
     * Backdrop x positions in world units; the constructor starts both at -640 and each frame adds
     * a share of the camera's movement.
     */
    private float bgXPosMountains=0, bgXPosTrees=0;
    /**
     * Share of camera movement a layer follows; the higher share drifts less against the view, so
     * that layer seems farther away.
     */
    private float bgMountainsMoveFactor = 0.85f;
    private float bgTreesMoveFactor = 0.45f;
    private float lastCamPosX=0;

    //World dimensions
    public static final int WorldWidth = 1280;
    public static final int WorldHeight = 720;

    /**
     * Each new GameScreen replaces these, so readers see the most recently built screen's objects.
     */
    public static StretchViewport viewport;
    public static OrthographicCamera worldCamera;
    public static SpriteBatch gameBatch;
    public static LevelManager levelManager;

    public GameScreen(ScrollerGame game, Assets.GameLevel level) {
        Assets.loadTiledMap(level);

        Assets.loadTexture(Assets.GameTexture.BGTextureMountains);
        Assets.loadTexture(Assets.GameTexture.BGTextureTrees);

        Assets.loadTexture(Assets.GameTexture.PlayerBuddyFirst);
        Assets.loadTexture(Assets.GameTexture.FGInterface);


        // Waits for everything queued above, so the map and textures are loaded before
        // LevelManager is built and before render fetches them.
        Assets.finishLoading();
        SoundManager.playGameTheme();

        this.game = game;
        this.level = level;
        worldCamera = new OrthographicCamera();
        worldCamera.setToOrtho(false, WorldWidth, WorldHeight);

        // Stretches the 1280x720 world to fill the window, ignoring aspect ratio.
        viewport = new StretchViewport(WorldWidth, WorldHeight, worldCamera);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        gameBatch = new SpriteBatch();

        levelManager = new LevelManager(game, level);

        bgXPosMountains -= WorldWidth/2;
        bgXPosTrees -= WorldWidth/2;

        worldCamera.update();
    }

    @Override
    public void show() {
        // Runs each time this screen becomes current, so key input and the theme come back.
        Gdx.input.setInputProcessor(this);
        SoundManager.playGameTheme();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Other keys return false, leaving them unhandled.
        if (keycode == Keys.ESCAPE) {
            game.setScreen(new PauseMenuScreen(game));
            return true;
        }
        return false;
    }

    @Override
    public void render(float deltaTime) {
        // If the camera moved 100 units, mountains shift 85 and trees 45, so on screen they drift
        // back 15 and 55.
        float deltaCamPos = worldCamera.position.x - lastCamPosX;
        // After a win the backdrops hold their world position.
        if (PlayerObject.won)
            deltaCamPos = 0;

        lastCamPosX = worldCamera.position.x;

        Gdx.gl.glClearColor( 0.3f, 0.45f, 0.6f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        gameBatch.setProjectionMatrix(worldCamera.combined);
        gameBatch.begin();
            // draw bgs
            gameBatch.draw(Assets.getTexture(Assets.GameTexture.BGTextureMountains), bgXPosMountains, 0, 12 * WorldWidth, WorldHeight);
            // Trees are drawn over mountains, each 15360 units wide and full height.
            gameBatch.draw(Assets.getTexture(Assets.GameTexture.BGTextureTrees), bgXPosTrees, 0, 12 * WorldWidth, WorldHeight);

            // parallax: backgrounds follow the camera at a reduced rate
            bgXPosMountains += deltaCamPos * bgMountainsMoveFactor;
            bgXPosTrees += deltaCamPos * bgTreesMoveFactor;

            // draw level
            levelManager.render(gameBatch, deltaTime);

            // Text sits at x 12.8 and y 705.6 or 691.2, each minus one line height.
            Debug.drawTextAsOverlay("fps: " + Gdx.graphics.getFramesPerSecond(), new Vector2(viewport.getWorldWidth() * 0.01f, viewport.getWorldHeight() * 0.98f - Debug.font.getLineHeight()), 1.2f, Color.WHITE);
            Debug.drawTextAsOverlay("campos: " + worldCamera.position, new Vector2(viewport.getWorldWidth() * 0.01f, viewport.getWorldHeight() * 0.96f - Debug.font.getLineHeight()), 1.2f, Color.WHITE);

            Debug.draw(gameBatch);

            // Placed from the camera's left edge, so it stays in the view's lower-left quarter.
            gameBatch.draw(Assets.getTexture(Assets.GameTexture.FGInterface), worldCamera.position.x-WorldWidth/2, 0, WorldWidth/2, WorldHeight/2);
        gameBatch.end();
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

    }

    @Override
    public void dispose() {
        // The static camera and viewport are left as they are.
        gameBatch.dispose();
        levelManager.dispose();
        // Unloaded so that the level started next loads its map undug.
        Assets.unloadTiledMap(level);


    }




}
