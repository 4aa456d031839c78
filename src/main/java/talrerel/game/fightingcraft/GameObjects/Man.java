/*
 * Holds one shop entry: its purchase state, the label shown under it, and a four-frame preview
 * animation. The starting state comes from prefs: the primary Man is SELECTED, locked ones are
 * NOTBUY, and all others are BOUGHT.
 */
package talrerel.game.fightingcraft.GameObjects;

import talrerel.game.fightingcraft.Data.StateMan;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.Util.Util;

public class Man {

	private String strText;
	private StateMan state;
	private int indexCurrAnim, maxIndexAnim, index;

	public Man(int index) {
		this.index = index;
		// The price label is the default and stays on for NOTBUY.
		this.strText = Util.getDollarNumber(AssetLoader.PRICE_MANS[index]);
		if (AssetLoader.prefs.getPrimaryMan() == index) {
			state = StateMan.SELECTED;
			strText = "SELECTED";
		} else if (AssetLoader.prefs.IsLockedMan(index)) {
			state = StateMan.NOTBUY;
		} else {
			state = StateMan.BOUGHT;
			strText = "UNLOCKED";
		}
		this.indexCurrAnim = index * 16;
		this.maxIndexAnim = indexCurrAnim + 3;
	}

	/**
	 * Setting NOTBUY leaves strText unchanged.
	 */
	public void setState(StateMan state) {
		this.state = state;
		switch (state) {
		case SELECTED:
			this.state = StateMan.SELECTED;
			strText = "SELECTED";
			break;
		case BOUGHT:
			this.state = StateMan.BOUGHT;
			strText = "UNLOCKED";
			break;
		case NOTBUY:
			this.state = StateMan.NOTBUY;
			break;
		}
	}

	/**
	 * Cycles through the four frames of the block, for example 16, 17, 18, 19, 16 for index 1.
	 */
	public void addIndex() {
		if (indexCurrAnim + 1 > maxIndexAnim) {
			indexCurrAnim = maxIndexAnim - 3;
		}
		else {
			indexCurrAnim++;
		}
	}

	public StateMan getState() {
		return state;
	}

	public String getStrText() {
		return strText;
	}

	public int getIndexCurrAnim() {
		return indexCurrAnim;
	}

	public int getMaxIndexAnim() {
		return maxIndexAnim;
	}

	public int getIndex() {
		return index;
	}
	
}
