/*
 * Animates one scene2d actor whose position stands for the dialog box. openActor slides it up from
 * below the screen with a small bounce into the centre, and closeActor lifts it slightly, then
 * drops it off-screen and tells GameWorld the dialog is gone. update advances the animation only
 * until the running sequence sets isDone, and also updates the shop dialog.
 */
package talrerel.game.fightingcraft.Handler;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import talrerel.game.fightingcraft.GameObjects.DialogShop;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class DialogHandler {
	private boolean isDone;
	private boolean isClose = false;
	private float width;
	private float height;
	
	private Stage stage;
	private Actor actor;
	private GameWorld gameWorld;
	private DialogShop dialogShop;
	
	public DialogHandler(GameWorld gameWorld)
	{
		isDone = false;
		isClose = false;
		stage = new Stage();
		actor = new Actor();
		stage.addActor(actor);
		this.gameWorld = gameWorld;
		dialogShop  = new DialogShop(this.gameWorld);
	}

	/**
	 * The position is the box's lower-left corner, so x = gameXCenter - width/2 centres it; for
	 * the 400-wide exit dialog x is gameXCenter - 200. width and height are kept for closeActor,
	 * which needs a prior open.
	 */
	public void openActor(float width,float height)
	{
		isClose = false;
		isDone = false;
		this.width = width; this.height = height;
		
		actor.setPosition(GameScreen.gameXCenter - width/2, -500);
		
		// Drops any pending open or close sequence so the two never run together.
		actor.clearActions();
		
		MoveToAction move1 = new MoveToAction();
		move1.setPosition(GameScreen.gameXCenter - width/2, GameScreen.gameYCenter - height/2 +  20);
		move1.setDuration(0.2f);

		MoveToAction move2 = new MoveToAction();
		move2.setPosition(GameScreen.gameXCenter - width/2, GameScreen.gameYCenter - height/2 - 20);
		move2.setDuration(0.05f);

		MoveToAction move3 = new MoveToAction();
		move3.setPosition(GameScreen.gameXCenter - width/2, GameScreen.gameYCenter - height/2);
		move3.setDuration(0.05f);
		
		SequenceAction sequen = new SequenceAction(move1,move2,move3,new RunnableAction()
		{
			
			@Override
			public void run() {
					isDone = true;
			
			}
			
		});

		actor.addAction(sequen);
	}
	
	
	public void closeActor()
	{
		isClose = false;
		isDone = false;
		actor.setPosition(GameScreen.gameXCenter - width/2, GameScreen.gameYCenter - height/2);
		actor.clearActions();
		
		MoveToAction move1 = new MoveToAction();
		move1.setPosition(GameScreen.gameXCenter - width/2, GameScreen.gameYCenter - height/2 +  20);
		move1.setDuration(0.05f);
		
		MoveToAction move3 = new MoveToAction();
		move3.setPosition(GameScreen.gameXCenter - width/2, -500);
		move3.setDuration(0.2f);
		
		SequenceAction sequen = new SequenceAction(move1,move3,new RunnableAction()
		{
			
			@Override
			public void run() {
				isClose = true;
				// Only here does the dialog state return to NOTSHOW, which stops GameWorld from
				// calling update.
				gameWorld.setDialogState(GameWorld.DialogState.NOTSHOW);
				isDone = true;
			}
			
		});

		actor.addAction(sequen);
	}
	
	public void update(float delta)
	{
		// Once isDone is set the stage stops acting, leaving the actor where the last move placed
		// it.
		if (!isDone) stage.act(delta);
		dialogShop.update();
	}
	
	public Actor getActor()
	{
		return actor; 
	}
	
	public float getWidth()
	{
		return width;
	}
	
	public float getHeight()
	{
		return height;
	}
	
	public boolean IsClose()
	{
		return isClose;
	}
	
	public DialogShop getDialogShop()
	{
		return dialogShop;
	}

}
