/*
 * Keeps the screen state and the dialog state, owns the player object and the menu, play and
 * dialog handlers, and each frame advances the handlers that the current states call for.
 * Transitions such as play, gameOver and menu start a handler animation whose completion callback
 * sets the state here again, so the final state can arrive frames after the call. Banner and
 * interstitial ad calls through FCGame.actionResolver go along with these transitions.
 */
package talrerel.game.fightingcraft.GameWorld;

import talrerel.game.fightingcraft.Data.TypeFight;
import talrerel.game.fightingcraft.GameObjects.MainMan;
import talrerel.game.fightingcraft.Handler.DialogHandler;
import talrerel.game.fightingcraft.Handler.MenuHandler;
import talrerel.game.fightingcraft.Handler.PlayHandler;
import talrerel.game.fightingcraft.Log.MyLog;
import talrerel.game.fightingcraft.Main.FCGame;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class GameWorld {
	
	/**
	 * Count of play() calls; zero skips the reload, and its parity decides when an interstitial is
	 * preloaded.
	 */
	private int numberPlay = 0;
	
	private GameRenderer renderer;
	
	private GameState currentState = GameState.MENU;
    private DialogState dialogState = DialogState.NOTSHOW;
    
    /**
     * These four are built in declaration order during field initialisation, before the
     * constructor body runs, and each is handed this world.
     */
    private MainMan mainMan = new MainMan(this);
    private MenuHandler menuHandler = new MenuHandler(this);
    private PlayHandler playHandler = new PlayHandler(this);
    private DialogHandler dialogHandler = new DialogHandler(this);
    
    public enum DialogState {
    	NOTSHOW,
    	SHOP,
    	EXIT
    }
    
    public enum GameState {
        MENU, PLAYING, OVER ,NOTTOUCH
    }
    
    public GameWorld()
    {
    	FCGame.actionResolver.loadInterstital();
    	FCGame.actionResolver.hideBannerAds();
    }

	/**
	 * Registers the play handler and the shop dialog with GameScreen.inputMultiplexer, which must
	 * already exist when this is called.
	 */
	public void initInput()
	{
		GameScreen.inputMultiplexer.addProcessor(playHandler);
		GameScreen.inputMultiplexer.addProcessor(dialogHandler.getDialogShop());
	}
	
    public void update(float delta)
    {
    	mainMan.update();
    	// In OVER both the play handler and the reopening menu advance; in NOTTOUCH only the
    	// menu's close animation does, so play logic waits until the state becomes PLAYING.
    	switch(currentState)
    	{
    	case MENU:
    		menuHandler.update(delta);
    		break;
    	case PLAYING:
    		playHandler.update(delta);
    		break;
    	case OVER:
    		playHandler.update(delta);
    		menuHandler.update(delta);
    		break;
    	case NOTTOUCH:
    		menuHandler.update(delta);
    		break;
		default:
			break;
    	
    	}    	
    	// Dialog updates continue during the close animation because DialogHandler sets NOTSHOW
    	// only when that animation ends.
    	if (dialogState != DialogState.NOTSHOW)dialogHandler.update(delta);
    }
    
    public void fighting(TypeFight typeFight,boolean isRollTree)
    {
    	mainMan.changeFight(typeFight, isRollTree);
    }
    
    
    public void gameOver()
    {
    	playHandler.gameover();
    	currentState = GameState.OVER;
    	// The menu's open callback sets OVER again once the menu has finished animating in.
    	menuHandler.open(currentState);
    	FCGame.actionResolver.hideBannerAds();
    	MyLog.Info("GAMEOVER", "GAMEOVER");
    }
    
    public void play()
    {
    	// Stays NOTTOUCH until MenuHandler's close callback sets PLAYING.
    	currentState = GameState.NOTTOUCH;
    	if (numberPlay != 0)
    	{
    		playHandler.reload();
    		mainMan.reload();
    	} 	
    	menuHandler.close(GameState.PLAYING);
    	FCGame.actionResolver.showBannerAds();
    	// numberPlay is read before the increment, so plays 0, 2, 4 and so on preload an
    	// interstitial.
    	if (numberPlay % 2 == 0) FCGame.actionResolver.loadInterstital();
    	numberPlay++;
    }
    
    public void menu()
    {
    	currentState = GameState.MENU;
    	menuHandler.open(currentState);
    	FCGame.actionResolver.showBannerAds();
    }
    
    public void showDialogExit()
    {
    	dialogState = DialogState.EXIT;
    	dialogHandler.openActor(400,200);
    }
    
    public void showDialogShop()
    {
    	dialogState = DialogState.SHOP;
    	dialogHandler.getDialogShop().reload();
    	dialogHandler.openActor(400,456);
    }
    
    public void closeDialog()
    {
    	// The dialog state is left unchanged here; it only becomes NOTSHOW once the close
    	// animation finishes.
    	dialogHandler.closeActor();
    }
    
    public void setRenderer(GameRenderer renderer)
    {
    	this.renderer = renderer;
    }

    public void setDialogState(DialogState state)
    {
    	this.dialogState = state;
    }
    
    public void setGameState(GameState gameState)
    {
    	this.currentState = gameState;
    	MyLog.Info("CHANGE STATE", "" + gameState);
    }
    
    public boolean IsMenu()
    {
    	return currentState == GameState.MENU;
    }
    
    public boolean IsOver()
    {
    	return currentState == GameState.OVER;
    }
    
    public boolean IsPlaying()
    {
    	return currentState == GameState.PLAYING;
    }
    
    public MenuHandler getMenuHandler()
    {
    	return menuHandler;
    }
    
    public PlayHandler getPlayHandler()
    {
    	return playHandler;
    }
    
    public boolean isDialogShop()
    {
    	return dialogState == DialogState.SHOP;
    }

    public boolean isDialogExit()
    {
    	return dialogState == DialogState.EXIT;
    }
    
    public boolean isDialogNotShow()
    {
    	return dialogState == DialogState.NOTSHOW;
    }
    
    public boolean IsNotTouch()
    {
    	return currentState == GameState.NOTTOUCH;
    }

    public DialogHandler getDialogHandler()
    {
    	return dialogHandler;
    }
    
    public MainMan getMainMan()
    {
    	return mainMan;
    }

}
