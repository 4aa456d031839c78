package talrerel.game.fightingcraft.Main;

import com.badlogic.gdx.Game;

import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.Screens.GameScreen;

/**
 * The game. Its platform hands in the ActionResolver, which the rest of the code reaches as
 * FCGame.actionResolver.
 */
public class FCGame extends Game {
    public static ActionResolver actionResolver;

    public FCGame(ActionResolver actionResolver) {
        FCGame.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        AssetLoader.load();
        AssetLoader.Init();
        setScreen(new GameScreen());
    }

    @Override
    public void dispose() {
        super.dispose();
        getScreen().dispose();
        AssetLoader.dispose();
    }
}
