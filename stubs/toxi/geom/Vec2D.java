// Stand-in for toxiclibs' Vec2D, which no registry serves: only what DataViz uses, a point or
// vector with public x and y.
package toxi.geom;

public class Vec2D {
	public float x, y;

	public Vec2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
