/*
 * Holds global settings: compile-time debug flags, audio options persisted through libGDX
 * Preferences, and shared fonts and the interface colour. Options reads and writes four keys in a
 * preferences store named after the game with an -options suffix. Saved games use a separate store
 * with a -save suffix.
 */
package com.brasaza.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Config {
	public static final boolean debugDraw 		= true;
	public static final boolean debugStats 		= true;
	public static final boolean debugPhysics 	= true;
	
	public static class Game {
		private static final String PreferencesName = "com.brasaza.everybrainissacred";
		
		public static class Save {
			public static void saveGame() {
				Preferences prefs = Gdx.app.getPreferences(Game.PreferencesName + "-save");
				if (prefs != null) {

					prefs.flush();
				}
			}
			
			public static void loadGame() {
				Preferences prefs = Gdx.app.getPreferences(Game.PreferencesName + "-save");
			}
		}
		
		public static class Options {
			public static float EffectsVolume = 1.0f;
			public static float MusicVolume = 1.0f;
			
			public static boolean MusicOn = true;
			public static boolean EffectsOn = true;
			
			public static void loadOptions() {
				Preferences prefs = Gdx.app.getPreferences(Game.PreferencesName + "-options");
				if (prefs != null) {
					// Missing keys keep the current values, so loading before any save keeps music
					// and effects on at full volume.
					MusicOn = prefs.getBoolean("musicOn", MusicOn);
					MusicVolume = prefs.getFloat("musicVol", MusicVolume);
					
					EffectsOn = prefs.getBoolean("effectsOn", EffectsOn);
					EffectsVolume = prefs.getFloat("effectsVol", EffectsVolume);
				}
			}
			
			/**
			 * Values are only written to disk by the flush at the end. The put calls alone change
			 * only the in-memory preferences.
			 */
			public static void saveOptions() {
				Preferences prefs = Gdx.app.getPreferences(Game.PreferencesName + "-options");
				if (prefs != null) {
					prefs.putBoolean("musicOn", MusicOn);
					prefs.putFloat("musicVol", MusicVolume);
					
					prefs.putBoolean("effectsOn", EffectsOn);
					prefs.putFloat("effectsVol", EffectsVolume);
					prefs.flush();
				}
			}
		}
		
		/**
		 * These are created when Fonts is first used, and BitmapFont loads a texture, so first use
		 * must come after the libGDX application has started and has a GL context.
		 */
		public static class Fonts {
			public static Color InterfaceColor 	= new Color(0.32941176470588235294117647058824f, 0.21176470588235294117647058823529f, 0.047058823529411764705882352941176f, 1.0f);
			public static BitmapFont IngameDialog 	= new BitmapFont();
			public static BitmapFont Interface 	= new BitmapFont();
		}
	}
}
