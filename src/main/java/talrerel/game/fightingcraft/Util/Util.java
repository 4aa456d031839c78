/*
 * Static helpers for random integers, mapping screen coordinates through GameScreen's scale
 * factors, formatting seconds and grouped numbers, and testing whether a polygon's edges meet a
 * circle.
 */
package talrerel.game.fightingcraft.Util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.text.DecimalFormat;

import talrerel.game.fightingcraft.Screens.GameScreen;

public class Util {
	/**
	 * The range is inclusive at both ends. For min 2 and max 5, Math.random() times 4 truncates to
	 * 0 to 3, and adding 2 gives 2 to 5.
	 */
	public static int getRandomIndex(int min,int max){
		return (int) (Math.random() * ((max - min) + 1)) + min;
	}
	/**
	 * Divides by the current scale factor and truncates. For example, a factor of 2 maps 301 to
	 * 150.
	 */
	public static int scaleX(int screenX) {
		return (int) (screenX / GameScreen.scaleFactorX);
	}

	public static int scaleY(int screenY) {
		return (int) (screenY / GameScreen.scaleFactorY);
	}
	/**
	 * Zero-pads each part to two digits. The hours part is dropped when hours are zero. For
	 * example, 3725 gives h 1, p 2, s 5, so "01:02:05", and 125 gives "02:05".
	 */
	public static String getTime(int time){
		int s = time;
		int h = s/3600;
		s = s%3600;
		int p = s/60;
		
		s = s%60;
		String gio,phut,giay;
		if(String.valueOf(h).length()<2){
			gio = "0" + String.valueOf(h);
		}else{
			gio = String.valueOf(h);
		}
		if(String.valueOf(p).length()<2){
			phut = "0" + String.valueOf(p);
		}else{
			phut = String.valueOf(p);
		}
		if(String.valueOf(s).length()<2){
			giay = "0" + String.valueOf(s);
		}else{
			giay = String.valueOf(s);
		}
		
			if (h == 0) {
				giay = phut + ":" + giay;
			} else
			if (p == 0 && h == 0) {
			} else{
				if(gio.equals("00")){
					giay = phut + ":" + giay;
				}else{
					giay = gio + ":"
							+ phut + ":" + giay;
				}
		}
		return giay;
	}
	/**
	 * Groups thousands, so 1234567 becomes "1,234,567". The separator character follows the
	 * default locale.
	 */
	public static String getDollarNumber(int number){
		DecimalFormat formatter = new DecimalFormat("#,###");
		return formatter.format(number);
		
	}
	/**
	 * Only edge contact is tested. Each edge runs from the previous vertex to the current one, and
	 * for i 0 the wrap-around edge from the last vertex closes the outline. The radius is squared
	 * because intersectSegmentCircle expects a squared radius.
	 */
	public static boolean overlaps (Polygon polygon, Circle circle) {
        float[] vertices = polygon.getTransformedVertices();
        Vector2 center = new Vector2(circle.x, circle.y);
        float squareRadius = circle.radius * circle.radius;
        for (int i = 0; i < vertices.length; i += 2) {
                if (i == 0) {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2], vertices[vertices.length - 1]), new Vector2(vertices[i],
                                vertices[i + 1]), center, squareRadius)) return true;
                } else {
                if (Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius))
                                return true;
                }
        }
        return false;
}
}
