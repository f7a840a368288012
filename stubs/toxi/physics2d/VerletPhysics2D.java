// Stand-in for toxiclibs' VerletPhysics2D, which no registry serves: a world of particles,
// springs and attraction behaviours, stepped by update().
package toxi.physics2d;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.Rect;
import toxi.physics2d.behaviors.AttractionBehavior;

public class VerletPhysics2D {
	public List<VerletParticle2D> particles = new ArrayList<>();
	List<VerletSpring2D> springs = new ArrayList<>();
	List<AttractionBehavior> behaviors = new ArrayList<>();
	float drag;
	Rect bounds;

	public void addParticle(VerletParticle2D particle) {
		particles.add(particle);
	}

	public void addSpring(VerletSpring2D spring) {
		springs.add(spring);
	}

	public void addBehavior(AttractionBehavior behavior) {
		behaviors.add(behavior);
	}

	public void clear() {
		particles.clear();
		springs.clear();
		behaviors.clear();
	}

	//the share of its velocity that a particle loses each step
	public void setDrag(float drag) {
		this.drag = drag;
	}

	public void setWorldBounds(Rect bounds) {
		this.bounds = bounds;
	}

	//one step: behaviours, forces and Verlet motion, springs, then the world bounds
	public void update() {
		for (AttractionBehavior behavior : behaviors) {
			for (VerletParticle2D p : particles) behavior.apply(p);
		}
		for (VerletParticle2D p : particles) p.update(drag);
		for (VerletSpring2D spring : springs) spring.update();
		for (VerletParticle2D p : particles) {
			p.x = Math.max(bounds.x, Math.min(bounds.x + bounds.width, p.x));
			p.y = Math.max(bounds.y, Math.min(bounds.y + bounds.height, p.y));
		}
	}
}
