import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.event.KeyEvent;
import toxi.physics2d.VerletParticle2D;

public class DataVizTest {
	DataViz sketch;

	//start a sketch the way main does, and wait for its first frames
	void start() throws Exception {
		sketch = new DataViz();
		PApplet.runSketch(new String[] { "DataViz" }, sketch);
		waitFor(() -> sketch.frameCount > 1);
	}

	//stop the frames, so that only the test touches the world
	void pause() throws Exception {
		sketch.noLoop();
		Thread.sleep(300);
	}

	void waitFor(BooleanSupplier done) throws Exception {
		for (int tries = 0; tries < 200 && !done.getAsBoolean(); tries++) Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	void press(char key) {
		sketch.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, key, key));
	}

	//exit() would end the JVM, so only the sketch and its window go
	@After
	public void stop() {
		sketch.dispose();
		sketch.frame.dispose();
	}

	@Test
	public void startAddsEveryRowOnceInsideTheWindow() throws Exception {
		start();
		List<VerletParticle2D> particles = sketch.physics.particles;
		waitFor(() -> particles.size() == 13);
		int frame = sketch.frameCount;
		waitFor(() -> sketch.frameCount > frame + 10);
		pause();
		assertEquals("Insight", sketch.dictionary);
		// the anchor, then rows 1 to 12 of insightwordcount.xls in order
		assertEquals(13, particles.size());
		assertEquals("think", ((DataViz.WordParticle)particles.get(1)).word);
		assertEquals("find", ((DataViz.WordParticle)particles.get(12)).word);
		for (VerletParticle2D p : particles) {
			assertTrue(p.x >= 0 && p.x <= sketch.width && p.y >= 0 && p.y <= sketch.height);
		}
	}

	@Test
	public void dictionaryKeysRebuildTheWorldAndOtherKeysChangeNothing() throws Exception {
		start();
		pause();
		press('N');
		assertEquals("Negative Emotion", sketch.dictionary);
		assertTrue(sketch.caption.startsWith("Overall, Atheist followers use more Negative Emotion words"));
		assertEquals("hate", sketch.data.getString(1, 0));
		assertEquals(1, sketch.i);
		assertEquals(1, sketch.physics.particles.size());
		// negemowordcount.xls holds its extremes in its first and last data rows
		assertEquals(47, sketch.countMin);
		assertEquals(276, sketch.countMax);
		assertEquals(0.21f, sketch.freqMin, 1e-6f);
		assertEquals(0.66f, sketch.freqMax, 1e-6f);

		Object world = sketch.physics, data = sketch.data;
		press('x');
		assertSame(world, sketch.physics);
		assertSame(data, sketch.data);
		assertEquals("Negative Emotion", sketch.dictionary);
		assertEquals(1, sketch.physics.particles.size());
	}

	@Test
	public void addParticleMapsFrequencyAndCountAsItsCommentsSay() throws Exception {
		start();
		pause();
		sketch.freqMin = 0.25f;
		sketch.freqMax = 0.75f;
		sketch.countMin = 10;
		sketch.countMax = 20;
		// frequency, count, then the push, spring length, radius and colour amount they give
		float[][] cases = { { 0.25f, 10, -2, 300, 30, 0 }, { 0.5f, 15, 0, 0, 45, 0.5f }, { 0.75f, 20, 2, 300, 60, 1 } };
		for (float[] c : cases) {
			sketch.addParticle(1, (int)c[1], c[0]);
			List<VerletParticle2D> particles = sketch.physics.particles;
			DataViz.WordParticle p = (DataViz.WordParticle)particles.get(particles.size() - 1);
			assertEquals(c[2], p.force.x, 1e-4f);
			assertEquals(c[3], p.distance, 1e-3f);
			assertEquals(c[4], p.size, 1e-4f);
			assertEquals(PApplet.lerpColor(sketch.from, sketch.to, c[5], PConstants.RGB), p.particleColor);
		}
	}
}
