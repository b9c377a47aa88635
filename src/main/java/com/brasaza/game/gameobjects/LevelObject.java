/*
 * Wraps a loaded TiledMap: it draws the map with an orthogonal renderer that follows the shared
 * world camera, overlays the level timer, and rewrites tiles when the player digs. The constructor
 * publishes layer 1, the physical layer, and the finish-line x in static fields that the player's
 * physics and win checks read. Walkable and climbable tile ids are kept in lists those checks
 * consult. dig edits layer 1 and the foreground layer 2 together.
 */
package com.brasaza.game.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.brasaza.game.LevelManager;
import com.brasaza.game.menu.GameScreen;

import java.util.ArrayList;

public class LevelObject extends GameObject {
	private OrthogonalTiledMapRenderer renderer;
	private TiledMap tiledMap;
	/**
	 * Static, so each new LevelObject replaces it for every reader; cells are addressed in tile
	 * units.
	 */
	public static TiledMapTileLayer physicalLayer;
	/**
	 * Left edge in pixels of the scan's last tile 7, which is the highest row and the rightmost
	 * column within it; if none is found it keeps its earlier value.
	 */
	public static int finishLineX;
	private int[] WalkableTilesArr = {2, 4, 7, 8, 10, 12, 14, 15, 16, 18, 20, 23, 24, 26, 31, 32, 33};
	private int[] ClimbableTilesArr = {3, 11, 19};
	public ArrayList<Integer> WalkableTiles;
	public ArrayList<Integer> ClimbableTiles;
	private BitmapFont timerFont;
	private static BitmapFont winFont = new BitmapFont();

	public LevelObject(TiledMap _tiledMap) {
		tiledMap = _tiledMap;
		renderer = new OrthogonalTiledMapRenderer(tiledMap);

		// TODO: Fix constant indices
		physicalLayer = (TiledMapTileLayer) tiledMap.getLayers().get(1);
		WalkableTiles = new ArrayList<Integer>();
		ClimbableTiles = new ArrayList<Integer>();
		// The finish line is marked by tile 7 in the physical layer
		for (int y = 0; y < physicalLayer.getHeight(); y++) {
			for (int x = 0; x < physicalLayer.getWidth(); x++) {
				if (physicalLayer.getCell(x, y) != null) {
					if (physicalLayer.getCell(x, y).getTile().getId() == 7) {
						// Column 150, say, gives 150 * 32 = 4800.
						finishLineX = x * 32;
					}
				}
			}
		}
		System.out.println(finishLineX);
		
		timerFont = new BitmapFont();
		timerFont.getData().scale(1.3f);
		timerFont.setColor(Color.CYAN);
		
		for (int tileId : WalkableTilesArr)
			WalkableTiles.add(tileId);
		
		for (int tileId : ClimbableTilesArr)
			ClimbableTiles.add(tileId);
		
	}

	/**
	 * The tile renderer draws with its own batch, so the caller's batch, which must already be
	 * begun, is ended around it and reopened for the timer text, which therefore lands on top of
	 * the map.
	 */
	@Override
	public void render(SpriteBatch batch, float dt) {
		batch.end();
		renderer.setView(GameScreen.worldCamera);
		renderer.render();
		batch.begin();
		// The camera position is the view's centre, so half the world off it is the top right corner.
		timerFont.draw(batch, String.format("Time: %.2f", LevelManager.timer) , GameScreen.worldCamera.position.x + GameScreen.WorldWidth / 2 - 250, GameScreen.worldCamera.position.y + GameScreen.WorldHeight / 2 - 50);
	}
	
	/**
	 * Looks up both ids in the first tileset and copies them into new tiles; layer 1 gets the
	 * physics tile and layer 2 the visible one, and empty cells stay empty, so only existing tiles
	 * change.
	 */
	public void dig(int tileX, int tileY,
			int newPhysTileId, int newGraphicalTileId) {
		StaticTiledMapTile newPhysTile = new
				StaticTiledMapTile((StaticTiledMapTile)
						tiledMap.getTileSets().getTileSet(0).getTile(newPhysTileId));
		StaticTiledMapTile newGraphicalTile = new
				StaticTiledMapTile((StaticTiledMapTile)
						tiledMap.getTileSets().getTileSet(0).getTile(newGraphicalTileId));

		if (tiledMap != null) {
			// TODO: Fix constant indices.
			TiledMapTileLayer tiledLayer = (TiledMapTileLayer) 
					tiledMap.getLayers().get(1);
			TiledMapTileLayer.Cell cell = tiledLayer.getCell(tileX, tileY);
			if (cell != null) {
				cell.setTile(newPhysTile);
			}
			
			TiledMapTileLayer tiledLayerFg = (TiledMapTileLayer) 
					tiledMap.getLayers().get(2);
			TiledMapTileLayer.Cell cellFg = tiledLayerFg.getCell(tileX,  tileY);
			if (cellFg != null) {
				cellFg.setTile(newGraphicalTile);
			}
			physicalLayer = (TiledMapTileLayer) tiledMap.getLayers().get(1);
		}
		
	}

	@Override
	public void onRender(SpriteBatch batch, float delta) {
		// Calls the override above rather than GameObject.render, so there is no loop back into
		// onRender.
		render(batch,delta);
	}

	@Override
	public void onDraw(SpriteBatch batch, float delta) {
		
	}

	
	/**
	 * Reuses one font on every call and draws with the shared game batch, which must already be
	 * between begin and end.
	 */
	public static void OnWin(){
		float time = LevelManager.timer;
		winFont.setColor(Color.MAROON);
		// setScale replaces the scale instead of multiplying it, so calling this every frame
		// doesn't make the text grow.
		winFont.getData().setScale(3);
		winFont.draw(GameScreen.gameBatch , String.format("You win!\nTime: %.2f", time)  , GameScreen.worldCamera.position.x+200, 300);
	}

	/**
	 * Neither the TiledMap passed in nor the shared win font is disposed here.
	 */
	public void dispose() {
		renderer.dispose();
		timerFont.dispose();
	}

	/**
	 * Only logs; checkWinCondition calls it on every frame the player is below y 0.
	 */
	public static void OnDeath() {
		System.out.println("Woops, I'm dead");
	}
}
