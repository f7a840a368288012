// Stand-in for toxiclibs' AttractionBehavior, which no registry serves: pulls particles near
// the attractor toward it, or pushes them away for a negative strength.
package toxi.physics2d.behaviors;

import toxi.geom.Vec2D;
import toxi.physics2d.VerletParticle2D;

public class AttractionBehavior {
	Vec2D attractor;
	float radius, strength, jitter;

	public AttractionBehavior(Vec2D attractor, float radius, float strength, float jitter) {
		this.attractor = attractor;
		this.radius = radius;
		this.strength = strength;
		this.jitter = jitter;
	}

	//a force on a particle within radius, the stronger the nearer it is, plus a random jitter;
	//a particle at the attractor itself has no direction and is left alone
	public void apply(VerletParticle2D p) {
		float dx = attractor.x - p.x, dy = attractor.y - p.y;
		float distance = (float)Math.sqrt(dx * dx + dy * dy);
		if (distance == 0 || distance >= radius) return;
		float scale = strength * (1 - distance / radius) / distance;
		p.addForce(new Vec2D(dx * scale + jitter(), dy * scale + jitter()));
	}

	float jitter() {
		return (float)(Math.random() * 2 - 1) * jitter;
	}
}
