/*
 * Drives a PowerMethod applet through its own handlers, as its host and its user would, and checks
 * the fields, labels, strings and off-screen image that result. Each test gets a fresh applet from
 * start, and closeWindows disposes every frame afterwards, so error and keys windows from one test
 * cannot be found by the next. The helpers type entries and press plot, pick menu items, find a
 * visible error window, and turn world points into mouse events on the graph. Most expected
 * numbers come from the default matrix A = [[1.2, 0.3], [0.3, 1.2]] and V = (1, 0).
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import jclass.bwt.JCAdjustmentEvent;
import jclass.bwt.JCItemEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the applet as its host and its user do. Needs a display (Xvfb).

public class PowerMethodTest
{
	PowerMethod app;
	
	@BeforeEach
	void start ()
	{
		// NumberFormat.getInstance follows the default locale, so it is set before the applet is
		// built; the expected strings such as "1.50" use a period.
		Locale.setDefault (Locale.US);
		app = new PowerMethod ();
		app.init ();
	}
	
	@AfterEach
	void closeWindows ()
	{
		for (Frame frame : Frame.getFrames ()) {
			frame.dispose ();
		}
	}
	
	void update (String a11, String a12, String a21, String a22, String vx, String vy)
	{
		// Entries go in as raw strings, so expressions such as sqrt(4) and bad text reach the
		// applet's own evaluation.
		app.loadMatrix (a11, a12, a21, a22);
		app.loadVector (vx, vy);
		app.plotButton_actionPerformed ();
	}
	
	/** A user's pick of item from a list or a menu. */
	void pick (jclass.bwt.JCMenu menu, String item)
	{
		// The source is a new Object rather than the menu, so JCMenu.actionPerformed takes its
		// item branch and fires the item instead of showing the popup list.
		menu.actionPerformed (new ActionEvent (new Object (), ActionEvent.ACTION_PERFORMED, item));
	}
	
	MkErrorFrame errorWindow ()
	{
		for (Frame frame : Frame.getFrames ()) {
			if (frame instanceof MkErrorFrame && frame.isVisible ()) {
				return (MkErrorFrame) frame;
			}
		}
		return null;
	}
	
	void mouse (int id, double x, double y)
	{
		PowerMethod.Graph g = app.graph;
		// The same mapping as toPixelX and toPixelY, but with Math.round; y is flipped, so a
		// larger y gives a smaller py.
		int px = g.ulx () + (int) Math.round ((x - g.xMin ()) * g.xScale ());
		int py = g.lry () - (int) Math.round ((y - g.yMin ()) * g.yScale ());
		g.dispatchEvent (new MouseEvent (g, id, 0L, 0, px, py, 1, false, MouseEvent.BUTTON1));
	}
	
	@Test
	void startShowsTheDefaultMatrixItsEigenvaluesAndAV ()
	{
		assertEquals ("1.2", app.a11TextField.getText ());
		assertEquals ("0.3", app.a12TextField.getText ());
		// The eigenvalues of the default matrix are 1.2 ± 0.3, that is 1.5 and 0.9, and A V for V
		// = (1, 0) is the first column (1.2, 0.3).
		assertEquals ("1.50", app.lambda1String);
		// An eigenvector's sign is arbitrary, so both are accepted.
		assertTrue (app.e1String.equals ("(0.71, 0.71)") || app.e1String.equals ("(-0.71, -0.71)"), app.e1String);
		assertEquals ("0.90", app.lambda2String);
		assertEquals ("1.20", app.vPrimeXLabel.getText ());
		assertEquals ("0.30", app.vPrimeYLabel.getText ());
		assertFalse (app.graph.graphIsEmpty);
	}
	
	@Test
	void updateEvaluatesExpressionsAndPutsTheLargerEigenvalueFirst ()
	{
		app.graph.clear ();
		assertTrue (app.graph.graphIsEmpty);
		// [[1, 2], [0, 3]] is triangular, so its eigenvalues are its diagonal, 3 and 1.
		update ("2*0.5", "sqrt(4)", "0", "3", "1", "0");
		assertFalse (app.graph.graphIsEmpty);
		assertEquals ("3.00", app.lambda1String);
		assertEquals ("1.00", app.lambda2String);
		assertEquals ("1.00", app.vPrimeXLabel.getText ());
		
		update ("1", "-1", "1", "1", "1", "0");
		assertEquals ("1.00+1.00i", app.lambda1String);
		assertEquals ("1.00-1.00i", app.lambda2String);
		
		// The rotation [[0, -1], [1, 0]] gives ±i, shown without the zero real part.
		update ("0", "-1", "1", "0", "1", "0");
		assertEquals ("1.00i", app.lambda1String);
		assertEquals ("-1.00i", app.lambda2String);
	}
	
	@Test
	void aBadEntryOpensTheErrorWindowAndLeavesThePlotEmpty ()
	{
		String[] bad = {"", "abc", "1/0"};
		for (String entry : bad) {
			update ("1.2", "0.3", "0.3", "1.2", "1.0", entry);
			MkErrorFrame error = errorWindow ();
			assertNotNull (error, entry);
			assertTrue (app.graph.graphIsEmpty);
			error.dispose ();
		}
		app.nSlider_adjustmentValueChanged (new JCAdjustmentEvent (app.nSlider, 4));
		assertTrue (app.graph.graphIsEmpty);
		assertEquals ("n = 1", app.nSliderLabel.getText ());
	}
	
	@Test
	void theSliderShowsTheNthPowerAndTheRatios ()
	{
		app.nSlider_adjustmentValueChanged (new JCAdjustmentEvent (app.nSlider, 3));
		assertEquals ("n = 3", app.nSliderLabel.getText ());
		// A^2 V = (1.53, 0.72) and A^3 V = (2.052, 1.323); frac1 = |A^3 V| / |A^2 V| = 2.44 / 1.69
		// = 1.44, nearing 1.5, and frac2x = 2.05 / 2.44 = 0.84.
		assertEquals ("2.05", app.vPrimeXLabel.getText ());
		assertEquals ("1.32", app.vPrimeYLabel.getText ());
		assertEquals ("1.44", app.frac1Str);
		assertEquals ("0.84", app.frac2xStr);
		assertTrue (app.showFractions);
		
		app.nSlider_adjustmentValueChanged (new JCAdjustmentEvent (app.nSlider, 0));
		assertEquals ("1.00", app.vPrimeXLabel.getText ());
		assertFalse (app.showFractions);
	}
	
	@Test
	void theThreeViewsActAsOneChoice ()
	{
		app.nSlider_adjustmentValueChanged (new JCAdjustmentEvent (app.nSlider, 2));
		app.displayCheckbox2_itemStateChanged (new JCItemEvent (app.displayCheckbox2));
		assertEquals (0, app.displayCheckbox1.getState ());
		assertEquals (1, app.displayCheckbox2.getState ());
		assertEquals (-1.0, app.graph.xMin ());
		assertEquals (1.0, app.graph.vectsVPrime[2].magnitude (), 1e-9);
		assertTrue (app.showFractions);
		
		app.displayCheckbox3_itemStateChanged (new JCItemEvent (app.displayCheckbox3));
		assertEquals (0, app.displayCheckbox2.getState ());
		assertEquals (-10.0, app.graph.xMin ());
		// Each vector starts where the last ends: A V at V's head, A^2 V at V + A V.
		MkGeomVector2D av = app.graph.vectsVPrime[1];
		// With V = (1, 0), A V starts at (1, 0) and A^2 V at V + A V = (2.2, 0.3).
		assertEquals (1.0, av.anchorPt.x, 1e-9);
		assertEquals (1.0 + 1.2, app.graph.vectsVPrime[2].anchorPt.x, 1e-9);
		assertEquals (0.0 + 0.3, app.graph.vectsVPrime[2].anchorPt.y, 1e-9);
		assertFalse (app.showFractions);
		
		// A click on the checked box keeps it checked.
		app.displayCheckbox1.setState (0);
		// setState calls no listener, so the handler is called here as a click would.
		app.displayCheckbox1_itemStateChanged (new JCItemEvent (app.displayCheckbox1));
		assertEquals (1, app.displayCheckbox1.getState ());
		assertEquals (-4.0, app.graph.xMin ());
	}
	
	@Test
	void anExampleLoadsItsMatrixAndCanBePickedAgain ()
	{
		pick (app.exampleComboBox, "Example 2");
		assertEquals ("Example 2", app.exampleComboBox.getLabel ());
		assertEquals ("0.1", app.a11TextField.getText ());
		assertEquals ("1.0", app.a12TextField.getText ());
		assertEquals ("1.10", app.lambda1String);
		assertEquals ("-0.90", app.lambda2String);
		
		app.a11TextField.setText ("5");
		// Picking the shown item again still reloads its matrix over the edited entry.
		pick (app.exampleComboBox, "Example 2");
		assertEquals ("0.1", app.a11TextField.getText ());
	}
	
	@Test
	void zoomDoublesUpToEightTimesAndHalvesBack ()
	{
		for (int i = 0; i < 4; i++) {
			app.zoomOutButton_actionPerformed ();
		}
		// From -4 the window doubles to -8, -16, -32 and the fourth press leaves it there; halving
		// back stops at -4.
		assertEquals (-32.0, app.graph.xMin ());
		for (int i = 0; i < 4; i++) {
			app.zoomInButton_actionPerformed ();
		}
		assertEquals (-4.0, app.graph.xMin ());
	}
	
	@Test
	void draggingVMovesItAndAVFollows ()
	{
		mouse (MouseEvent.MOUSE_PRESSED, 2.0, 1.0);
		mouse (MouseEvent.MOUSE_DRAGGED, 0.0, 1.0);
		mouse (MouseEvent.MOUSE_RELEASED, -1.0, 2.0);
		double vx = Double.parseDouble (app.vxTextField.getText ());
		double vy = Double.parseDouble (app.vyTextField.getText ());
		// The tolerance allows for the rounding of world points to pixels and back.
		assertEquals (-1.0, vx, 0.03);
		assertEquals (2.0, vy, 0.03);
		assertEquals (1.2 * vx + 0.3 * vy, Double.parseDouble (app.vPrimeXLabel.getText ()), 0.01);
		assertEquals (0.3 * vx + 1.2 * vy, Double.parseDouble (app.vPrimeYLabel.getText ()), 0.01);
		// The fraction line follows V when it is let go: A V/|A V| = (-0.27, 0.96).
		assertEquals (0.96, Double.parseDouble (app.frac2yStr), 0.01);
	}
	
	@Test
	void theKeysMenuOpensEachText ()
	{
		String[] items = {"Goal", "What you can do", "Challenges"};
		for (String item : items) {
			pick (app.keysMenu, item);
			assertEquals ("Keys - " + item, app.keysFrame.getTitle ());
			assertTrue (app.keysFrame.isVisible ());
			// Each text is expected to start with its item name on a line of its own.
			assertTrue (app.keysFrame.textArea.getText ().startsWith (item + "\n"), item);
		}
	}
	
	@Test
	void theGraphMenuSwitchesTheGrid ()
	{
		PowerMethod.Graph g = app.graph;
		// In the -4 to 4 window ticks fall on whole numbers, so world x = 1 lies on a vertical
		// grid line, while y = -2.5 keeps the point off the horizontal lines and the axes.
		int gridX = g.ulx () + (int) Math.round ((1.0 - g.xMin ()) * g.xScale ());
		int gridY = g.lry () - (int) Math.round ((-2.5 - g.yMin ()) * g.yScale ());
		int grid = g.gridColor.getRGB ();
		assertEquals (grid, g.image.getRGB (gridX, gridY));
		pick (app.graphMenu, "No grid");
		assertNotEquals (grid, g.image.getRGB (gridX, gridY));
		pick (app.graphMenu, "Grid");
		assertEquals (grid, g.image.getRGB (gridX, gridY));
		
		// After an entry that fails, asking for the grid leaves the plot empty and draws no grid.
		update ("x", "0.3", "0.3", "1.2", "1.0", "0.0");
		pick (app.graphMenu, "Grid");
		assertTrue (g.graphIsEmpty);
		assertNotEquals (grid, g.image.getRGB (gridX, gridY));
	}
}
