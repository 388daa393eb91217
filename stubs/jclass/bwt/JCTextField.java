// Stand-in for the JClass BWT toolkit: a text field on java.awt.TextField.

package jclass.bwt;

import java.awt.Color;
import java.awt.Insets;
import java.awt.TextField;

public class JCTextField extends TextField
{
	// Looks that AWT's text field cannot show: they are only kept.
	private int alignment;
	private Insets insets;
	private Color selectedBackground;
	private Color selectedForeground;

	// Unlike AWT's, the field shows the background of its parent.
	public void addNotify ()
	{
		if (!isBackgroundSet ()) {
			setBackground (getParent ().getBackground ());
		}
		super.addNotify ();
	}

	public void setAlignment (int alignment)
	{
		this.alignment = alignment;
	}

	public void setInsets (Insets insets)
	{
		this.insets = insets;
	}

	public void setSelectedBackground (Color color)
	{
		selectedBackground = color;
	}

	public void setSelectedForeground (Color color)
	{
		selectedForeground = color;
	}

	public void setCursorPosition (int position)
	{
		setCaretPosition (position);
	}
}
