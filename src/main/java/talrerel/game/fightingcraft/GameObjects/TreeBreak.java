/*
 * Holds a fixed pool of ten BodyTree pieces that show broken-off tree segments. init() creates
 * them hidden at y -300 with the handler's theme, and addBreakTree reuses the first piece that is
 * not being drawn.
 */
package talrerel.game.fightingcraft.GameObjects;

import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.Handler.PlayHandler;
import talrerel.game.fightingcraft.Log.MyLog;

public class TreeBreak {

    private Array<BodyTree> lstBodyTree;
    private PlayHandler playHandler;


    public TreeBreak(PlayHandler playHandler){

        this.playHandler = playHandler;
        init();

    }

    public void init(){

        lstBodyTree = new Array<>();

        for (int i = 0; i < 10; i++){

            lstBodyTree.add(new BodyTree(playHandler.getStage(),-300,playHandler.getIndexTheme()));
            lstBodyTree.get(i).setDraw(false);

        }

    }


    /**
     * Scans the pool in order and gives the break to the first hidden piece, passing 0.4f and the
     * given indices. If no piece is hidden, the request is only logged and dropped.
     */
    public void addBreakTree(int theme, TypeTree type,boolean isStandLeft,int indexBody, int indexBranch){

        for (int i = 0; i < lstBodyTree.size; i++){

            if(lstBodyTree.get(i).isDraw() == false){

                lstBodyTree.get(i).breakBodyTree(type,isStandLeft,0.4f,indexBody,indexBranch,theme);
                return;
            }

        }

        MyLog.Info("NULLL","HAS NOT EMPTY FOR BREAK TREE");

    }

    public Array<BodyTree> getLstBodyTree(){
        return lstBodyTree;
    }

}
