/*
 * Checks that a button reports a click only when it is pressed and released inside its bound, and
 * that rectangle, circle and polygon bounds test points against their own shape.
 */
package talrerel.game.fightingcraft.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;

public class ButtonTest {

    @Test
    public void aButtonClicksOnlyWhenPressedAndReleasedOnIt() {
        GameHarness.boot();
        SimpleButton button = new ButtonAlone(0, 0, 100, 50, new Bound(0, 0, 100, 50),
                AssetLoader.texture.createSprite("btnOk"));
        // This is a release with no press before it.
        assertFalse(button.isTouchUp(10, 10));
        assertFalse(button.isTouchDown(150, 10));
        assertFalse(button.isTouchUp(10, 10));
        assertTrue(button.isTouchDown(10, 10));
        // A release off the button also drops the press, so the next release on it does not click.
        assertFalse(button.isTouchUp(150, 10));
        assertFalse(button.isTouchUp(10, 10));
        assertTrue(button.isTouchDown(10, 10));
        assertTrue(button.isTouchUp(10, 10));
    }

    @Test
    public void boundsHitTheirShapeAndAreCentredOnTheirPosition() {
        Bound rect = new Bound(0, 0, 40, 20);
        rect.setPosition(100, 50);
        // A 40 by 20 rectangle placed at (100, 50) spans x 80 to 120 and y 40 to 60, so (79, 41)
        // is out on x and (119, 61) is out on y.
        assertTrue(rect.isCollide(81, 41));
        assertFalse(rect.isCollide(79, 41));
        assertFalse(rect.isCollide(119, 61));

        Bound circle = new Bound(0, 0, 10);
        circle.setPosition(100, 100);
        // With radius 10 around (100, 100), (107, 107) lies about 9.9 away and (108, 108) about
        // 11.3.
        assertTrue(circle.isCollide(107, 107));
        assertFalse(circle.isCollide(108, 108));

        Bound polygon = new Bound(new float[] {0, 0, 10, 0, 0, 10});
        // The triangle (0,0), (10,0), (0,10) holds the points with x + y under 10: 2 + 2 is in and
        // 8 + 8 is out.
        assertTrue(polygon.isCollide(2, 2));
        assertFalse(polygon.isCollide(8, 8));
    }
}
