/*
 * Runs the character shop and also serves as its own InputProcessor, which reacts only while
 * gameWorld reports the shop dialog as open. One Man is built per entry in AssetLoader.NAME_MANS.
 * The left and right arrows move indexCurr through them with wrap-around. The central status
 * button acts on the shown Man according to its state: it buys it, selects it, or closes the shop.
 * Pressing the button shrinks its bounds, and releasing inside them runs checkStatus. update
 * advances the shown Man's preview animation. reload must be called to refresh the score text and
 * its position.
 */
package talrerel.game.fightingcraft.GameObjects;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.Data.StateMan;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Log.MyLog;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.UI.Bound;
import talrerel.game.fightingcraft.UI.ButtonAlone;
import talrerel.game.fightingcraft.Util.Util;

public class DialogShop implements InputProcessor {

	private boolean isPressed = false;
	private int currScore = 0;
	private float xTextScore;
	private String strCurrScore = "";
	private int counter = 0;
	private Rectangle boundStatus;
	private ButtonAlone btnLeft, btnRight;
	private Array<Man> lstMan;
	private GameWorld gameWorld;
	private int indexCurr;

	public DialogShop(GameWorld gameWorld) {
		lstMan = new Array<Man>();
		xTextScore = 0;
		this.gameWorld = gameWorld;
		indexCurr = 0;
		btnLeft = new ButtonAlone(10, GameScreen.gameHeight - 80, 110, 64,
				new Bound(10, GameScreen.gameHeight - 80, 110, 64),
				AssetLoader.texture.createSprite("arrow"));

		// The right arrow is the same sprite as the left one, flipped horizontally.
		Sprite sp = AssetLoader.texture.createSprite("arrow");
		sp.flip(true, false);
		btnRight = new ButtonAlone(GameScreen.gameWidth - 120,
				GameScreen.gameHeight - 80, 110, 64, new Bound(
						GameScreen.gameWidth - 120,
						GameScreen.gameHeight - 80, 110, 64), sp);

		// The status button is 326 wide and centred: its left edge is at gameXCenter - 163.
		boundStatus = new Rectangle(GameScreen.gameXCenter - 326 / 2,
				GameScreen.gameHeight - 150, 326, 70);

		initMans();
	}

	private void initMans() {
		for (int i = 0; i < AssetLoader.NAME_MANS.length; i++) {
			lstMan.add(new Man(i));
		}
	}

	private void gotoLeft() {
		// Wraps around, so with four Men, index 0 goes to 3.
		if (indexCurr - 1 < 0) {
			indexCurr = lstMan.size - 1;
		} else {
			indexCurr--;
		}
	}

	private void gotoRight() {
		// Wraps around, so with four Men, index 3 goes back to 0.
		if (indexCurr + 1 >= lstMan.size) {
			indexCurr = 0;
		} else {
			indexCurr++;
		}
	}

	public void reload() {
		currScore = AssetLoader.prefs.getScoreCurrent();
		strCurrScore = Util.getDollarNumber(currScore);
		// Right-aligns the score so that it ends at x = 430. A text width of 80 places it at 350.
		xTextScore = 430 - AssetLoader.fontShop.getBounds(strCurrScore).width;
	}

	private void checkStatus() {
		switch (getManCurrent().getState()) {
		// Tapping an already selected Man confirms it: the dialog closes and the main character
		// reloads from the stored primary index.
		case SELECTED: {
			gameWorld.closeDialog();
			gameWorld.getMainMan().reload();
			break;
		}
		case BOUGHT: {
			// The old primary must be demoted before setPrimaryMan overwrites the index that is
			// read here.
			lstMan.get(AssetLoader.prefs.getPrimaryMan()).setState(
					StateMan.BOUGHT);
			getManCurrent().setState(StateMan.SELECTED);
			AssetLoader.prefs.setPrimaryMan(indexCurr);
			AssetLoader.prefs.setUnlockMan(indexCurr);
			break;
		}
		case NOTBUY: {
			// The score is reread from prefs, so a stale cached value cannot approve the purchase.
			// With a score of 500 and a price of 300, the player is left with 200. A purchase
			// unlocks the Man but does not select it. Too little score does nothing.
			currScore = AssetLoader.prefs.getScoreCurrent();
			if (currScore >= AssetLoader.PRICE_MANS[indexCurr]) {
				currScore -= AssetLoader.PRICE_MANS[indexCurr];
				AssetLoader.prefs.setUnlockMan(indexCurr);
				getManCurrent().setState(StateMan.BOUGHT);
				AssetLoader.prefs.setScoreCurrent(currScore);
				reload();
				MyLog.Info("Buy", "Success");
			}
			break;
		}
		default:
			break;
		}
	}

	public void update() {
		// counter starts at 0, so the first frame step comes on the eleventh call, and then on
		// every tenth call after that.
		if (counter == 10) {
			lstMan.get(indexCurr).addIndex();
			counter = 0;
		}
		counter++;
	}

	public Man getManCurrent() {
		return lstMan.get(indexCurr);
	}

	public int getCurrScore() {
		return currScore;
	}

	public String getStrCurrScore() {
		return strCurrScore;
	}

	public Rectangle getBoundStatus() {
		return boundStatus;
	}

	public ButtonAlone getBtnLeft() {
		return btnLeft;
	}

	public ButtonAlone getBtnRight() {
		return btnRight;
	}

	public int getIndexCurr() {
		return indexCurr;
	}

	public float getXScore() {
		return xTextScore;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (gameWorld.isDialogShop()) {
			// Raw screen coordinates are converted by Util.scaleX/scaleY before any bounds test.
			screenX = Util.scaleX(screenX);
			screenY = Util.scaleY(screenY);
			btnLeft.isTouchDown(screenX, screenY);
			btnRight.isTouchDown(screenX, screenY);
			if (boundStatus.contains(screenX, screenY)) {
				isPressed = true;
				// The smaller rectangle gives the pressed button its look, and it also becomes the
				// hit area that the release must land in.
				boundStatus.set(GameScreen.gameXCenter - 143,
						GameScreen.gameHeight - 145, 306, 65);
			}
		}
		// Returning false lets other input processors still see the touch.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (gameWorld.isDialogShop()) {
			screenX = Util.scaleX(screenX);
			screenY = Util.scaleY(screenY);
			// While the status button is held, the arrow buttons are not checked on release.
			if (isPressed) {
				// The release must land inside the shrunk bounds to count; a release elsewhere
				// still gives the button back its full size.
				if (boundStatus.contains(screenX, screenY)) {
					isPressed = false;
					boundStatus.set(GameScreen.gameXCenter - 326 / 2,
							GameScreen.gameHeight - 150, 326, 70);
					checkStatus();
					// Only a completed status tap consumes the event.
					return true;
				}
			} else if (btnLeft.isTouchUp(screenX, screenY)) {
				gotoLeft();
			} else if (btnRight.isTouchUp(screenX, screenY)) {
				gotoRight();
			}
			// Restores the normal button state after an arrow tap, a missed release or no hit at
			// all.
			isPressed = false;
			boundStatus.set(GameScreen.gameXCenter - 326 / 2,
					GameScreen.gameHeight - 150, 326, 70);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
