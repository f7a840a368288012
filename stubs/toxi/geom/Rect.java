// Stand-in for toxiclibs' Rect, which no registry serves: the rectangle that
// VerletPhysics2D.setWorldBounds keeps its particles in.
package toxi.geom;

public class Rect {
	public float x, y, width, height;

	public Rect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
