/*
 * Checks that the walk and dig loops replace each other, a jump stops walking and plays one of two
 * jump sounds, walking restarts its loop after a jump or stop, and the game theme stops the menu
 * theme. The sounds and songs are the recording mocks made by the headless audio.
 */
package com.brasaza.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brasaza.game.assets.Assets;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

public class SoundManagerTest {
	@Test
	public void oneLoopingSoundAndOneSongPlayAtATime() {
		Headless.start();
		new ScrollerGame().create();
		Sound walk = Assets.getSound(Assets.GameSound.PlayerWalk);
		Sound dig = Assets.getSound(Assets.GameSound.PlayerDig);

		SoundManager.playWalk();
		// A second walk while already walking must not restart the loop; the next line expects
		// exactly one call.
		SoundManager.playWalk();
		verify(walk).loop(1f, 1f, 0f);
		SoundManager.playDig();
		verify(walk).stop();
		// Only volume and pan are fixed here; the pitch of the dig loop is not checked.
		verify(dig).loop(eq(1f), anyFloat(), eq(0f));
		SoundManager.playWalk();
		verify(dig).stop();
		verify(walk, times(2)).loop(1f, 1f, 0f);
		SoundManager.playJump();
		verify(walk, times(2)).stop();
		// Which jump sound plays is left open; the two together must have been played exactly
		// once.
		assertEquals(1, mockingDetails(Assets.getSound(Assets.GameSound.PlayerJump1)).getInvocations().size()
				+ mockingDetails(Assets.getSound(Assets.GameSound.PlayerJump2)).getInvocations().size());
		// After a jump, or a stop before a wall, walking again starts the loop again.
		SoundManager.playWalk();
		verify(walk, times(3)).loop(1f, 1f, 0f);
		SoundManager.stopWalkSound();
		SoundManager.playWalk();
		verify(walk, times(4)).loop(1f, 1f, 0f);

		Music menuTheme = Assets.getMusic(Assets.GameMusic.MenuTheme);
		Music gameTheme = Assets.getMusic(Assets.GameMusic.GameTheme);
		verify(menuTheme).play();
		// Marks the menu theme as playing so the switch to the game theme sees it running.
		when(menuTheme.isPlaying()).thenReturn(true);
		SoundManager.playGameTheme();
		verify(menuTheme).stop();
		verify(gameTheme).play();
	}
}
