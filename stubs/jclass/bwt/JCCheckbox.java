// Stand-in for the JClass BWT toolkit: a checkbox whose state is 0 or 1.

package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class JCCheckbox extends Panel implements ItemListener
{
	private Checkbox box = new Checkbox ();
	private Vector<JCItemListener> listeners = new Vector<JCItemListener> ();
	private Color highlightColor;

	public JCCheckbox ()
	{
		super (new BorderLayout ());
		add (box);
		box.addItemListener (this);
	}

	/** Sets the state, 1 for checked, and calls no listener. */
	public void setState (int state)
	{
		box.setState (state == 1);
	}

	public int getState ()
	{
		return box.getState () ? 1 : 0;
	}

	public void setLabel (String label)
	{
		box.setLabel (label);
	}

	// AWT draws no focus highlight: the colour is only kept.
	public void setHighlightColor (Color color)
	{
		highlightColor = color;
	}

	public void addItemListener (JCItemListener listener)
	{
		listeners.addElement (listener);
	}

	public void itemStateChanged (ItemEvent event)
	{
		for (JCItemListener listener : listeners) {
			listener.itemStateChanged (new JCItemEvent (this));
		}
	}
}
