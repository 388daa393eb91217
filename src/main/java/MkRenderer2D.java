import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.Vector;

import org.nfunk.jep.JEP;

//
// A 2D display into which geometric objects can be put. They are drawn
// into an off-screen image in world coordinates; swap () puts the image
// on screen.
//

public class MkRenderer2D extends Canvas
{
	/** A small number formatter. */
	public static class StringFormat
	{
		/**
		 * Follows the default locale: the decimal separator and the grouping of thousands change
		 * with it.
		 */
		NumberFormat nf = NumberFormat.getInstance ();
		
		/** The plain number. */
		public String formatReg (int n)
		{
			return Integer.toString (n);
		}
		
		/** The number with at most two decimals. */
		public String formatReg (double x)
		{
			// Rounds half to even and drops trailing zeros, so a tick of 0.30000000000000004
			// prints as "0.3".
			nf.setMaximumFractionDigits (2);
			return nf.format (x);
		}
	}
	
	// Evaluates the entries of a user.
	public JEP parser1 = new JEP ();
	
	// Shapes that the mouse selects, moves and lets go while hasSelectableShapes.
	public Vector<MkRenderer2D> selectableShapes = new Vector<MkRenderer2D> ();
	/**
	 * The mouse handlers pass events on only while this is true.
	 */
	public boolean hasSelectableShapes = false;
	/**
	 * Nothing in this class sets it to false; a drawing subclass has to.
	 */
	public boolean graphIsEmpty = true;
	
	public StringFormat sf = new StringFormat ();
	
	public Color cyan = Color.cyan;
	public Color yellow = Color.yellow;
	public Color orange = Color.orange;
	
	Color backgroundColor = new Color (0, 51, 102);
	Color gridColor = new Color (0, 95, 170);
	Color axisColor = Color.white;
	Font numberFont = new Font ("Dialog", Font.PLAIN, 11);
	
	// Margins of the plot area in pixels.
	int leftMargin = 42;
	int rightMargin = 14;
	int topMargin = 14;
	int bottomMargin = 30;
	
	// The world window.
	double xFrom = -1.0;
	double xTo = 1.0;
	double yFrom = -1.0;
	double yTo = 1.0;
	
	String xLabel = "";
	String yLabel = "";
	
	// The off-screen image and its graphics.
	BufferedImage image;
	Graphics2D offGraphics;
	
	public MkRenderer2D ()
	{
		super ();
		// One adapter serves both listeners, since drags arrive as motion events.
		MouseAdapter mouse = new MouseAdapter ()
		{
			public void mousePressed (MouseEvent event)
			{
				if (hasSelectableShapes) {
					for (MkRenderer2D shape : selectableShapes) {
						// Selection gets pixel coordinates, while moving and letting go get world
						// coordinates. Every shape gets each event, not only one under the mouse.
						shape.selectShape (event.getX (), event.getY ());
					}
				}
			}
			
			public void mouseDragged (MouseEvent event)
			{
				if (hasSelectableShapes) {
					for (MkRenderer2D shape : selectableShapes) {
						shape.moveSelectedShape (toWorldX (event.getX ()), toWorldY (event.getY ()));
					}
				}
			}
			
			public void mouseReleased (MouseEvent event)
			{
				if (hasSelectableShapes) {
					for (MkRenderer2D shape : selectableShapes) {
						shape.deSelectShape (toWorldX (event.getX ()), toWorldY (event.getY ()));
					}
				}
			}
		};
		addMouseListener (mouse);
		addMouseMotionListener (mouse);
		parser1.addStandardFunctions ();
		parser1.addStandardConstants ();
	}
	
	/** Readies a new scene. */
	public void clear ()
	{
		graphIsEmpty = true;
	}
	
	public void setXLabel (String label)
	{
		xLabel = label;
	}
	
	public void setYLabel (String label)
	{
		yLabel = label;
	}
	
	public void setXRange (double from, double to)
	{
		xFrom = from;
		xTo = to;
	}
	
	public void setYRange (double from, double to)
	{
		yFrom = from;
		yTo = to;
	}
	
	public double xMin ()
	{
		return xFrom;
	}
	
	public double yMin ()
	{
		return yFrom;
	}
	
	/** Left pixel of the plot area. */
	public int ulx ()
	{
		return leftMargin;
	}
	
	/** Bottom pixel of the plot area. */
	public int lry ()
	{
		// Depends on the current size, so both pixel and world mappings follow resizes.
		return getSize ().height - bottomMargin;
	}
	
	/** Pixels per unit along x. */
	public double xScale ()
	{
		// Needs xTo != xFrom. A width of 400 and the window -1 to 1 give (400 - 42 - 14) / 2 =
		// 172.
		return (getSize ().width - leftMargin - rightMargin) / (xTo - xFrom);
	}
	
	/** Pixels per unit along y. */
	public double yScale ()
	{
		return (getSize ().height - topMargin - bottomMargin) / (yTo - yFrom);
	}
	
	public int toPixelX (double x)
	{
		return (int) Math.rint (ulx () + (x - xFrom) * xScale ());
	}
	
	public int toPixelY (double y)
	{
		// Screen rows grow downward, so a larger y gives a smaller row.
		return (int) Math.rint (lry () - (y - yFrom) * yScale ());
	}
	
	double toWorldX (int px)
	{
		// The inverse of toPixelX, without rounding.
		return xFrom + (px - ulx ()) / xScale ();
	}
	
	double toWorldY (int py)
	{
		return yFrom + (lry () - py) / yScale ();
	}
	
	/** About eight tick values from `from' to `to', 1, 2 or 5 times a power of ten apart. */
	static double[] ticks (double from, double to)
	{
		// Needs to > from. The first step is the largest power of ten at most an eighth of the
		// range, giving 8 to 80 intervals; times 5 or 2 brings them to 6 to 16. For -1 to 1, a
		// step of 0.1 gives 20 intervals, so the step becomes 0.2 and the ticks are -1, -0.8, ...,
		// 1.
		double step = Math.pow (10.0, Math.floor (Math.log10 ((to - from) / 8.0)));
		double n = (to - from) / step;
		if (n >= 30.0) {
			step *= 5.0;
		} else if (n >= 16.0) {
			step *= 2.0;
		}
		// The tolerance, a billionth of a step, keeps an end that meets a tick only up to
		// rounding.
		long first = (long) Math.ceil (from / step - 1e-9);
		double[] values = new double[(int) (Math.floor (to / step + 1e-9) - first) + 1];
		for (int i = 0; i < values.length; i++) {
			// Multiplying instead of adding up steps keeps errors from growing along the axis.
			values[i] = (first + i) * step;
		}
		return values;
	}
	
	/** Starts the picture afresh: background, numbers, labels and axes. */
	public void drawAxes ()
	{
		// BufferedImage rejects a zero size, which the canvas has before it is laid out.
		int w = Math.max (getSize ().width, 1);
		int h = Math.max (getSize ().height, 1);
		// The image is kept while the size is unchanged; after a resize, it and its graphics are
		// made anew.
		if (image == null || image.getWidth () != w || image.getHeight () != h) {
			image = new BufferedImage (w, h, BufferedImage.TYPE_INT_RGB);
			offGraphics = image.createGraphics ();
		}
		// clipRect below only narrows the clip, so without this reset the clip of the last call
		// would carry over.
		offGraphics.setClip (null);
		offGraphics.setColor (backgroundColor);
		offGraphics.fillRect (0, 0, w, h);
		offGraphics.setFont (numberFont);
		offGraphics.setColor (axisColor);
		FontMetrics fm = offGraphics.getFontMetrics ();
		
		// Numbers along the bottom and the left of the plot area:
		for (double x : ticks (xFrom, xTo)) {
			String number = sf.formatReg (x);
			offGraphics.drawString (number, toPixelX (x) - fm.stringWidth (number) / 2, lry () + 14);
		}
		for (double y : ticks (yFrom, yTo)) {
			String number = sf.formatReg (y);
			offGraphics.drawString (number, ulx () - 6 - fm.stringWidth (number), toPixelY (y) + 4);
		}
		offGraphics.drawString (xLabel, toPixelX (xTo) - 8, lry () + 26);
		offGraphics.drawString (yLabel, ulx () - 30, toPixelY (yTo) + 4);
		
		// What follows stays inside the plot area.
		offGraphics.clipRect (ulx (), toPixelY (yTo), toPixelX (xTo) - ulx () + 1, lry () - toPixelY (yTo) + 1);
		drawAxisLines ();
	}
	
	/** The axes through the origin, with tick marks. */
	void drawAxisLines ()
	{
		// If the origin lies outside the window, the axes fall outside the clip and do not show.
		int x0 = toPixelX (0.0);
		int y0 = toPixelY (0.0);
		offGraphics.setColor (axisColor);
		offGraphics.drawLine (ulx (), y0, toPixelX (xTo), y0);
		offGraphics.drawLine (x0, toPixelY (yTo), x0, lry ());
		for (double x : ticks (xFrom, xTo)) {
			offGraphics.drawLine (toPixelX (x), y0 - 3, toPixelX (x), y0 + 3);
		}
		for (double y : ticks (yFrom, yTo)) {
			offGraphics.drawLine (x0 - 3, toPixelY (y), x0 + 3, toPixelY (y));
		}
	}
	
	/** Horizontal grid lines at the ticks, under the axes. */
	public void drawHGrid ()
	{
		offGraphics.setColor (gridColor);
		for (double y : ticks (yFrom, yTo)) {
			offGraphics.drawLine (ulx (), toPixelY (y), toPixelX (xTo), toPixelY (y));
		}
		// Redrawn so that the grid does not cover the axes. Needs drawAxes first, which makes
		// offGraphics.
		drawAxisLines ();
	}
	
	/** Vertical grid lines at the ticks, under the axes. */
	public void drawVGrid ()
	{
		offGraphics.setColor (gridColor);
		for (double x : ticks (xFrom, xTo)) {
			offGraphics.drawLine (toPixelX (x), toPixelY (yTo), toPixelX (x), lry ());
		}
		drawAxisLines ();
	}
	
	/** Puts the off-screen image on screen. */
	public void swap ()
	{
		Graphics g = getGraphics ();
		// getGraphics gives null while the canvas is not displayable, and then nothing is shown.
		if (g != null) {
			paint (g);
			g.dispose ();
		}
	}
	
	/** Shows the axes alone. */
	public void drawEmptyPlot ()
	{
		drawAxes ();
		swap ();
		graphIsEmpty = true;
	}
	
	public void paint (Graphics g)
	{
		// Null until the first drawAxes.
		if (image != null) {
			g.drawImage (image, 0, 0, null);
		}
	}
	
	public void update (Graphics g)
	{
		// Canvas.update clears to the background before paint; skipping that avoids a flash, since
		// the image covers the whole canvas.
		paint (g);
	}
	
	// A subclass selects, moves and lets go of its shapes.
	
	public void selectShape (int xmouse, int ymouse)
	{
	}
	
	public void moveSelectedShape (double dx, double dy)
	{
	}
	
	public void deSelectShape (double dx, double dy)
	{
	}
}
