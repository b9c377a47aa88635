/*
 * Base for drawable game entities: render runs onRender for per-frame logic and then onDraw for
 * drawing, with the same batch and frame time, unless a subclass overrides render itself.
 */
package com.brasaza.game.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class GameObject extends Image{
	public int posX;
	public int posY;
	protected Sprite sprite;
	
	public abstract void onRender(SpriteBatch batch, float dt);
	public abstract void onDraw(SpriteBatch batch, float dt);
	
	public void render(SpriteBatch batch, float dt) {
		onRender(batch, dt);
		onDraw(batch, dt);
	}
}
