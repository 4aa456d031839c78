package talrerel.game.fightingcraft.Desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import talrerel.game.fightingcraft.Main.FCGame;
import talrerel.game.fightingcraft.Screens.GameScreen;

/**
 * The program's start: a desktop window the size of the game area.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "FightingCraft";
        config.width = GameScreen.gameWidth;
        config.height = GameScreen.gameHeight;
        // Quitting ends the game loop and returns from the start normally, not through System.exit.
        config.forceExit = false;
        new LwjglApplication(new FCGame(new DesktopActionResolver()), config);
    }
}
