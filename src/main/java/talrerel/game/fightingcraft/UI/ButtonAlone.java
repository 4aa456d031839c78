/*
 * Draws a button from a single sprite and fades it to alphaClicked while the inherited isPressed
 * flag is set. draw leaves the sprite where the constructor put it. The drawUpdate overloads
 * re-centre both the sprite and the shared Bound on the given point each frame, so touch tests in
 * SimpleButton follow the place where the button was last drawn. The rotate and scale overload
 * changes only the sprite; the Bound keeps its size and angle.
 */
package talrerel.game.fightingcraft.UI;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonAlone extends SimpleButton {
	
	private Sprite button;

	/**
	 * Keeps the inherited alpha defaults. The sprite origin is centred so that later rotation and
	 * scaling pivot around the middle of the button.
	 */
	public ButtonAlone(float x, float y, float width, float height,
			Bound bound, Sprite button) {
		this.button = button;
		this.button.setPosition(x, y);
		this.button.setSize(width, height);
		this.button.setOriginCenter();
		this.bound = bound;
	}

	/**
	 * Same as the other constructor, but it replaces the pressed and unpressed alpha values.
	 */
	public ButtonAlone(float x, float y, float width, float height,
			Bound bound, Sprite button, float alphaPress,
			float alphaNonPress) {
		this.button = button;
		this.button.setPosition(x, y);
		this.button.setSize(width, height);
		this.button.setOriginCenter();
		alphaClicked = alphaPress;
		alphaNonClicked = alphaNonPress;
		this.bound = bound;
	}

	@Override
	public void draw(SpriteBatch batcher) {
		if (isPressed) {
			button.setAlpha(alphaClicked);
		} else {
			button.setAlpha(alphaNonClicked);
		}
		button.draw(batcher);
	}

	@Override
	public void drawUpdate(SpriteBatch batcher, float xCenter, float yCenter) {
		// Converts the centre to the sprite's lower-left corner. For example, a 60-wide sprite
		// centred at x 200 is placed at x 170.
		button.setPosition(xCenter-button.getWidth()/2, yCenter-button.getHeight()/2);
		bound.setPosition(xCenter, yCenter);
		
		if (isPressed) {
			button.setAlpha(alphaClicked);
		} else {
			button.setAlpha(alphaNonClicked);
		}

		button.draw(batcher);
	}
	

	@Override
	public void drawUpdate(SpriteBatch batcher, float xCenter, float yCenter,
			float rotate, float scaleX, float scaleY) {
		button.setPosition(xCenter-button.getWidth()/2, yCenter-button.getHeight()/2);
		button.setScale(scaleX, scaleY);
		button.setRotation(rotate);

		bound.setPosition(xCenter, yCenter);
		
		if (isPressed) {
			button.setAlpha(alphaClicked);
		} else {
			button.setAlpha(alphaNonClicked);
		}

		button.draw(batcher);
	}

	
	

}
