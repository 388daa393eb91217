// Stand-in for the JClass BWT toolkit: an etched line, vertical for orientation 1.

package jclass.bwt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class JCSeparator extends Canvas
{
	private int orientation;
	private int shadowThickness;

	// The line is always one pixel and its shadow: the thickness is only kept.
	public void setShadowThickness (int thickness)
	{
		shadowThickness = thickness;
	}

	public void setOrientation (int orientation)
	{
		this.orientation = orientation;
		repaint ();
	}

	public Dimension getPreferredSize ()
	{
		return new Dimension (10, 10);
	}

	public void paint (Graphics g)
	{
		int w = getSize ().width;
		int h = getSize ().height;
		if (orientation == 1) {
			g.setColor (Color.gray);
			g.drawLine (w/2, 0, w/2, h);
			g.setColor (Color.white);
			g.drawLine (w/2 + 1, 0, w/2 + 1, h);
		} else {
			g.setColor (Color.gray);
			g.drawLine (0, h/2, w, h/2);
			g.setColor (Color.white);
			g.drawLine (0, h/2 + 1, w, h/2 + 1);
		}
	}
}
