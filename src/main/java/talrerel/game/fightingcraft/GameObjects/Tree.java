/*
 * Keeps a ring of 16 tree segments that form a scrolling trunk. The constructor stacks them 75
 * units apart in y. Each roller() call moves the segment at indexFirst to a fixed end slot with a
 * new random branch type, shifts every segment, and advances indexFirst around the ring. The
 * getters return the current and neighbouring segments in that ring order.
 */
package talrerel.game.fightingcraft.GameObjects;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.Util.Util;

public class Tree {


    private Array<BodyTree> lstBodyTree;

    private float yTop, yFoot;

    /**
     * Ring index of the segment that roller() moves next. It starts at 0, the segment placed
     * nearest yFoot, and wraps from 15 back to 0.
     */
    private int indexFirst;

    private int theme = 0;

    private int randTemp = 0; //Bien dung chung

    private Stage stage;


    public Tree(int theme, Stage stage){
        this.stage = stage;
        this.theme=theme;
        yFoot = GameScreen.gameHeight- 130;
        initTree();

    }

    private void initTree(){

        lstBodyTree = new Array<>();

        // Each segment sits 75 lower in y than the previous one: the first at yFoot+4-75 =
        // yFoot-71, the second at yFoot-146. yTop then steps 75 past the sixteenth segment, so it
        // names the empty slot where moved segments are placed.
        float yTemp = yFoot+4;
        yTop =0;
        //Lan lap dau tien
        BodyTree bodyA = new BodyTree(stage,yTemp-75,theme);
        this.lstBodyTree.add(bodyA);
        //Lap cac lan tiep theo

        for (int i = 1; i < 16; i++){
            yTop = lstBodyTree.get(i-1).getActor().getY() -75;
            BodyTree body = new BodyTree(stage,yTop,theme);
            this.lstBodyTree.add(body);
        }
        yTop-=75;
    }

    private TypeTree getRandomTypeTree(){

        TypeTree tree = TypeTree.NoBranch;
        // The new type depends on the segment moved last. After NoBranch, values under 3 keep
        // NoBranch, 3 to 6 give a left branch and higher values give a right one. After a branch,
        // values under 8 give NoBranch and otherwise the same side, so a left branch never
        // directly follows a right one, or the reverse.
        randTemp = Util.getRandomIndex(1,10);

        switch (getBodyTreeNextBot().getType()){

            case NoBranch:
                if(randTemp < 3)
                    tree = TypeTree.NoBranch;
                else if(randTemp < 7)
                    tree = TypeTree.HasBranchLeft;
                else
                    tree = TypeTree.HasBranchRight;
                break;

            case HasBranchRight:
                if(randTemp < 8)tree = TypeTree.NoBranch;
                else            tree = TypeTree.HasBranchRight;
                break;

            case HasBranchLeft:
                if(randTemp < 8)tree = TypeTree.NoBranch;
                else            tree = TypeTree.HasBranchLeft;
            default:break;

        }

        return tree;

    }

    /**
     * yTop is never changed here. The moved segment always goes to the same slot, and moveDown
     * then shifts every segment, so that slot is free again for the next call.
     */
    public void roller(){

        //Tai vi tri index:
        lstBodyTree.get(indexFirst).reset(yTop,getRandomTypeTree(),theme);

        //Cho toan bo body di xuong
        for (int i = 0; i < lstBodyTree.size; i++)
            lstBodyTree.get(i).moveDown(0.1f);


        //Tang index len
        if(indexFirst+1>=lstBodyTree.size)
            indexFirst = 0;
        else
            indexFirst++;
    }

    /**
     * Keeps every segment's position and only sets each one to NoBranch with the new theme;
     * indexFirst is unchanged.
     */
    public void resetTree(int theme){

        this.theme = theme;
        for (int i = 0 ; i < lstBodyTree.size; i++){
            lstBodyTree.get(i).reset(TypeTree.NoBranch,theme);
        }
    }

    /**
     * Segment just before indexFirst in the ring, which is the one roller() moved last; at index 0
     * it wraps to the last element.
     */
    private BodyTree getBodyTreeNextBot(){

        return (indexFirst - 1 < 0?lstBodyTree.get(lstBodyTree.size -1 ):lstBodyTree.get(indexFirst - 1));
    }

    public BodyTree getBodyNextCurr (){
        // Segment after indexFirst in the ring, wrapping to index 0 past the end.
        return (indexFirst+1 == lstBodyTree.size ? lstBodyTree.get(0) : lstBodyTree.get(indexFirst + 1));
    }

    public BodyTree getBodyTreeCurr(){
        return lstBodyTree.get(indexFirst);
    }

    public Array<BodyTree> getLstBodyTree(){
        return lstBodyTree;
    }

    public int getThemeIndex(){return theme;}

    public float getYFoot(){
        return  yFoot;
    }


}
