/*
 * Plays player sound effects and background music through Assets. At most one looping effect,
 * walking or digging, is tracked in currentSoundType. Starting one stops the other, and repeated
 * calls while it already plays return early instead of starting another loop. currentSong tracks
 * the one music track that playSong starts and stopMusic stops.
 */
package com.brasaza.game;

import com.badlogic.gdx.audio.Music;
import com.brasaza.game.assets.Assets;
import com.brasaza.game.assets.Assets.GameMusic;
import com.brasaza.game.assets.Assets.GameSound;

import java.util.Random;

public class SoundManager 
{
	private static GameMusic currentSong;
	private static GameSound currentSoundType = null;
	public static void playWalk()
	{
		if(currentSoundType != GameSound.PlayerWalk && currentSoundType != null)
		{
			Assets.getSound(currentSoundType).stop();
		}
		if(currentSoundType == GameSound.PlayerWalk){
			return;
		}
		Assets.getSound(GameSound.PlayerWalk).loop(1f, 1f, 0f);
		currentSoundType = GameSound.PlayerWalk;
	}
	public static void stopWalkSound()
	{
		if(currentSoundType == GameSound.PlayerWalk) {
			Assets.getSound(GameSound.PlayerWalk).stop();
			currentSoundType = null;
		}
	}
	public static void playDig()
	{
		if(currentSoundType != GameSound.PlayerDig && currentSoundType != null) {
			Assets.getSound(currentSoundType).stop();
		}
		if(currentSoundType == GameSound.PlayerDig) {
			return;
		}
		// nextFloat is in [0, 1), so the pitch falls between 0.8 and 1.5, chosen once when the
		// loop starts.
		Assets.getSound(GameSound.PlayerDig).loop(1f, new Random().nextFloat()*0.7f + 0.8f, 0f);
		currentSoundType = GameSound.PlayerDig;
	}
	public static void playJump()
	{
		if(currentSoundType == GameSound.PlayerWalk || currentSoundType == GameSound.PlayerDig) {
			Assets.getSound(currentSoundType).stop();
			currentSoundType = null;
		}
		// Values 51 to 99 pick the second jump sound, 49 of 100, and values 0 to 50 pick the
		// first.
		int rand = new Random().nextInt(100);
		GameSound sound = GameSound.PlayerJump1;
		if(rand > 50) {
			sound = GameSound.PlayerJump2;
		}
		Assets.getSound(sound).play(1.0f, new Random().nextFloat()*0.7f + 0.8f, 0f);
	}
	public static void playLand()
	{
		
		Assets.getSound(GameSound.PlayerLand).play(1.0f, new Random().nextFloat()*0.7f + 0.8f, 0f);
	}
	
	public static void playGameTheme() {
		playSong(GameMusic.GameTheme);
	}
	
	public static void playMenuTheme() {
		playSong(GameMusic.MenuTheme);
	}
	
	private static void playSong(GameMusic music) {
		Music song = null;
		// Only the tracked song is stopped, and only if it is still playing. stopMusic also clears
		// currentSong before it is set to the new one.
		if(currentSong != null) {
			song = Assets.getMusic(currentSong);
		}
		if(song != null && song.isPlaying()) {
			stopMusic();
		}
		song = Assets.getMusic(music);
		song.setVolume(0.1f);
		song.play();
		
		currentSong = music;
	}
	
	public static void stopMusic() {
		if(currentSong != null) {
			Assets.getMusic(currentSong).stop();
			currentSong = null;
		}
	}
}
