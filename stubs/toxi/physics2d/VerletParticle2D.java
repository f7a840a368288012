// Stand-in for toxiclibs' VerletParticle2D, which no registry serves: a point that remembers
// where it was, so each step carries its last move on, plus the forces added since.
package toxi.physics2d;

import toxi.geom.Vec2D;

public class VerletParticle2D extends Vec2D {
	float prevX, prevY, forceX, forceY;
	boolean locked;

	public VerletParticle2D(Vec2D position) {
		super(position.x, position.y);
		prevX = x;
		prevY = y;
	}

	//pin the particle where it is
	public void lock() {
		locked = true;
	}

	//a force that the next update applies
	public void addForce(Vec2D force) {
		forceX += force.x;
		forceY += force.y;
	}

	//one Verlet step: keep 1 - drag of the last move, add the forces, then forget them
	void update(float drag) {
		float moveX = (x - prevX) * (1 - drag) + forceX;
		float moveY = (y - prevY) * (1 - drag) + forceY;
		prevX = x;
		prevY = y;
		moveBy(moveX, moveY);
		forceX = forceY = 0;
	}

	void moveBy(float dx, float dy) {
		if (!locked) {
			x += dx;
			y += dy;
		}
	}
}
