/*
 * Drives sprite-sheet animations for sprites keyed by a string id. set builds or reuses an
 * Animator for an id, and render advances every registered animator by the frame delta and writes
 * the current frame into its sprite. stop and resume freeze or continue one id. The map is static
 * and shared by all callers, and each entry owns the texture it loaded until set replaces it.
 * render must run once per frame, since each call adds the full frame delta.
 */
package com.brasaza.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class AnimationManager {
    /**
     * Maps an id to its live animator. Entries are replaced by set but never removed here, so an
     * id keeps animating its sprite until set is called for it again.
     */
    private static HashMap<String, Animator> animations = new HashMap<String, Animator>();

    public enum ANIMTYPE {
        WALK, STAND, DIGUP, DIGRIGHT, DIGDOWN, JUMP, DANCE
    }

    /**
     * Sprites are matched by reference, so passing a different Sprite object with the same type
     * still builds a new animator.
     */
    public static void set(String id, ANIMTYPE animType, Sprite targetSprite) {
        // Requesting the type already running on the same sprite keeps the existing animator.
        // Rebuilding it would reload the sheet and restart from frame 0, so set can be called every
        // frame without resetting the animation.
        if (animations.get(id) != null && animations.get(id).getAnimeType() == animType && animations.get(id).SPRITE == targetSprite) {
            return;
        }
        // Replaces any earlier animator for this id, whatever its type, and frees its sheet.
        Animator old = animations.put(id, createNewAnimator(animType, targetSprite));
        if (old != null) {
            old.dispose();
        }
    }

    public static void render() {
        // Calling render twice in one frame would add the delta twice and play every animation at
        // double speed.
        for (String id : animations.keySet()) {
            animations.get(id).render();
        }
    }

    /**
     * Unknown ids are ignored. Pausing keeps stateTime, so resume continues from the frame that
     * was showing.
     */
    public static void stop(String id) {
        Animator animator = animations.get(id);
        if (animator != null) {
            animator.pause();
        }
    }

    public static void resume(String id) {
        Animator animator = animations.get(id);
        if (animator != null) {
            animator.resume();
        }
    }

    /**
     * Each case gives columns, rows, sheet path and seconds per frame. WALK's 8 frames at 0.08 s
     * loop every 0.64 s, and DANCE's 13 by 2 grid gives 26 frames at 0.1 s, a 2.6 s loop. A null
     * type throws NullPointerException at the switch.
     */
    private static Animator createNewAnimator(ANIMTYPE animtype, Sprite target) {
        switch(animtype) {

            case WALK:
                return new Animator(8, 1, "objects/player/walk.png", target, 0.08f, animtype);
            case STAND:
                return new Animator(1, 1, "objects/player/stop.png", target, 1f, animtype);
            case DIGUP:
                return new Animator(2, 1, "objects/player/digUpward.png", target, 0.15f, animtype);
            case DIGRIGHT:
                return new Animator(2, 1, "objects/player/digForward.png", target, 0.15f, animtype);
            case DIGDOWN:
                return new Animator(2, 1, "objects/player/digDown.png", target, 0.15f, animtype);
            case JUMP:
                return new Animator(1, 1, "objects/player/jumping.png", target, 1f, animtype);
            case DANCE:
                return new Animator(13, 2, "objects/player/stand.png", target, 0.1f, animtype);
        }
        // Reached only if an ANIMTYPE constant has no case above, and it falls back to the
        // standing sheet.
        return new Animator(1, 1, "objects/player/stop.png", target, 1f, animtype);
    }

    private static class Animator implements ApplicationListener {
        private int FRAME_COLS;
        private int FRAME_ROWS;
        private String PATH = "";
        private Sprite SPRITE;
        private boolean paused = false;
        private AnimationManager.ANIMTYPE ANIMETYPE;

        Animation<TextureRegion> walkAnimation;
        Texture walkSheet;
        TextureRegion[] walkFrames;
        TextureRegion currentFrame;

        float stateTime;


        /**
         * @param spriteXCount The count of Sprites on the X axis
         */
        public Animator(int spriteXCount, int spriteYCount, String pathToSheet, Sprite targetSprite, float frameDuration, AnimationManager.ANIMTYPE animtype) {
            FRAME_COLS = spriteXCount;
            FRAME_ROWS = spriteYCount;
            this.PATH = pathToSheet;
            this.SPRITE = targetSprite;
            ANIMETYPE = animtype;
            walkSheet = new Texture(Gdx.files.internal(PATH));
            // Integer division sizes each cell, so a 512-pixel-wide sheet with 8 columns gives
            // 64-pixel frames, and any leftover pixels are ignored.
            TextureRegion[][] tmp = TextureRegion.split(walkSheet, walkSheet.getWidth() / FRAME_COLS, walkSheet.getHeight() / FRAME_ROWS);
            walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
            int index = 0;
            // Flattens the grid row by row, left to right, which is the order the frames play in.
            for (int i = 0; i < FRAME_ROWS; i++) {
                for (int j = 0; j < FRAME_COLS; j++) {
                    walkFrames[index++] = tmp[i][j];
                }
            }
            walkAnimation = new Animation<TextureRegion>(0.025f, walkFrames);
            stateTime = 0f;
            // The 0.025 passed to the Animation constructor is replaced here by the per-type
            // frameDuration.
            walkAnimation.setFrameDuration(frameDuration);
            // The sprite leaves the replaced animator's sheet at once, as that sheet is disposed.
            SPRITE.setRegion(walkFrames[0]);
        }

        public ANIMTYPE getAnimeType() {
            return ANIMETYPE;
        }

        @Override
        public void render() {
            if (!paused) {
                stateTime += Gdx.graphics.getDeltaTime();
                // Looping mode wraps stateTime, so it can grow without bound while the frame index
                // stays in range.
                currentFrame = walkAnimation.getKeyFrame(stateTime, true);
                SPRITE.setRegion(currentFrame);
            }
        }

        @Override
        public void resize(int width, int height) {

        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void resume() {
            paused = false;
        }

        @Override
        public void dispose() {
            walkSheet.dispose();
        }

        @Override
        public void create() {

        }

        private void setAnimations() {

        }
    }
}
