/*
 * Names three asset kinds: textures, sounds and music.
 */
package com.brasaza.game.assets;

public enum AssetType {
	Texture,
	Sound,
	Music
}
