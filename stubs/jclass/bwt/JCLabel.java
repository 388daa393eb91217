// Stand-in for the JClass BWT toolkit: a label on java.awt.Label.

package jclass.bwt;

import java.awt.Insets;
import java.awt.Label;

public class JCLabel extends Label
{
	// Looks that AWT's label cannot show: they are only kept.
	private int shadowThickness;
	private Insets insets;

	public void setLabel (String label)
	{
		setText (label);
	}

	// The codes run left, centre, right on each of three lines (3 is left).
	public void setAlignment (int alignment)
	{
		super.setAlignment (alignment % 3);
	}

	public void setShadowThickness (int thickness)
	{
		shadowThickness = thickness;
	}

	public void setInsets (Insets insets)
	{
		this.insets = insets;
	}
}
