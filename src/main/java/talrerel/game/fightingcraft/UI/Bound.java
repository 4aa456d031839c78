/*
 * Holds one hit area shaped as a rectangle, polygon or circle, chosen by which constructor runs.
 * Touch points are tested with isCollide, and setPosition moves the area so it follows a drawn
 * button.
 */
package talrerel.game.fightingcraft.UI;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

public class Bound {

	/**
	 * Records which of the three shape fields is set; the other two stay null.
	 */
	public enum TypeBound{
		POLYGON, RECTANGLE, CIRCLE
	}

	private TypeBound typeBound;
	private Circle circle;
	private Rectangle rect;
	private Polygon polygon;

	public Bound(float x, float y, float w, float h) {
		typeBound = TypeBound.RECTANGLE;
		rect = new Rectangle(x, y, w, h);
	}

	public Bound(float[] points) {
		typeBound = TypeBound.POLYGON;
		polygon = new Polygon(points);
	}

	public Bound(float x, float y, float radius) {
		typeBound = TypeBound.CIRCLE;
		circle = new Circle(x, y, radius);
	}

	/**
	 * Delegates to whichever shape this Bound was built with.
	 */
	public boolean isCollide(float x, float y) {
		boolean result = false;

		switch (typeBound) {
		case POLYGON:
			result = polygon.contains(x, y);
			break;
		case RECTANGLE:
			result = rect.contains(x, y);
			break;
		case CIRCLE:
			result = circle.contains(x, y);
			break;
		default:
			break;
		}

		return result;
	}
	/**
	 * Rectangle position is its lower-left corner, so it is shifted by half its size to centre it
	 * on (x, y). For example, a 40 by 20 rectangle moved to (100, 50) gets its corner at (80, 40).
	 * The polygon gets (x, y) as its translation, and the circle gets it as its centre.
	 */
	public void setPosition(float x,float y){
		switch (typeBound) {
		case POLYGON:
			polygon.setPosition(x, y);
			break;
		case RECTANGLE:
			rect.setPosition(x - rect.width/2, y - rect.height/2);
			break;
		case CIRCLE:
			circle.setPosition(x, y);
			break;
		default:
			break;
		}

	}
}
