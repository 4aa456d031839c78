package talrerel.game.fightingcraft.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;

import talrerel.game.fightingcraft.GameHelper.InputHandler;
import talrerel.game.fightingcraft.GameWorld.GameRenderer;
import talrerel.game.fightingcraft.GameWorld.GameWorld;

/**
 * The one screen. The game is laid out on a 480x800 area, and the scale factors turn window
 * pixels into that area's coordinates.
 */
public class GameScreen implements Screen {
    public static final int gameWidth = 480, gameHeight = 800;
    public static final int gameXCenter = gameWidth / 2, gameYCenter = gameHeight / 2;
    public static float scaleFactorX = 1, scaleFactorY = 1;

    /**
     * Index 0 is the InputHandler, which GameRenderer reads back.
     */
    public static InputMultiplexer inputMultiplexer;

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    public GameScreen() {
        world = new GameWorld();
        final InputHandler inputHandler = new InputHandler(world);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(inputHandler);
        world.initInput();
        // A desktop keyboard has no Back key: Escape stands in for it.
        inputMultiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean keyUp(int keycode) {
                return keycode == Keys.ESCAPE && inputHandler.keyUp(Keys.BACK);
            }
        });
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);

        renderer = new GameRenderer(world);
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {
        scaleFactorX = (float) width / gameWidth;
        scaleFactorY = (float) height / gameHeight;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        renderer.dispose();
    }
}
