/*
 * Represents one trunk segment of a tree as a scene2d Actor whose position and rotation are driven
 * by actions, together with the sprite indices, branch side and branch x offset that drawing code
 * reads back. The constructor and both reset overloads pick random body and branch sprites within
 * a block of four chosen by mul. moveDown slides a segment along y. breakBodyTree sends it
 * spinning off one side of the screen. The isDraw flag lets callers skip a segment once its
 * fly-off animation has finished.
 */
package talrerel.game.fightingcraft.GameObjects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.Log.MyLog;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.Util.Util;

public class BodyTree {

	private Actor actor;
	private int indexBody = 0;
	private int indexBranch = 0;
	private float xBranch = 0;
	private boolean isDraw = true;
	private TypeTree typeTree = TypeTree.NoBranch;

	public BodyTree(Stage stage, float yTree, int mul) {
		// mul selects a block of four sprite indices, so mul 2 gives a base of 8, to which the
		// result of Util.getRandomIndex(0, 3) is added.
		indexBody = mul * 4 + Util.getRandomIndex(0, 3);
		if (typeTree != TypeTree.NoBranch) {
			indexBranch = mul * 4 + Util.getRandomIndex(0, 3);
		}
		actor = new Actor();
		// Every segment sits in the same column, 218f / 4 = 54.5 to the left of the game's centre
		// x.
		actor.setPosition(GameScreen.gameXCenter - 218f / 4, yTree);
		stage.addActor(actor);
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public void moveDown(float delta) {
		// Clearing first stops a move still in progress from competing with the new one.
		actor.clearActions();
		MoveToAction moveTo = new MoveToAction();
		// 150 / 2 is integer division, giving a shift of 75 in y over delta seconds.
		moveTo.setPosition(actor.getX(), actor.getY() + 150 / 2);
		moveTo.setDuration(delta);
		actor.addAction(moveTo);
	}

	public void breakBodyTree(TypeTree typeTree, boolean isFightLeft,
			float delta, int indexBody, int indexBranch, int mul) {
		this.typeTree = typeTree;
		actor.clearActions();
		this.indexBody = indexBody;
		this.indexBranch = indexBranch;
		if (this.typeTree == TypeTree.HasBranchLeft) {
			// The left branch is drawn 81 left of the trunk, and the right branch 192 / 2 + 8 / 2
			// = 100 to its right.
			xBranch = actor.getX() - 81;
		} else if (this.typeTree == TypeTree.HasBranchRight) {
			xBranch = actor.getX() + (192 / 2 + 8 / 2);
		}
		// The broken segment restarts from the centre column at gameHeight - 202, whatever its
		// previous position was.
		actor.setPosition(GameScreen.gameXCenter - 218f / 4, GameScreen.gameHeight - 404 / 2);

		// The first leg ends 50 below the start point, and the second leg returns to the start y.
		float yMid = actor.getY() - 100 / 2;
		float yMax = actor.getY();
		float xMid, xMax;
		// A hit from the right throws the segment out to x = -207 (by way of x = 11). A hit from
		// the left throws it to gameWidth + 109 (by way of x = 360).
		if (!isFightLeft) {
			xMid = 11;
			xMax = -415 / 2;
			xBranch = actor.getX() - 81;
		} else {
			xMax = GameScreen.gameWidth + 218 / 2;
			xMid = 360;
			xBranch = actor.getX() + (192 / 2 + 8 / 2);
		}
		MyLog.Info("XMid", "" + xMid);

		MoveToAction moveTo = new MoveToAction();
		moveTo.setPosition(xMid, yMid);
		moveTo.setDuration(delta);
		MoveToAction moveTo2 = new MoveToAction();
		moveTo2.setPosition(xMax, yMax);
		moveTo2.setDuration(delta);

		RotateByAction rotateBy = new RotateByAction();
		rotateBy.setAmount(360);
		rotateBy.setDuration(delta);
		RotateByAction rotateBy2 = new RotateByAction();
		rotateBy2.setAmount(600);
		rotateBy2.setDuration(delta);

		ParallelAction paralle = new ParallelAction(moveTo, rotateBy);
		ParallelAction paralle2 = new ParallelAction(moveTo2, rotateBy2);

		// Each leg lasts delta seconds, turning 360 and then 600 degrees. The runnable hides the
		// segment only after both legs have finished.
		SequenceAction sequence = new SequenceAction(paralle, paralle2, new RunnableAction() {
				@Override
				public void run() {
					isDraw = false;
				}
			});
		actor.addAction(sequence);
		// This is set right away, so the segment stays visible for the whole flight until the
		// runnable clears it.
		isDraw = true;
	}

	public void reset(float yTree, TypeTree typeTree, int mul) {
		this.typeTree = typeTree;
		indexBody = mul * 4 + Util.getRandomIndex(0, 3);
		indexBranch = mul * 4 + Util.getRandomIndex(0, 3);
		if (this.typeTree == TypeTree.HasBranchLeft) {
			xBranch = actor.getX() - 81;
		} else if (this.typeTree == TypeTree.HasBranchRight) {
			xBranch = actor.getX() + (192 / 2 + 8 / 2);
		}
		// Clearing the actions and the rotation undoes any unfinished fly-off, so the recycled
		// segment starts upright and still.
		actor.clearActions();
		actor.setRotation(0);
		actor.setPosition(GameScreen.gameXCenter - 218f / 4, yTree);
	}
	
	/**
	 * Same as the other reset, except the actor keeps its current position.
	 */
	public void reset(TypeTree typeTree, int mul) {
		this.typeTree = typeTree;
		indexBody = mul * 4 + Util.getRandomIndex(0, 3);
		indexBranch = mul * 4 + Util.getRandomIndex(0, 3);
		if (this.typeTree == TypeTree.HasBranchLeft) {
			xBranch = actor.getX() - 81;
		} else if (this.typeTree == TypeTree.HasBranchRight) {
			xBranch = actor.getX() + (192 / 2 + 8 / 2);
		}
		actor.clearActions();
		actor.setRotation(0);
	}

	public Actor getActor() {
		return actor;
	}

	public TypeTree getType() {
		return typeTree;
	}

	public int getIndexBody() {
		return indexBody;
	}

	public int getIndexBranch() {
		return indexBranch;
	}

	public float getXBranch() {
		return xBranch;
	}

	public boolean isDraw() {
		return isDraw;
	}
	
}
