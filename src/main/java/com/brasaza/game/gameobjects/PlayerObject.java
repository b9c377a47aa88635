/*
 * Drives the player each frame: it advances the level timer, applies gravity and landing, reads
 * the four action keys, resolves walls, climbing and digging, then moves the sprite and scrolls
 * the camera with it. Positions are integer pixels, and tile coordinates come from dividing by the
 * 32-pixel tile size and reading the level's static physical layer. A dig rewrites tiles through
 * LevelObject.dig and sets a digging state that moves the player 1 pixel per frame until 16 pixels
 * are covered. The static won flag, set past the finish line, stops the timer, movement and every
 * action.
 */
package com.brasaza.game.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.brasaza.game.AnimationManager;
import com.brasaza.game.AnimationManager.ANIMTYPE;
import com.brasaza.game.EActionType;
import com.brasaza.game.IGameController;
import com.brasaza.game.LevelManager;
import com.brasaza.game.SoundManager;
import com.brasaza.game.menu.GameScreen;

import java.util.HashMap;

public class PlayerObject extends GameObject implements IGameController {

	private LevelObject currentLevel;	

	private HashMap<String, Integer> ActionMap;
	/**
	 * Pixels per frame: onRender adds it straight to the position, while gravity subtracts 3 *
	 * delta on each airborne frame.
	 */
	private Vector2 speedVector;
	private boolean grounded;
	private boolean digging;
	/**
	 * Pixels moved since the last dig began; reaching 16 ends the digging state.
	 */
	private float distanceDug=0;
	
	private final static String JUMP ="jump";
	private final static String DIGFORWARD ="digforward";
	private final static String DIGDOWNWARD ="digdownward";
	private final static String DIGUPWARD ="digupward";

	// TODO Adjust
	private final static float PLAYER_LEVELEDGE_OFFSET = 100f;
	private final static float PLAYER_SPEED_X = 2f;
	/**
	 * Static, so shared by all instances; once true, isValidAction refuses every action and
	 * onRender holds the position and the timer.
	 */
	public static boolean won=false;

	private PlayerObject() {}

	/*
	 * @Params: initial sprite, playernumber for control, current levelobject
	 */

	public PlayerObject(Sprite _buddy, int _playerNumber, LevelObject _currentLevel) {
		sprite = _buddy;
		this.loadKeyBindings();
		posX = 200;
		posY = 250;
		currentLevel = _currentLevel; 

		speedVector = new Vector2(0,0);
		// Starts airborne, so gravity applies until a solid tile below stops the fall.
		grounded=false;
	}

	@Override
	public void onRender(SpriteBatch batch, float delta) {
		if (!PlayerObject.won) LevelManager.timer=LevelManager.timer + delta;
		AnimationManager.render();
		// Physics runs before input, so a jump checks the grounded state this frame just settled.
		simulatePhysics(this,currentLevel, delta);
		
		if ( Gdx.input.isKeyJustPressed( ActionMap.get( JUMP )) &&
			   isValidAction( this, EActionType.Jump, currentLevel) && grounded && !digging ){
			
			// At 60 fps gravity removes about 0.05 per frame, so this upward speed lasts roughly
			// 60 frames before the fall begins.
			speedVector.y = 3f;
			grounded=false;
			SoundManager.playJump();
			AnimationManager.set("1",ANIMTYPE.JUMP, sprite);
		}
		
		if ( Gdx.input.isKeyJustPressed( ActionMap.get( DIGFORWARD )) &&
				   isValidAction( this, EActionType.DigForward, currentLevel )){
			digForward();
		}
	   if ( Gdx.input.isKeyJustPressed( ActionMap.get( DIGUPWARD )) &&
		   isValidAction( this, EActionType.DigUpward, currentLevel )){
			   digUpward();
		}
	   
	   if ( Gdx.input.isKeyJustPressed( ActionMap.get( DIGDOWNWARD )) &&
			   isValidAction( this, EActionType.DigDownward, currentLevel )){
		   digDownward();			
		}
		
		// A blocking wall either starts a diagonal climb of 1,1 per frame or halts horizontal
		// motion; the digging and walking branches run only when nothing blocks.
		if (collisionCheck (this, currentLevel)) {
			if (canClimb(this, currentLevel)) {
				speedVector.x = 1;
				speedVector.y = 1;
			} else {
				speedVector.x = 0;
				SoundManager.stopWalkSound();
				AnimationManager.set("1",ANIMTYPE.STAND, sprite);
			}
		} else if (digging){
			// Each digging frame adds 1, so digging lasts 16 frames, half a tile.
			speedVector.x = 1;
			distanceDug += speedVector.x;
			SoundManager.playDig();
			if (distanceDug >= 16) {
				digging = false;
			}
		} else {
			if (won) {
				speedVector.x = 0;
				AnimationManager.set("1",ANIMTYPE.DANCE, sprite);
				SoundManager.stopWalkSound();
			}else{
				speedVector.x = PLAYER_SPEED_X;
				if (grounded){
					AnimationManager.set("1",ANIMTYPE.WALK, sprite);
					SoundManager.playWalk();
				}
			}
		}
		
		// Compound assignment casts to int after adding, truncating toward zero: 250 + 2.95 gives
		// 252 and 250 - 0.05 gives 249, so any downward speed moves at least a pixel while upward
		// speeds below 1 move nothing.
		posX += (won) ? 0 : speedVector.x;
		posY += (won) ? 0 : speedVector.y;

		sprite.setPosition(posX, posY);
		// Keeps the sprite's centre 640 - 100 = 540 pixels left of the camera's centre, so the
		// view scrolls with the player.
		GameScreen.worldCamera.position.x = posX + sprite.getWidth()/2 + 640 - PLAYER_LEVELEDGE_OFFSET;
		
		checkWinCondition (this, currentLevel);		
	}
	
	/**
	 * Rewrites column c, the sprite centre's column, and column c + 1 over rows r to r + 2, where
	 * r = posY / 32 (posY 256 gives rows 8 to 10). Every cell gets walkable id 2 except (c + 1,
	 * r), which gets climbable id 3.
	 */
	private void digUpward() {
		AnimationManager.set("1", ANIMTYPE.DIGUP, sprite);
		int blankTileId = 2;
		int physTileId = 3;
		int gfxTileId = 33;
			digging = true;
			distanceDug = 0;
			int tileFactor = 32;
			int nextTileX = (int)
					Math.floor((posX + sprite.getWidth()/2)/tileFactor);
			int nextTileY = posY/tileFactor+1;
			
			currentLevel.dig(nextTileX, nextTileY+1, blankTileId, gfxTileId);
			currentLevel.dig(nextTileX, nextTileY, blankTileId, gfxTileId);
			currentLevel.dig(nextTileX, nextTileY-1, blankTileId, gfxTileId);
			
			currentLevel.dig(nextTileX+1, nextTileY-1, physTileId, gfxTileId);
			currentLevel.dig(nextTileX+1, nextTileY, blankTileId, gfxTileId);
			currentLevel.dig(nextTileX+1, nextTileY+1, blankTileId, gfxTileId);
		
		posX -= 5;
	}

	/**
	 * Sets walkable physics id 2 on rows r and r + 1 of the sprite centre's column, where r = posY
	 * / 32.
	 */
	private void digForward() {
		AnimationManager.set("1", ANIMTYPE.DIGRIGHT, sprite);
					int physTileId = 2;
			int gfxTileId = 33;
				digging = true;
				distanceDug = 0;
				int tileFactor = 32;
				int nextTileX = (int)
						Math.floor((posX + sprite.getWidth()/2)/tileFactor);
				int nextTileY = posY/tileFactor;

				currentLevel.dig(nextTileX, nextTileY, physTileId, gfxTileId);
				currentLevel.dig(nextTileX, nextTileY+1, physTileId, gfxTileId);

	}

	/**
	 * Sets walkable id 4 on rows r - 1 and r of the sprite centre's column, so the row below the
	 * player changes too.
	 */
	private void digDownward() {
		AnimationManager.set("1", ANIMTYPE.DIGDOWN, sprite);
int physTileId = 4;
int gfxTileId = 33;
	digging = true;
	distanceDug = 0;
	int tileFactor = 32;
	int nextTileX = (int)
			Math.floor((posX + sprite.getWidth()/2)/tileFactor);
	int nextTileY = posY/tileFactor-1;

	currentLevel.dig(nextTileX, nextTileY, physTileId, gfxTileId);
	currentLevel.dig(nextTileX, nextTileY+1, physTileId, gfxTileId);		
	}

	@Override
	public void onDraw(SpriteBatch batch, float delta) {
		draw(batch);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(sprite, sprite.getX(), sprite.getY());
	}

	private void loadKeyBindings() {
		ActionMap = new HashMap<String,Integer>();
		ActionMap.put(JUMP , Keys.Q);
		ActionMap.put(DIGFORWARD , Keys.W);
		ActionMap.put(DIGUPWARD , Keys.E);
		ActionMap.put(DIGDOWNWARD, Keys.R );
	}


	/**
	 * Only the won flag decides the result, so after a win every action is refused.
	 */
	public boolean isValidAction(GameObject gameObject, EActionType action, LevelObject level) {
		//TODO: Implement
		if (won) return false;
		return true;
	}

	/**
	 * Blocks only when both of these cells on row posY / 32 hold tiles: the one at the sprite
	 * centre's column and the one in the next column. The sprite must also overlap the current
	 * tile at its base or one sprite height above, and neither tile id may be walkable.
	 */
	@Override
	public boolean collisionCheck(GameObject gameObject,
			LevelObject level) {
		int tileFactor = 32;

		int playerXTile = (int)
				Math.floor((posX + sprite.getWidth()/2)/tileFactor);
		int playerYTile = posY/tileFactor;
		if (playerXTile + 1 < 0 || playerYTile < 0) return true;
		if (level.physicalLayer.getCell(playerXTile, playerYTile) == null) return false;
		TiledMapTile tile = level.physicalLayer.getCell(playerXTile,playerYTile).getTile();			
		
		if (level.physicalLayer.getCell(playerXTile+1, playerYTile) == null) return false;
		if (tileContainsCoords (this.sprite, playerXTile*tileFactor, playerYTile*tileFactor) || 
				tileContainsCoords (this.sprite, playerXTile*tileFactor, (int)(playerYTile*tileFactor+sprite.getHeight()))) {
			
			if (level.WalkableTiles.contains(level.physicalLayer.getCell(playerXTile+1,playerYTile).getTile().getId())) return false; 
			if (level.WalkableTiles.contains(tile.getId())) return false;
			return true;
		} else {
			return false;
		} 
	}

	/**
	 * Allows a climb only when the cell ahead on the player's row holds a climbable tile, the
	 * sprite overlaps its own tile, and the cell above that tile is empty; the column here comes
	 * from posX, not the sprite centre.
	 */
	@Override
	public boolean canClimb(GameObject gameObject, LevelObject level) {
		final int tileFactor = 32;
		int playerXTile = posX / tileFactor;
		int playerYTile = posY / tileFactor;

		if (playerXTile < 0 || playerYTile < 0)
			return false;
		if (level.physicalLayer.getCell(playerXTile + 1, playerYTile) == null)
			return false;
		if (!level.ClimbableTiles.contains(level.physicalLayer
				.getCell(playerXTile + 1, playerYTile).getTile().getId()))
			return false;
		TiledMapTile tile = level.physicalLayer.getCell(playerXTile + 1,
				playerYTile).getTile();

		if (!tileContainsCoords(this.sprite, playerXTile * tileFactor, playerYTile * tileFactor))
			return false;
		if (!level.ClimbableTiles.contains(tile.getId()))
			return false;
		if (level.physicalLayer.getCell(playerXTile, playerYTile + 1) != null)
			return false;

		return true;
	}

	public BoundingBox getTileBoundingBox(int x, int y) {
		int tileSize = 32;
		float leftX = x * tileSize;
		float bottomY = y * tileSize;
		return new BoundingBox(new Vector3(leftX, bottomY, 0),
				new Vector3(leftX + tileSize, bottomY + tileSize, 0));
	}

	@Override
	public void simulatePhysics (GameObject gameObject,
			LevelObject level, float delta) {
		if (!grounded) {
			int tileFactor = 32;
			speedVector.y -= 3*delta;
			int playerXTile = posX/tileFactor;
			int playerYTile = posY/tileFactor;
			// Hitting a tile above stops the upward movement
			if (level.physicalLayer.getCell(playerXTile, playerYTile+2) != null) {
				if (tileContainsCoords (this.sprite, playerXTile*tileFactor, (int)((playerYTile+1)*tileFactor + sprite.getHeight()))) {
					posY = playerYTile*tileFactor;
					speedVector.y = 0;
				}
			}
			// An empty cell on the player's row leaves nothing to land on, so the fall continues.
			if (level.physicalLayer.getCell(playerXTile, playerYTile) == null) {

			} else if (speedVector.y < 0){
				if (tileContainsCoords (this.sprite, playerXTile*tileFactor, playerYTile*tileFactor)){
					grounded = true;
					SoundManager.playLand();
					// Snaps onto the tile's top: posY 250 lies in row 7, so it becomes 8 * 32 =
					// 256.
					posY = (playerYTile+1)*tileFactor;
					speedVector.y = 0;
				}
			}
		} else {
			int tileFactor = 32;
			int playerXTile = posX/tileFactor;
			int playerYTile = posY/tileFactor;
			// Checks the cell one row below; an empty or climbable cell there clears grounded, so
			// the next frame falls.
			playerYTile -= 1;
			if (level.physicalLayer.getCell(playerXTile, playerYTile) == null) {
				grounded = false;
			} else {
				if (level.ClimbableTiles.contains(level.physicalLayer.getCell(playerXTile,playerYTile).getTile().getId())) {
					grounded = false;
				}
			}
		}
	}

	@Override
	public boolean tileContainsCoords(Sprite target, int tileX, int tileY) {		
		// Intersector's overlap test is strict, so a sprite resting exactly on a tile's top edge,
		// as after a landing, does not overlap it. The sprite bounds reflect the position set at
		// the end of the previous frame.
		RectangleMapObject rect = new RectangleMapObject(tileX, tileY, 32, 32);
		if ( Intersector.overlaps(rect.getRectangle(), target.getBoundingRectangle())) return true;
		return false;
	}

	@Override
	public void checkWinCondition (GameObject gameObject, LevelObject level) {
		// Runs on every frame past the line, so OnWin redraws the message each frame, while
		// distanceDug is cleared only on the first.
		if (gameObject.posX > LevelObject.finishLineX) {
			speedVector.x = 0;
			if (!won) distanceDug=0;
			PlayerObject.won = true;			
			LevelObject.OnWin();
		}
		// Below y 0 the player is stopped and OnDeath is called on each such frame.
		if (gameObject.posY < 0) {
			speedVector.x = 0;
			speedVector.y = 0;
			LevelObject.OnDeath();
		}
	}
}
