/*
 * Movement and digging actions passed to IGameController.isValidAction for a game object.
 */
package com.brasaza.game;

public enum EActionType {
	Jump,
	DigForward,
	DigUpward,
	DigDownward,
	MoveRight,
	MoveLeft
}
