/*
 * Starts the game once on libGDX's headless backend and gives every test the same running FCGame,
 * then lets a test act as a player would: taps and keys go into GameScreen's static input
 * multiplexer, and time passes as fixed 1/60 s frames through the current screen's render. boot
 * must run before anything else, and fresh builds on it with a new screen and cleared saved state.
 * The game, its ActionResolver mock and the sound spy are static and shared, so each test starts
 * from fresh, which also wipes the calls recorded so far.
 */
package talrerel.game.fightingcraft;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Assume;
import org.mockito.stubbing.Answer;

import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Handler.PlayHandler;
import talrerel.game.fightingcraft.Main.ActionResolver;
import talrerel.game.fightingcraft.Main.FCGame;
import talrerel.game.fightingcraft.Screens.GameScreen;

/**
 * Boots the game once for all test classes, as its launcher does, on libGDX's headless backend
 * with a mocked GL, and drives it as a player would: taps and keys into the input multiplexer,
 * frames through the screen's render. Coordinates are game coordinates (the scale factors are 1).
 */
public final class GameHarness {
    public static final float FRAME = 1 / 60f;
    /**
     * Each pair is x, y in game coordinates; with both scale factors at 1 they reach the input
     * handler unchanged.
     */
    public static final int[] PLAY = {240, 560}, FACEBOOK = {50, 200}, TWITTER = {430, 200},
            SOUND = {70, 660}, RANK = {185, 730}, SHOP = {295, 730}, RATE = {410, 660},
            LEFT = {100, 400}, RIGHT = {380, 400};

    public static ActionResolver resolver;
    public static FCGame game;
    /**
     * Set when the headless app cannot start; later boots skip straight to the assumption instead
     * of trying again.
     */
    private static String bootFailure;

    private GameHarness() {
    }

    public static synchronized void boot() {
        if (game == null && bootFailure == null) {
            try {
                new HeadlessApplication(new ApplicationAdapter() {
                });
            } catch (Throwable t) {
                bootFailure = "libGDX 1.5.5 has no desktop natives for " + System.getProperty("os.arch") + ": " + t;
            }
            if (bootFailure == null) {
                // Renderers and shaders built during create talk to this GL.
                Gdx.gl = Gdx.gl20 = mockGl();
                resolver = mock(ActionResolver.class);
                game = new FCGame(resolver);
                game.create();
                // Replaces the loaded sound object with a spy, so tests can verify which sounds
                // were played while the real methods still run.
                AssetLoader.mySound = spy(AssetLoader.mySound);
            }
        }
        // If start-up failed, each test is marked as skipped with the message instead of failing.
        Assume.assumeTrue(bootFailure, bootFailure == null);
        GameScreen.scaleFactorX = GameScreen.scaleFactorY = 1;
    }

    /**
     * A new game screen on cleared preferences, its menu slid in and drawn.
     */
    public static GameWorld fresh() {
        boot();
        // Clearing and then flushing leaves the preferences file empty as well, so the new screen
        // starts from defaults.
        Gdx.app.getPreferences("kfc_talrerel").clear();
        Gdx.app.getPreferences("kfc_talrerel").flush();
        AssetLoader.mySound.setIsSound(true);
        // From here on, verifications count only the calls made by this new screen.
        clearInvocations(resolver, AssetLoader.mySound);
        game.setScreen(new GameScreen());
        // Game.setScreen calls the new screen's resize with the backend's window size, which
        // rewrites the scale factors, so they are set back to 1.
        GameScreen.scaleFactorX = GameScreen.scaleFactorY = 1;
        // Forty frames let the menu slide fully in, to the resting place that FCGameTest checks.
        frames(40);
        return world();
    }

    public static GameWorld world() {
        try {
            // GameScreen keeps world private and offers no getter, so it is read by reflection.
            Field field = GameScreen.class.getDeclaredField("world");
            field.setAccessible(true);
            return (GameWorld) field.get(game.getScreen());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static PlayHandler play() {
        return world().getPlayHandler();
    }

    /**
     * Play, then the frames of the menu's slide-out: the round is ready.
     */
    public static void startRound() {
        tap(PLAY);
        frames(40);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.getScreen().render(FRAME);
        }
    }

    public static void tap(int[] at) {
        // A tap is a press and a release at the same point with pointer 0; the multiplexer offers
        // each event to the InputHandler first and to the Escape adapter after it.
        GameScreen.inputMultiplexer.touchDown(at[0], at[1], 0, 0);
        GameScreen.inputMultiplexer.touchUp(at[0], at[1], 0, 0);
    }

    public static void key(int keycode) {
        GameScreen.inputMultiplexer.keyDown(keycode);
        GameScreen.inputMultiplexer.keyUp(keycode);
    }

    private static GL20 mockGl() {
        // stubOnly keeps no record of calls, so GL traffic across many frames does not pile up in
        // memory; calls that are not stubbed return zero or null.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // A nonzero handle lets shader and program creation go on.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = call -> {
            // The third argument is the status buffer; writing GL_TRUE at its index 0 reports a
            // successful compile or link.
            call.<IntBuffer>getArgument(2).put(0, GL20.GL_TRUE);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }
}
