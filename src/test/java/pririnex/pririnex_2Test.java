package pririnex;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet as init() builds it, with a click as an event to its components. Needs a
 * display (xvfb-run).
 */
public class pririnex_2Test {
	/**
	 * Indexed by a cell's tens digit; per row0, units digit 1 means O and 0 means X.
	 */
	static final Color[] c = {Color.red, Color.blue, Color.magenta};
	/**
	 * A cell is shaded when any pixel in it has exactly this colour.
	 */
	static final Color shade = new Color(225,225,225);
	// Row 0 is Blue O, Blue O, Blue X, Red O, Red O, Red X; all else Red X. No Purple.
	static final int[] row0 = {11, 11, 10, 1, 1, 0};

	pririnex_2 applet;
	Frame frame = new Frame();

	@Before
	public void setUp() {
		applet = new pririnex_2();
		applet.init();
		frame.add(applet);
		// Peers without showing, so createImage works in paint
		frame.addNotify();
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	static int[][] knownGrid() {
		int[][] track = new int[5][6];
		track[0] = row0.clone();
		return track;
	}

	Checkbox checkbox(String plain) {
		for (Component comp : applet.getComponents())
			if (comp instanceof Checkbox && ((Checkbox)comp).getLabel().startsWith(plain))
				return (Checkbox)comp;
		throw new AssertionError("no radio button " + plain);
	}

	void click(String plain) {
		Checkbox cb = checkbox(plain);
		cb.setState(true);
		// setState alone notifies no listeners, so the selection event is dispatched by hand.
		cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(), ItemEvent.SELECTED));
	}

	// Every radio button but the one given has its plain label, P(..|..) with no value
	void assertOthersPlain(Checkbox except) {
		for (Component comp : applet.getComponents())
			if (comp instanceof Checkbox && comp != except)
				assertFalse(((Checkbox)comp).getLabel(), ((Checkbox)comp).getLabel().contains("="));
	}

	BufferedImage paint() {
		BufferedImage img = new BufferedImage(500, 420, BufferedImage.TYPE_INT_RGB);
		applet.paint(img.getGraphics());
		return img;
	}

	// Whether the cell in row i, column j holds a pixel of colour col
	static boolean has(BufferedImage img, int i, int j, Color col) {
		// Cells are 80 by 30 pixels with the grid starting at y = 10, so the last row ends at y =
		// 160.
		for (int x = j*80; x < j*80 + 80; x++)
			for (int y = 30*i + 10; y < 30*i + 40; y++)
				if (img.getRGB(x, y) == col.getRGB())
					return true;
		return false;
	}

	@Test
	public void paintDrawsRandomGridInItsColours() {
		// Each -1 fails the range check below (-1%10 is -1), so passing shows that paint refilled
		// every cell.
		for (int[] row : applet.track)
			Arrays.fill(row, -1);
		BufferedImage img = paint();
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 6; j++) {
				int t = applet.track[i][j];
				assertTrue("cell " + t, t/10 >= 0 && t/10 <= 2 && t%10 >= 0 && t%10 <= 1);
				for (int k = 0; k < 3; k++)
					assertEquals("colour " + k + " in cell " + i + "," + j, k == t/10, has(img, i, j, c[k]));
			}
	}

	// Clicks plain, then checks its label, the plain others, and which cells of row 0 are framed
	// and shaded ('#' for yes, '.' for no)
	void assertSelects(String plain, String label, String framed, String shaded) {
		click(plain);
		assertEquals(label, checkbox(plain).getLabel());
		assertOthersPlain(checkbox(plain));
		BufferedImage img = paint();
		for (int j = 0; j < 6; j++) {
			assertEquals("frame " + j, framed.charAt(j) == '#', has(img, 0, j, Color.black));
			assertEquals("shade " + j, shaded.charAt(j) == '#', has(img, 0, j, shade));
		}
	}

	@Test
	public void letterGivenColourCountsFramesAndShades() {
		applet.track = knownGrid();
		// Selecting another button first checks that its label goes back to plain.
		click("P(Red|X)");
		// Three Blue cells, two of them O, give 2/3.
		assertSelects("P(O|Blue)", "P(O|Blue) = 2/3 = 0.667", "###...", "##....");
	}

	@Test
	public void colourGivenLetterCountsFramesAndShades() {
		applet.track = knownGrid();
		// Selecting another button first checks that its label goes back to plain.
		click("P(O|Blue)");
		// Four O cells, two of them Blue, give 2/4.
		assertSelects("P(Blue|O)", "P(Blue|O) = 2/4 = 0.500", "##.##.", "##....");
	}

	@Test
	public void anotherExampleClearsSelectionAndDrawsNewGrid() {
		applet.track = knownGrid();
		click("P(O|Blue)");
		Button button = null;
		for (Component comp : applet.getComponents())
			if (comp instanceof Button)
				button = (Button)comp;
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
		for (Component comp : applet.getComponents())
			if (comp instanceof Checkbox)
				assertFalse(((Checkbox)comp).getLabel(), ((Checkbox)comp).getState());
		assertOthersPlain(null);
		paint();
		// Paint draws the new grid, so track no longer matches row0.
		assertFalse(Arrays.deepEquals(knownGrid(), applet.track));
	}

	@Test
	public void colourNotInGridGivesNaN() {
		applet.track = knownGrid();
		// No cell has tens digit 2, so the count is 0/0 and no cell is framed or shaded.
		assertSelects("P(X|Purple)", "P(X|Purple) = 0/0 = NaN", "......", "......");
	}
}
