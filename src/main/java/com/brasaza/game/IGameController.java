/*
 * Contract for game rules applied to a GameObject within a LevelObject: action validity, collision
 * and climbing tests, a physics step over delta seconds, tile hit testing and the win check.
 */
package com.brasaza.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.brasaza.game.gameobjects.GameObject;
import com.brasaza.game.gameobjects.LevelObject;

public interface IGameController {
	abstract public boolean isValidAction(GameObject obj, EActionType actionType, LevelObject level);
	
	abstract public boolean collisionCheck(GameObject obj, LevelObject level);
	
	abstract public boolean canClimb(GameObject obj, LevelObject level);
	
	abstract public void simulatePhysics(GameObject obj, LevelObject level, float delta);
	
	abstract public boolean tileContainsCoords(Sprite spr, int x, int y);
	
	abstract public void checkWinCondition(GameObject obj, LevelObject level);
}
