/*
 * Runs the player character's animation as a small state machine. Frame indices use a block of 16
 * per character: 0–3 stand, 4–7 fight left, 8–11 fight right, 12–15 defeat. update is called once
 * per tick and advances one frame each time counter reaches step. changeFight switches the state
 * and tells the PlayHandler to break and roll the tree. A defeat that has started ignores all
 * further changeFight calls. reload restores the standing pose with the currently stored
 * character.
 */
package talrerel.game.fightingcraft.GameObjects;

import talrerel.game.fightingcraft.Data.TypeFight;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class MainMan {

	private float xMan, yMan;
	private int currIndexAnimation, maxIndexAnimation, counter = 0, indexMan,
			step = 10;
	private TypeFight typeFight = TypeFight.STAND;
	private GameWorld gameWorld;

	public MainMan(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
		indexMan = AssetLoader.prefs.getPrimaryMan();
		xMan = 24;
		yMan = GameScreen.gameHeight - 240;
		// With character 2, the standing loop runs over frames 32 to 35.
		currIndexAnimation = indexMan * 16;
		maxIndexAnimation = currIndexAnimation + 3;
	}

	public void reload() {
		step = 10;
		indexMan = AssetLoader.prefs.getPrimaryMan();
		xMan = 24;
		yMan = GameScreen.gameHeight - 240;
		currIndexAnimation = indexMan * 16;
		maxIndexAnimation = currIndexAnimation + 3;
		typeFight = TypeFight.STAND;
		counter = 0;
	}

	public void changeFight(TypeFight typeFight, boolean isRollTree) {
		// This faster frame rate (one frame every 2 ticks instead of 10) is applied even when a
		// defeat blocks the change below.
		step = 2;
		// A defeat animation in progress cannot be interrupted
		if (this.typeFight != TypeFight.DEFEATLEFT
				&& this.typeFight != TypeFight.DEFEATRIGHT) {
			if (typeFight == TypeFight.FIGHTLEFT) {
				xMan = 44;
				currIndexAnimation = indexMan * 16 + 4;
				// The tree is broken on the hit side before it is rolled.
				gameWorld.getPlayHandler().breakTree(true);
				gameWorld.getPlayHandler().rollerTree();
			} else if (typeFight == TypeFight.FIGHTRIGHT) {
				xMan = 284;
				currIndexAnimation = indexMan * 16 + 8;
				gameWorld.getPlayHandler().breakTree(false);
				gameWorld.getPlayHandler().rollerTree();
			} else if (typeFight == TypeFight.DEFEATLEFT) {
				currIndexAnimation = indexMan * 16 + 12;
				xMan = 44;
				// The tree moves on a defeat only when the caller asks for it.
				if (isRollTree) {
					gameWorld.getPlayHandler().rollerTree();
				}
			} else if (typeFight == TypeFight.DEFEATRIGHT) {
				currIndexAnimation = indexMan * 16 + 12;
				xMan = 284;
				if (isRollTree) {
					gameWorld.getPlayHandler().rollerTree();
				}
			}
			maxIndexAnimation = currIndexAnimation + 3;
			counter = 0;
			this.typeFight = typeFight;
		}
	}

	public void update() {
		switch (typeFight) {
		case STAND:
			// The standing frames loop forever, for example 0, 1, 2, 3, 0.
			if (counter == step) {
				if (currIndexAnimation + 1 > maxIndexAnimation) {
					currIndexAnimation = maxIndexAnimation - 3;
				} else {
					currIndexAnimation++;
				}
				counter = 0;
			}
			break;
		case DONEFIGHT:
			break;
		case DONEDEFEAT:
			break;
		case FIGHTLEFT:
		case FIGHTRIGHT:
			if (counter == step) {
				counter = 0;
				if (currIndexAnimation + 1 > maxIndexAnimation) {
					// A finished attack rests on the first frame of its block, for example offset
					// 4 for a left attack.
					currIndexAnimation = maxIndexAnimation - 3;
					// A counter of 100 is already past step, so the equality test stays false
					// until changeFight or reload sets counter to 0 again.
					counter = 100;
					typeFight = TypeFight.DONEFIGHT;
				} else {
					currIndexAnimation++;
				}
			}
			break;
		case DEFEATLEFT:
		case DEFEATRIGHT:
			if (counter == step) {
				counter = 0;
				// A defeat plays once and stops on its last frame. Moving to DONEDEFEAT means
				// gameOver is called only once from here.
				if (currIndexAnimation == maxIndexAnimation) {
					counter = 100;
					typeFight = TypeFight.DONEDEFEAT;
					gameWorld.gameOver();
				} else {
					currIndexAnimation++;
				}
			}
			break;
		default:
			break;
		}
		// counter increases on every call, including in the DONE states, which do nothing else.
		counter++;
	}

	public boolean isFightLeft() {
		return typeFight == TypeFight.FIGHTLEFT;
	}

	public boolean isFightRight() {
		return typeFight == TypeFight.FIGHTRIGHT;
	}

	public int getIndex() {
		return indexMan;
	}

	public int getIndexAnimation() {
		return currIndexAnimation;
	}

	public float getXMan() {
		return xMan;
	}

	public float getYMan() {
		return yMan;
	}

	public TypeFight getType() {
		return typeFight;
	}

}
