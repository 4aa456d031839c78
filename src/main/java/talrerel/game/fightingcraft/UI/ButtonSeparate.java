/*
 * Draws a two-state button that shares one Bound and one pressed state between two sprites. The
 * index field picks which sprite is shown: changeIndexOn selects the first and changeIndexOff
 * selects the second. Callers flip it to show, for example, an on or off look. Both sprites get
 * the same size, origin and starting position, so switching never moves the button. The drawUpdate
 * overloads re-centre only the sprite that is visible, plus the Bound, each frame. The hidden
 * sprite keeps its old position until it is shown and drawn through drawUpdate.
 */
package talrerel.game.fightingcraft.UI;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ButtonSeparate extends SimpleButton {

	/**
	 * 0 draws button1 and any other value draws button2. It starts at 0.
	 */
	private int index = 0;
	private Sprite button1;
	private Sprite button2;

	/**
	 * Both sprites are given identical geometry and a centred origin, so rotation and scale pivot
	 * the same way whichever sprite is shown.
	 */
	public ButtonSeparate(float x, float y, float width, float height,
			Bound bound, Sprite button1, Sprite button2) {
		this.button1 = button1;
		this.button1.setPosition(x, y);
		this.button1.setSize(width, height);
		this.button1.setOriginCenter();

		this.button2 = button2;
		this.button2.setPosition(x, y);
		this.button2.setSize(width, height);
		this.button2.setOriginCenter();

		this.bound = bound;
	}

	public ButtonSeparate(float x, float y, float width, float height,
			Bound bound, Sprite button1, Sprite button2, float alphaPress,
			float alphaNonPress) {
		this.button1 = button1;
		this.button1.setPosition(x, y);
		this.button1.setSize(width, height);
		this.button1.setOriginCenter();
		
		this.button2 = button2;
		this.button2.setPosition(x, y);
		this.button2.setSize(width, height);
		this.button2.setOriginCenter();
		
		alphaClicked = alphaPress;
		alphaNonClicked = alphaNonPress;
		this.bound = bound;
	}

	public void changeIndexOff(){
		index = 1;
	}
	
	public void changeIndexOn(){
		index = 0;
	}
	
	@Override
	public void draw(SpriteBatch batcher) {
		if (isPressed) {
			button1.setAlpha(alphaClicked);
			button2.setAlpha(alphaClicked);
		} else {
			button1.setAlpha(alphaNonClicked);
			button2.setAlpha(alphaNonClicked);
		}
		if(index == 0){
			button1.draw(batcher);
		}else{
			button2.draw(batcher);
		}
	}

	@Override
	public void drawUpdate(SpriteBatch batcher, float xCenter, float yCenter) {
		if(index == 0){
			button1.setPosition(xCenter-button1.getWidth()/2, yCenter-button1.getHeight()/2);
			bound.setPosition(xCenter, yCenter);
			if (isPressed) {
				button1.setAlpha(alphaClicked);
			} else {
				button1.setAlpha(alphaNonClicked);
			}
			button1.draw(batcher);

		}else{
			button2.setPosition(xCenter-button2.getWidth()/2, yCenter-button2.getHeight()/2);
			bound.setPosition(xCenter, yCenter);
			if (isPressed) {
				button2.setAlpha(alphaClicked);
			} else {
				button2.setAlpha(alphaNonClicked);
			}
			button2.draw(batcher);
		}
	}

	@Override
	public void drawUpdate(SpriteBatch batcher, float xCenter, float yCenter,
			float rotate, float scaleX, float scaleY) {
		if(index == 0){
			button1.setPosition(xCenter-button1.getWidth()/2, yCenter-button1.getHeight()/2);
			button1.setScale(scaleX, scaleY);
			button1.setRotation(rotate);
			bound.setPosition(xCenter, yCenter);

			if (isPressed) {
				button1.setAlpha(alphaClicked);
			} else {
				button1.setAlpha(alphaNonClicked);
			}
			button1.draw(batcher);
		}else{
			button2.setPosition(xCenter-button2.getWidth()/2, yCenter-button2.getHeight()/2);
			button2.setScale(scaleX, scaleY);
			button2.setRotation(rotate);
			bound.setPosition(xCenter, yCenter);

			if (isPressed) {
				button2.setAlpha(alphaClicked);
			} else {
				button2.setAlpha(alphaNonClicked);
			}
			button2.draw(batcher);
		}
	}
}
