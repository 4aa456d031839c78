/*
 * Runs the countdown bar: each update shrinks rect's width by an amount that grows with
 * PlayHandler.nLevel. addTime refills the width up to a cap of 258. When the width reaches zero,
 * the game ends and the timeout sound plays. reload resets the bar to half full.
 */
package talrerel.game.fightingcraft.GameObjects;

import com.badlogic.gdx.math.Rectangle;

import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Handler.PlayHandler;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class TimerBar {

	private float maxWidth, currWidth, xBar, yBar;
	private Rectangle rect;
	private GameWorld gameWorld;
	private PlayHandler playHandler;

	public TimerBar(GameWorld gameWorld, PlayHandler playHandler) {
		this.gameWorld = gameWorld;
		this.playHandler = playHandler;
		// The frame is 300 wide and centred. The fill rectangle is inset 23 in x and 19 in y.
		xBar = GameScreen.gameXCenter - 300 / 2;
		yBar = 70;
		rect = new Rectangle();
		reload();
	}

	public void reload() {
		maxWidth = 258;
		// Every run starts with the bar half full, at 129.
		currWidth = maxWidth / 2;
		rect.set(xBar + 23, yBar + 19, currWidth, 26);
	}

	public void addTime(int time) {
		currWidth += time;
		// Any refill beyond the cap is lost.
		if (currWidth >= maxWidth) {
			currWidth = maxWidth;
		}
		rect.setWidth(currWidth);
	}

	public void update(float delta) {
		// The drain is fixed per call and does not use delta. At level 25 it is 1.4 per call, so a
		// full bar of 258 empties in 185 calls.
		if (playHandler.nLevel < 10) {
			currWidth -= 1;
		} else if (playHandler.nLevel < 20) {
			currWidth -= 1.2f;
		} else if (playHandler.nLevel < 30) {
			currWidth -= 1.4f;
		} else if (playHandler.nLevel < 40) {
			currWidth -= 1.6f;
		} else {
			currWidth -= 1.8f;
		}

		// Clamping to zero makes the exact equality check below reliable for a float width.
		if (currWidth <= 0) {
			currWidth = 0;
		}
		rect.setWidth(currWidth);
		if (currWidth == 0) {
			gameWorld.gameOver();
			AssetLoader.mySound.playTimeout();
		}
	}

	public float getXBar() {
		return xBar;
	}

	public float getYBar() {
		return yBar;
	}

	public Rectangle getRect() {
		return rect;
	}

}
