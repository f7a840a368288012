/*
 * Draws the words of a spreadsheet as circles in a 2D Verlet physics world, spread sideways by a
 * frequency column and sized by a count column. setup loads the sheet, scans both columns for
 * their ranges and builds a world with a locked centre anchor. draw then adds one row's particle
 * per frame, steps the physics, and renders the particles and a colour legend. A key press
 * rebuilds the world and switches to another sheet. Because draw reads the shared data, range and
 * cursor fields, each switch must reset them before the next frame adds particles.
 */
import de.bezier.data.XlsReader;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PFont;

import toxi.geom.Rect;
import toxi.geom.Vec2D;
import toxi.physics2d.VerletParticle2D;
import toxi.physics2d.VerletPhysics2D;
import toxi.physics2d.VerletSpring2D;
import toxi.physics2d.behaviors.AttractionBehavior;

public class DataViz extends PApplet {
	VerletPhysics2D physics;
	AttractionBehavior center; 

	WordParticle anchor;

	/**
	 * Equals the last row index; every loop here reads rows 1 through this value and skips row 0.
	 */
	int NUM_PARTICLES;
	XlsReader data;  
	/**
	 * i is the cursor for the next row that draw turns into a particle.
	 */
	int rowCount, row, i, countMin, countMax;
	float freqMin, freqMax;
	PFont font, titleFont;
	String dictionary, caption; 
	/**
	 * Packed colours from color() that mark the two ends of the gradient used by the particles and
	 * the legend.
	 */
	int from, to;
	boolean record;


	public void setup() {
		size(1000, 600);
		smooth();
		frameRate(30); 

		i=1; 
		font = createFont("Droid Sans", 12, true); 
		titleFont = createFont("Droid Sans", 24, true);	
		from = color(204, 102, 0); 
		to = color(0, 102, 203); 

		data = new XlsReader( this, "insightwordcount.xls" ); 
		dictionary = "Insight"; 
		caption = "Overall, Atheist followers use more Insight words than Christian followers.\nThis visualization shows divergence within the dictionary."; 
		
		// The result is a row index, so data rows run from 1 to rowCount inclusive.
		rowCount = data.getLastRowNum(); 
		NUM_PARTICLES = rowCount;

		// Both ranges must be set before draw calls addParticle, because every map and norm there
		// depends on them.
		countMinMax(data, rowCount); 
		freqMinMax(data, rowCount); 
		initPhysics(); 
	}

	//create a new word particle from one row of the spreadsheet
	public void addParticle(int i, int count, float freq){
		//set the parameters of the word particle
		String word = data.getString(i, 0); 
		// With freqMin 0, freqMax 10 and freq 2.5, forceX is -1, so the particle is pushed left.
		float forceX = map(freq, freqMin, freqMax, -2, 2); 
		Vec2D force = new Vec2D(forceX, 0); 
		// Taking the absolute value makes both extremes rest 300 pixels from the anchor and the
		// middle value rest at 0; freq 2.5 gives 150 in the example above.
		float distance = abs(map(freq, freqMin, freqMax, -300, 300)); 

		// Because ellipseMode is RADIUS, this is a radius between 30 and 60.
		float size = map(count, countMin, countMax, 30, 60); 
		float colorAmount = norm(freq, freqMin, freqMax); 
		// Every particle starts at the same point, and only the repulsion added in draw separates
		// them.
		Vec2D position = new Vec2D(width/2, 150); 

		//place the particle at its initial position 
		WordParticle particle = new WordParticle(position, distance, size, force, word, colorAmount);
		
		//add the particle to the world 
		physics.addParticle(particle); 
	}


	public void draw() {
		ellipseMode(PConstants.RADIUS);
		background(255);
		noStroke(); 
		
		//add one particle per frame until every row has been added
		if (physics.particles.size() < NUM_PARTICLES + 1) {
			addParticle(i, data.getInt(i,1), data.getFloat(i, 2)); 
			i += 1; 

		}
		
		//update the physics world
		physics.update();

		//draw the particles
		for (VerletParticle2D vp : physics.particles) {
			// The cast holds because every particle added, including the anchor, is a
			// WordParticle. The anchor has size 0 and empty text, so nothing visible is drawn for
			// it.
			WordParticle particle = (WordParticle)vp;
			
			//draw each particle as an ellipse with the text inside 
			fill(particle.particleColor);
			ellipse(vp.x, vp.y, particle.size, particle.size);

			//draw the text inside 
			textFont(font); 
			textAlign(PConstants.CENTER);
			fill(255);
			text(particle.word, vp.x, vp.y);

			//push other particles away from this one so they don't overlap
			physics.addBehavior(new AttractionBehavior(vp, particle.size*2.2f, -0.01f, 0.001f));

			// add a spring to the physics world so that it doesn't fly off
			VerletSpring2D spring = new VerletSpring2D(anchor, vp, particle.distance, 0.001f);
			physics.addSpring(spring);

			// apply a small constant force to the particle
			vp.addForce(particle.force);
		}

		//add the color legend 
		int colorbarSize = 4; 
		int spaceLeft = 100; 
		int spaceRight = 100; 
		int colorbarYPos = 550; 
		// Runs from x = 100 to width - 100 inclusive. amount goes from 0 at the left to 1 at the
		// right, the same scale as each particle's colorAmount.
		for ( int i = spaceLeft; i < width-spaceRight+1; i++ ) {
		  float amount = norm( i, spaceLeft, width-spaceRight);
			stroke (lerpColor(from, to, amount, PConstants.RGB)); 
			line (i, colorbarYPos, i, colorbarYPos+colorbarSize*2.5f); 
		}

		//add labels to the legend 
		fill(0); 
		textAlign(PConstants.LEFT); 
		text("Words used relatively more by\nAtheist Followers", spaceLeft, colorbarYPos+25); 
		textAlign(PConstants.RIGHT); 
		text("Words used relatively more by\nChristian Followers", width-spaceRight, colorbarYPos+25); 
		textAlign(PConstants.CENTER); 
		text("Press Key for Dictionary: I = Insight, N = Negative Emotion, P = Positive Emotion, R = Religion, S = Social Processes", width/2, 125); 
		text(caption, width/2, colorbarYPos-25);

		//add the title 
		textFont(titleFont);
		text("Following Christians vs. Atheists on Twitter:\nAn Investigation of Happiness", width/2, 50);
		text(dictionary, width/2, 500);

		if (record) {
			endRecord();
			record = false;
		}
	}


	//particle representing a single word
	class WordParticle extends VerletParticle2D {
		float size, distance;
		Vec2D force;
		String word;
		int particleColor;
	
		//the word particle constructor
		WordParticle(Vec2D position, float distance, float size, Vec2D force, String word, float colorAmount) {
			super(position);
			this.size = size;
			this.distance = distance; 
			this.force = force; 
			this.word = word; 

			// A colorAmount of 0 gives from and 1 gives to.
			particleColor = lerpColor(from, to, colorAmount, PConstants.RGB);
		}

	}

	/**
	 * Each branch clears and rebuilds the world, loads its sheet, recomputes the ranges and resets
	 * i to 1. draw then re-adds the words from row 1 on the next frames. Other keys are ignored.
	 */
	public void keyPressed() {
		if (key == 'r' || key == 'R') {
			physics.clear(); 
			initPhysics(); 
			dictionary = "Religion"; 
			caption = "Overall, Christian followers use more Religion words than Atheist followers.\nThis visualization shows divergence within the dictionary."; 
			data = new XlsReader(this, "religwordcount.xls"); 
			rowCount = data.getLastRowNum(); 
			NUM_PARTICLES = rowCount;
			i = 1; 
			countMinMax(data, rowCount); 
			freqMinMax(data, rowCount); 
		}

		else if (key == 'p' || key == 'P') {
			physics.clear(); 
			initPhysics(); 
			dictionary = "Positive Emotion"; 
			caption = "Overall, Christian followers use more Positive Emotion words than Atheist followers.\nThis visualization shows divergence within the dictionary."; 
			data = new XlsReader(this, "posemowordcount.xls"); 
			rowCount = data.getLastRowNum(); 
			NUM_PARTICLES = rowCount;
			i = 1; 
			countMinMax(data, rowCount); 
			freqMinMax(data, rowCount); 
		}

		else if (key == 'n' || key == 'N') {
			physics.clear(); 
			initPhysics(); 
			dictionary = "Negative Emotion"; 
			caption = "Overall, Atheist followers use more Negative Emotion words than Christian followers.\nThis visualization shows divergence within the dictionary."; 
			data = new XlsReader(this, "negemowordcount.xls"); 
			rowCount = data.getLastRowNum(); 
			NUM_PARTICLES = rowCount;
			i = 1; 
			countMinMax(data, rowCount); 
			freqMinMax(data, rowCount); 
		}

		else if (key == 's' || key == 'S') {
			physics.clear(); 
			initPhysics(); 
			dictionary = "Social Processes"; 
			caption = "Overall, Christian followers use more Social words than Atheist followers.\nThis visualization shows divergence within the dictionary."; 
			data = new XlsReader(this, "socialwordcount.xls"); 
			rowCount = data.getLastRowNum(); 
			NUM_PARTICLES = rowCount;
			i = 1; 
			countMinMax(data, rowCount); 
			freqMinMax(data, rowCount); 
		}

		else if (key == 'i' || key == 'I') {
			physics.clear(); 
			initPhysics(); 
			dictionary = "Insight"; 
			caption = "Overall, Atheist followers use more Insight words than Christian followers.\nThis visualization shows divergence within the dictionary."; 
			data = new XlsReader(this, "insightwordcount.xls"); 
			rowCount = data.getLastRowNum(); 
			NUM_PARTICLES = rowCount;
			i = 1; 
			countMinMax(data, rowCount); 
			freqMinMax(data, rowCount); 
		}

	}

	public void countMinMax(XlsReader data, int rowCount) {
		// The starting values are sentinels: counts above 1000000 never lower countMin, and if all
		// counts are negative countMax stays 0.
		countMin = 1000000; 
		countMax=0; 
		for (int i = 1; i < rowCount+1; i++ ) {
			int count = data.getInt(i,1); 
			if (count > countMax) {
				countMax = count; 
			}
			if (count < countMin) {
				countMin = count; 
			}
		}
	}

	public void freqMinMax(XlsReader data, int rowCount) {
		// Uses the same sentinels for the frequency column.
		freqMin = 1000000; 
		freqMax = 0; 
		for (int i = 1; i < rowCount+1; i++ ) {
			float freq = data.getFloat(i, 2); 
			if (freq > freqMax) {
				freqMax = freq; 
			}
			if (freq < freqMin) {
				freqMin = freq; 
			}
		}
	}

	public void initPhysics() {
		physics = new VerletPhysics2D();
		physics.setDrag(0.3f);
		// The bounds keep every particle inside the window.
		physics.setWorldBounds(new Rect(0, 0, width, height));

		// add anchor point 
		anchor = new WordParticle(new Vec2D(width/2, height/2), 0, 0, new Vec2D(0,0), "", 0);
		anchor.lock(); 
		physics.addParticle(anchor); 
	}

	/**
	 * Passes the sketch class name, followed by any command-line arguments, to PApplet.main.
	 */
	static public void main(String args[]) {
		String[] appletArgs = { "DataViz" };
		if (args != null) {
			PApplet.main(concat(appletArgs, args));
		} else {
			PApplet.main(appletArgs);
		}
	}




}
