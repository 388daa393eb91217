// Stand-in for the JClass BWT toolkit: a push button on java.awt.Button.

package jclass.bwt;

import java.awt.Button;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class JCButton extends Button implements ActionListener
{
	private Vector<JCActionListener> listeners = new Vector<JCActionListener> ();
	private Insets insets;

	public JCButton ()
	{
		super ();
		super.addActionListener (this);
	}

	// AWT draws its own margins: the insets are only kept.
	public void setInsets (Insets insets)
	{
		this.insets = insets;
	}

	public void addActionListener (JCActionListener listener)
	{
		listeners.addElement (listener);
	}

	public void actionPerformed (ActionEvent event)
	{
		fireAction (getLabel ());
	}

	/** Calls each listener with this as the source. */
	protected void fireAction (String command)
	{
		for (JCActionListener listener : listeners) {
			listener.actionPerformed (new JCActionEvent (this, command));
		}
	}
}
