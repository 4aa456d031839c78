/*
 * Passes a tagged message to the libGDX application log, but only while the isLog flag is true.
 */
package talrerel.game.fightingcraft.Log;

import com.badlogic.gdx.Gdx;

public class MyLog {
    private static boolean isLog = false;
    public static void Info(String clsName, String msg){
        if(isLog){
            Gdx.app.log(clsName, msg);
        }
    }
}
