// Stand-in for the JClass BWT toolkit: a horizontal slider in whole steps
// from 0 to its maximum. It is a Container: labels may be put into it.

package jclass.bwt;

import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class JCSlider extends Panel
{
	private Vector<JCAdjustmentListener> listeners = new Vector<JCAdjustmentListener> ();
	private int value;
	private int maximum = 100;
	private int numTicks;
	private int unitIncrement;
	private int blockIncrement;
	private String minimumLabel = "";
	private String maximumLabel = "";

	public JCSlider ()
	{
		super (null);
		MouseAdapter mouse = new MouseAdapter ()
		{
			public void mousePressed (MouseEvent event)
			{
				slideTo (event.getX ());
			}

			public void mouseDragged (MouseEvent event)
			{
				slideTo (event.getX ());
			}
		};
		addMouseListener (mouse);
		addMouseMotionListener (mouse);
	}

	public void setMinimumLabelString (String label)
	{
		minimumLabel = label;
	}

	public void setMaximumLabelString (String label)
	{
		maximumLabel = label;
	}

	// No keys move the slider: the increments are only kept.
	public void setUnitIncrement (int increment)
	{
		unitIncrement = increment;
	}

	public void setBlockIncrement (int increment)
	{
		blockIncrement = increment;
	}

	public void setValue (int value)
	{
		this.value = value;
		repaint ();
	}

	public void setMaximum (int maximum)
	{
		this.maximum = maximum;
		repaint ();
	}

	public void setNumTicks (int numTicks)
	{
		this.numTicks = numTicks;
	}

	public void addAdjustmentListener (JCAdjustmentListener listener)
	{
		listeners.addElement (listener);
	}

	// The track runs between the minimum and the maximum label.
	int trackLeft ()
	{
		return getFontMetrics (getFont ()).stringWidth (minimumLabel) + 16;
	}

	int trackRight ()
	{
		return getSize ().width - getFontMetrics (getFont ()).stringWidth (maximumLabel) - 16;
	}

	public void paint (Graphics g)
	{
		int left = trackLeft ();
		int right = trackRight ();
		g.setColor (getForeground ());
		g.drawString (minimumLabel, 6, 18);
		g.drawString (maximumLabel, right + 10, 18);
		g.drawLine (left, 12, right, 12);
		for (int i = 0; i < numTicks; i++) {
			int x = left + (right - left) * i / (numTicks - 1);
			g.drawLine (x, 20, x, 26);
		}
		int thumbX = left + (right - left) * value / maximum;
		g.fill3DRect (thumbX - 5, 2, 11, 20, true);
	}

	/** Moves the thumb to the step nearest to pixel x and tells the listeners. */
	void slideTo (int x)
	{
		int left = trackLeft ();
		int step = Math.round ((float) (x - left) * maximum / (trackRight () - left));
		step = Math.max (0, Math.min (maximum, step));
		if (step != value) {
			setValue (step);
			for (JCAdjustmentListener listener : listeners) {
				listener.adjustmentValueChanged (new JCAdjustmentEvent (this, step));
			}
		}
	}
}
