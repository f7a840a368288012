// Stand-in for toxiclibs' VerletSpring2D, which no registry serves: ties two particles to a
// rest length.
package toxi.physics2d;

public class VerletSpring2D {
	VerletParticle2D a, b;
	float restLength, strength;

	public VerletSpring2D(VerletParticle2D a, VerletParticle2D b, float restLength, float strength) {
		this.a = a;
		this.b = b;
		this.restLength = restLength;
		this.strength = strength;
	}

	//move the ends that aren't locked by the fraction strength toward being restLength apart;
	//ends at one spot, or one particle at both ends, have no direction and are left alone
	void update() {
		float dx = b.x - a.x, dy = b.y - a.y;
		float distance = (float)Math.sqrt(dx * dx + dy * dy);
		if (distance == 0) return;
		float share = strength * (distance - restLength) / distance;
		if (!a.locked && !b.locked) share /= 2;
		a.moveBy(dx * share, dy * share);
		b.moveBy(-dx * share, -dy * share);
	}
}
