/*
 * Serves as the base button: it holds a Bound, press-fade alpha values and a pressed flag, and
 * turns touch events into clicks. A press counts only when isTouchDown hit the bound and the
 * matching isTouchUp also lands inside it. That call plays the click sound and returns true. The
 * draw methods do nothing here and are overridden by the sprite-based subclasses.
 */
package talrerel.game.fightingcraft.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import talrerel.game.fightingcraft.GameHelper.AssetLoader;

public class SimpleButton {
	protected Bound bound;
	/**
	 * Alpha used while pressed; the unpressed default is fully opaque.
	 */
	protected float alphaClicked = 0.5f;
	protected float alphaNonClicked = 1.0f;
	protected boolean isPressed = false;

	public void draw(SpriteBatch batcher) {

	};
	public void drawUpdate(SpriteBatch batcher,float xCenter, float yCenter) {

	};
	public void drawUpdate(SpriteBatch batcher,float xCenter, float yCenter, float rotate, float scaleX, float scaleY){
		
	}

	/**
	 * Hit test only; it does not change isPressed.
	 */
	public boolean isClicked(int screenX, int screenY) {
		return bound.isCollide(screenX, screenY);
	}

	/**
	 * A touch outside leaves isPressed as it was and returns false.
	 */
	public boolean isTouchDown(int screenX, int screenY) {
		boolean result = true;
		if (bound.isCollide(screenX, screenY) == true) {
			isPressed = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * isPressed is cleared on every release, so a press that slides off the button and is released
	 * outside it never clicks.
	 */
	public boolean isTouchUp(int screenX, int screenY) {
		boolean result = false;
		if (bound.isCollide(screenX, screenY) == true && isPressed) {
			isPressed = false;
			AssetLoader.mySound.playClick();
			result = true;
		} else {
			isPressed = false;
		}
		return result;
	}
}
