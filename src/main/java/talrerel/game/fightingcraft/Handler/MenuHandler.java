/*
 * Drives the menu's enter and exit animations with five scene2d actors on a private stage. open
 * slides four edge actors in from off-screen while the play actor grows and spins, and close runs
 * the reverse. The stage is acted only while isUpdate is true; the play actor's sequence clears it
 * when done and then, if given one, sets a GameWorld state.
 */
package talrerel.game.fightingcraft.Handler;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class MenuHandler {

	/**
	 * True while an open or close animation is running; update acts the stage only then.
	 */
	private boolean isUpdate;
	
	/**
	 * Shared by every move, scale and rotate action, so all actors finish together.
	 */
	private float duration = 0.5f;
	
	private Stage stage ;
	private GameWorld gameWorld;
	
	private Actor actorTop;
	private Actor actorBot;
	private Actor actorRight;
	private Actor actorPlay;
	private Actor actorLeft;
	
	public MenuHandler(GameWorld gameWorld)
	{
		stage = new Stage();
		this.gameWorld = gameWorld;
		actorTop = new Actor();
		actorBot = new Actor();
		actorRight = new Actor();
		actorPlay = new Actor();
		actorLeft = new Actor();
		
		// The play actor is only scaled and rotated, never moved, so this position holds.
		actorPlay.setPosition(GameScreen.gameXCenter, GameScreen.gameHeight - 240);
		
		stage.addActor(actorTop);
		stage.addActor(actorBot);
		stage.addActor(actorLeft);
		stage.addActor(actorRight);
		stage.addActor(actorPlay);
		
		// null plays the entry animation without changing GameWorld's state, which already starts
		// as MENU.
		open(null);
		
	}
	
	public void open(final GameWorld.GameState gameState)
	{
		actorTop.clearActions();
		actorBot.clearActions();
		actorLeft.clearActions();
		actorRight.clearActions();
		actorPlay.clearActions();
		actorTop.setPosition(GameScreen.gameXCenter, -200);
		actorBot.setPosition(GameScreen.gameXCenter, GameScreen.gameHeight + 200);
		actorLeft.setPosition(-200, 200);
		actorRight.setPosition(GameScreen.gameWidth + 200, 200);
		// Scale 0 here plus the ScaleByAction amount of 1 ends at scale 1; close starts at 1 and
		// adds -1, ending at 0.
		actorPlay.setScale(0f);
		
		setActionMove(GameScreen.gameXCenter, 150, actorTop);
		setActionMove(GameScreen.gameXCenter, GameScreen.gameHeight - 140, actorBot);
		setActionMove(50, 200, actorLeft);
		setActionMove(GameScreen.gameWidth - 50, 200, actorRight);
		
		setActionPlay(1f,360, gameState);
		
	}
	
	public void close(final GameWorld.GameState gameState)
	{
		actorTop.clearActions();
		actorBot.clearActions();
		actorLeft.clearActions();
		actorRight.clearActions();
		actorPlay.clearActions();
		
		actorTop.setPosition(GameScreen.gameXCenter, 150);
		actorBot.setPosition(GameScreen.gameXCenter, GameScreen.gameHeight - 140);
		actorLeft.setPosition(50, 200);
		actorRight.setPosition(GameScreen.gameWidth - 50, 200);
		actorPlay.setScale(1f);
		
		setActionMove(GameScreen.gameXCenter, -200, actorTop);
		setActionMove(GameScreen.gameXCenter, GameScreen.gameHeight + 200, actorBot);
		setActionMove(-200, 200, actorLeft);
		setActionMove(GameScreen.gameWidth + 50, 200, actorRight);
		
		setActionPlay(-1f,360, gameState);
	}
	
	
	
	private void setActionMove(float x,float y,Actor actor)
	{
		MoveToAction move = new MoveToAction();
		move.setPosition(x, y);
		move.setDuration(duration);
		actor.addAction(move);
	}
	
	/**
	 * Each call turns the play actor by a further 360 degrees, one full turn, over the shared
	 * duration.
	 */
	private void setActionPlay(float fscale,float fRotate,final GameWorld.GameState gameState)
	{
		ScaleByAction scale = new ScaleByAction();
		scale.setAmount(fscale);
		scale.setDuration(duration);

		RotateByAction rotate = new RotateByAction();
		rotate.setAmount(fRotate);
		rotate.setDuration(duration);
		
		ParallelAction paralle = new ParallelAction(scale,rotate);
		
		SequenceAction sequen = new SequenceAction(paralle,new RunnableAction()
		{

			@Override
			public void run() {
				// The moves use the same duration, so they have reached their targets by the time
				// this runs, and stopping the stage leaves them in place.
				isUpdate = false;
				if (gameState != null)gameWorld.setGameState(gameState);	
			}
			
		});
		
		isUpdate = true;
		actorPlay.addAction(sequen);
	}
	
	public void update(float delta)
	{
		if (isUpdate) {
			stage.act(delta);
		}
	}
	
	public Actor getActorTop()
	{
		return actorTop;
	}

	public Actor getActorBot()
	{
		return actorBot;
	}
	
	public Actor getActorLeft()
	{
		return actorLeft;
	}
	
	public Actor getActorRight()
	{
		return actorRight;
	}
	
	public Actor getActorPlay()
	{
		return actorPlay;
	}
	
	public boolean IsUpdate()
	{
		return isUpdate;
	}
	
}
