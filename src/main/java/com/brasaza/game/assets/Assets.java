/*
 * Maps asset enum keys to file paths and routes every load, get and unload through one shared
 * libGDX AssetManager. The static block fills the path maps once, when the class is first used,
 * and registers a loader so TiledMap levels are read from .tide files. Callers queue files with
 * the load methods, wait with finishLoading, then fetch typed objects with the get methods and
 * release them with unload. Each of these only looks up the key's path and forwards it to the
 * manager.
 */
package com.brasaza.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TideMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.HashMap;
import java.util.Map;

public class Assets {
	/**
	 * Static initializers run in source order, so this manager exists before the static block
	 * below registers the map loader on it.
	 */
	public static AssetManager assetManager = new AssetManager();

	
	/* Tiny list of asset IDs to use everywhere in the code. We don't want to have asset loading and referencing
	 * across the code because it's just error-prone. */
	public static enum MenuTexture implements AssetId {
		CreditsBack,
		MenuBack,
		Title,
		ButtonUp,
		ButtonDown,
		ProgressBack,
		ProgressKnob,
		ProgressBeforeKnob,
		LevelSelectBack
	}
	
	public static enum GameTexture implements AssetId {
		PlayerBuddyFirst,
		PlayerBuddySecond,
		BGTextureMountains,
		BGTextureTrees,
		FGInterface
	}
	
	public static enum GameSound implements AssetId
	{
		PlayerWalk,
		PlayerDig,
		PlayerJump1,
		PlayerJump2,
		PlayerLand
	}
	
	public static enum GameMusic implements AssetId
	{
		GameTheme,
		MenuTheme
	}
	
	public static enum GameLevel implements AssetId {
		Level1,
		Level2,
		Level3,
	}


	/**
	 * Each map holds internal file paths keyed by enum constant; a key absent from a map hands a
	 * null path to the manager.
	 */
	public static Map<AssetId, String> musics = new HashMap<AssetId,String>();
	public static Map<AssetId, String> sounds;
	private static String badLogicString;
	public static Map<AssetId, String> textures;
	public static Map<AssetId, String> levels;
	public static Map<AssetId, String> players;

	static {
		musics.put(GameMusic.MenuTheme, "sounds/menuTheme.mp3");
		musics.put(GameMusic.GameTheme, "sounds/gameTheme.mp3");

		sounds = new HashMap<AssetId,String>();
		sounds.put(GameSound.PlayerWalk, "sounds/player-walk.wav");
		sounds.put(GameSound.PlayerDig, "sounds/player-dig-1.wav");
		sounds.put(GameSound.PlayerJump1, "sounds/jump1.wav");
		sounds.put(GameSound.PlayerJump2, "sounds/jump2.wav");
		sounds.put(GameSound.PlayerLand, "sounds/landing.wav");

		// Several menu keys share this one path, and the manager tracks assets by path, so they
		// resolve to a single texture whose reference count rises with each load of any of those
		// keys.
		badLogicString = "badlogic.jpg";
		textures = new HashMap<AssetId,String>();
		textures.put(MenuTexture.MenuBack, "menu_background.png");
		textures.put(MenuTexture.LevelSelectBack, "select_background.png");

		textures.put(MenuTexture.ButtonDown, badLogicString);
		textures.put(MenuTexture.ButtonUp, badLogicString);

		textures.put(MenuTexture.CreditsBack, badLogicString);
		textures.put(MenuTexture.ProgressBack, badLogicString);
		textures.put(MenuTexture.ProgressBeforeKnob, badLogicString);
		textures.put(MenuTexture.ProgressKnob, badLogicString);
		textures.put(MenuTexture.Title, badLogicString);

		textures.put(GameTexture.BGTextureMountains, "maps/bgMountains.png");
		textures.put(GameTexture.BGTextureTrees, "maps/bgTrees.png");
		textures.put(GameTexture.PlayerBuddyFirst, "objects/player/buddy-first.png");
		textures.put(GameTexture.FGInterface, "maps/interface.png");

		levels = new HashMap<AssetId,String>();
		// Registers the Tide map loader for TiledMap under the default suffix, so the .tide paths
		// in levels load through loadTiledMap.
		assetManager.setLoader(TiledMap.class, new TideMapLoader(new InternalFileHandleResolver()));
		levels.put(GameLevel.Level1, "maps/ubermap11.tide");
		levels.put(GameLevel.Level2, "maps/ubermap2.tide");
		levels.put(GameLevel.Level3, "maps/map1.tide");

		players = new HashMap<AssetId,String>();
		assetManager.setLoader(TiledMap.class, new TideMapLoader(new InternalFileHandleResolver()));
		players.put(GameTexture.PlayerBuddyFirst, "object/player/buddy-first.png");
		players.put(GameTexture.PlayerBuddySecond, "object/player/buddy-second.png");
	}


	
	
	/* Abstract loading of assets. Simply call e.g. Assets.loadTexture(SomeAssetId) and the Asset Manager
	 * will queue the file you want to load for asynchronous loading. */
	public static void loadMusic(AssetId assetId)
	{
		// Only queues the file; getMusic works after finishLoading, or after the manager's updates
		// have completed the queue.
		assetManager.load(musics.get(assetId),Music.class);
	}
	
	public static void loadSound(AssetId assetId)
	{
		assetManager.load(sounds.get(assetId),Sound.class);
	}
	
	public static void loadTexture(AssetId assetId)
	{
		assetManager.load(textures.get(assetId),Texture.class);
	}
	
	public static void loadTiledMap(AssetId assetId) {
		assetManager.load(levels.get(assetId), TiledMap.class);
	}
	
	public static Music getMusic(AssetId assetId)
	{
   		// The manager throws if this path has not finished loading, so load and finishLoading must
   		// come first.
   		return assetManager.get(musics.get(assetId), Music.class);
	}
	
	public static Sound getSound(AssetId assetId)
	{
	   	return assetManager.get(sounds.get(assetId), Sound.class);
	}

	public static Texture getTexture(AssetId assetId)
	{
	   	return assetManager.get(textures.get(assetId), Texture.class);
	}
	
	public static TiledMap getTiledMap(AssetId assetId) {
		return assetManager.get(levels.get(assetId), TiledMap.class);
	}
	
	public static void unloadMusic(AssetId assetId)
	{
		
		// Drops one reference to the path; the manager disposes the asset only when none remain,
		// so keys sharing a path keep it alive.
		assetManager.unload(musics.get(assetId));
	}
	
	public static void unloadSound(AssetId assetId)
	{
		assetManager.unload(sounds.get(assetId));
	}
	
	public static void unloadTexture(AssetId assetId)
	{
		assetManager.unload(textures.get(assetId));
	}
	
	/**
	 * Takes GameLevel rather than AssetId, matching the only keys put in levels.
	 */
	public static void unloadTiledMap(GameLevel assetId) {
		assetManager.unload(levels.get(assetId));
	}
	
	/* Block the thread until all asynchronous loading is finished. */
	public static void finishLoading()
	{
		// Call between the load calls and the get calls; it returns once the queue is empty.
		assetManager.finishLoading();
	}
}
