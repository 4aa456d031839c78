/*
 * Loads and holds every shared graphic, font, sound and preference object as static fields, in two
 * steps that must run in order. load() creates the preferences, the logo, the sound holder and the
 * AssetManager. Init() then queues both atlases and the sounds on that manager, blocks until they
 * finish, and builds the region lists and fonts from them. Every region is flipped on Y and every
 * font is scaled by -1 on Y, so all drawing shares one flipped vertical axis. dispose() frees what
 * was loaded.
 */
package talrerel.game.fightingcraft.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.Log.MyLog;

public class AssetLoader {
    public static TextureAtlas texture, theme;
    public static TextureRegion logoTR, loading, arrowLeft, arrowRight;
    public static Array<TextureRegion> lstBg, lstMan, lstBody, lstBranchLeft, lstBranchRight, lstFoot;
    private static Texture logo;

    public static BitmapFont fontScore, fontScore2, fontLevel, fontShop, fontName;

    public static MySound mySound;
    public static MainPreferences prefs;

    public static AssetManager manager;

    /**
     * Seven names and seven prices, matching in count the seven sheets that loadMan reads.
     */
    public static final String[] NAME_MANS = {"Steve", "Jangi", "Superman", "IronMan", "Santa", "SPYS", "Mr.Kim"};
    public static final int[] PRICE_MANS = {0, 3000, 6000, 10000, 5000, 5000, 7000};
    public static final int[] SCORE_ACHIEVEMENTS = {200, 1000, 2000, 5000, 10000};

    public static void load() {
        prefs = new MainPreferences();
        // The logo is loaded directly rather than through the manager, so it exists as soon as
        // load() returns. It is kept in a private field so that dispose can free it.
        logo = new Texture(Gdx.files.internal("logo/logo.png"));
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logoTR = new TextureRegion(logo, 0, 0, 380, 120);

        mySound = new MySound();
        manager = new AssetManager();
    }

    /**
     * Init must follow load, because it uses the manager, mySound and prefs created there.
     */
    public static void Init() {
        manager.load("texture/texture.txt", TextureAtlas.class);
        manager.load("texture/theme.txt", TextureAtlas.class);
        // The sounds are queued on the same manager before finishLoading, so one blocking call
        // loads the atlases and the sounds. mySound.init runs afterwards because it fetches the
        // finished assets.
        mySound.load();
        manager.finishLoading();
        mySound.init();
        // Main game
        theme = manager.get("texture/theme.txt");
        texture = manager.get("texture/texture.txt");

        // These steps run after theme and texture are assigned, because loadTheme and loadTexture
        // look regions up in them.
        loadBackground();
        loadTheme();
        loadTexture();
        loadMan();
        loadFonts();
    }

    private static void loadFonts() {
        fontScore = new BitmapFont(Gdx.files.internal("font/fontScore.fnt"));
        // A negative Y scale flips the glyphs, matching the vertical flip applied to every region.
        fontScore.setScale(1f, -1f);

        fontScore2 = new BitmapFont(Gdx.files.internal("font/fontScore2.fnt"));
        fontScore2.setScale(1f, -1f);

        fontLevel = new BitmapFont(Gdx.files.internal("font/fontLevel.fnt"));
        fontLevel.setScale(1f, -1f);

        fontShop = new BitmapFont(Gdx.files.internal("font/fontScoreShop.fnt"));
        fontShop.setScale(1f, -1f);

        fontName = new BitmapFont(Gdx.files.internal("font/fontName.fnt"));
        fontName.setScale(1f, -1f);
    }

    private static void loadMan() {
        lstMan = new Array<TextureRegion>();
        int width = 160, height = 120;
        // There are seven sheets, each a 4x4 grid of 160x120 cells read row by row. Row j, column
        // j2 of sheet i lands at index (i-1)*16 + j*4 + j2; for example, sheet 2, row 1, column 3
        // gives 16+4+3 = 23.
        for (int i = 1; i <= 7; ++i) {
            Texture t = new Texture("texture/man" + i + ".png");
            t.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            for (int j = 0; j < 4; ++j) {
                for (int j2 = 0; j2 < 4; ++j2) {
                    TextureRegion tr = new TextureRegion(t, j2 * width, j * height, width, height);
                    tr.flip(false, true);
                    lstMan.add(tr);
                }
            }
        }
    }

    private static void loadTheme() {
        lstBody = new Array<TextureRegion>();
        lstBranchLeft = new Array<TextureRegion>();
        lstBranchRight = new Array<TextureRegion>();
        lstFoot = new Array<TextureRegion>();

        for (int i = 1; i <= 5; ++i) {
            for (int j = 1; j <= 4; ++j) {
                // findRegion returns the atlas's own region, so the flip changes it in place. The
                // index (i-1)*4+j-1 is the entry just added; for example, i=2, j=3 gives 6. Five
                // themes of four pieces give 20 bodies.
                lstBody.add(theme.findRegion("body" + i + j));
                lstBody.get((i - 1) * 4 + j - 1).flip(false, true);

                // Left and right are separate copies of the same region, so each can be flipped
                // differently. Left is only flipped vertically; right is also mirrored
                // horizontally.
                TextureRegion trLeft = new TextureRegion(theme.findRegion("bran" + i + j));
                TextureRegion trRight = new TextureRegion(theme.findRegion("bran" + i + j));
                trLeft.flip(false, true);
                trRight.flip(true, true);

                lstBranchLeft.add(trLeft);
                lstBranchRight.add(trRight);
            }
            // Each theme has one foot, giving five in all, flipped in place like the bodies.
            lstFoot.add(theme.findRegion("foot" + i));
            lstFoot.get(i - 1).flip(false, true);
        }
    }

    private static void loadBackground() {
        lstBg = new Array<TextureRegion>();
        for (int i = 1; i <= 5; ++i) {
            Texture txt = new Texture("bg/bg" + i + ".jpg");
            txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // Only the 480x800 area at the top-left of each background image is used.
            TextureRegion tr = new TextureRegion(txt, 0, 0, 480, 800);
            tr.flip(false, true);
            lstBg.add(tr);
        }
    }

    private static void loadTexture() {
        // This flips every region of the texture atlas in place, so later lookups into this atlas
        // return regions that are already flipped.
        for (int i = 0; i < texture.getRegions().size; ++i) {
            texture.getRegions().get(i).flip(false, true);
        }
        // Both arrow copies are made after the loop, so both carry the vertical flip. Left is also
        // mirrored horizontally; right keeps the atlas orientation.
        arrowLeft = new TextureRegion(texture.findRegion("arrow"));
        arrowLeft.flip(true, false);
        arrowRight = new TextureRegion(texture.findRegion("arrow"));
    }

    public static void dispose() {
        // Textures created with new Texture outside the manager (the logo, the man sheets and the
        // backgrounds) are disposed one by one, and so are the fonts.
        logo.dispose();
        texture.dispose();
        theme.dispose();
        manager.dispose();
        // Each man sheet fills 16 regions, and each background one.
        for (int i = 0; i < lstMan.size; i += 16) lstMan.get(i).getTexture().dispose();
        for (TextureRegion tr : lstBg) tr.getTexture().dispose();
        fontScore.dispose();
        fontScore2.dispose();
        fontLevel.dispose();
        fontShop.dispose();
        fontName.dispose();
        MyLog.Info("DISPOSE ASSET", "COMPLETED");
    }
}
