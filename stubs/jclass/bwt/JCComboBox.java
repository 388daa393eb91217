// Stand-in for the JClass BWT toolkit: a combo box that shows one item
// and drops down the list of all; picking one, the shown one too, ends the list.

package jclass.bwt;

import java.util.Vector;

public class JCComboBox extends JCMenu
{
	private Vector<JCComboBoxListener> listeners = new Vector<JCComboBoxListener> ();
	private String selectedItem = "";
	private boolean editable;

	public JCComboBox ()
	{
		super ("");
	}

	public void setItems (String[] items)
	{
		for (int i = 0; i < items.length; i++) {
			add (items[i]);
		}
	}

	/** Shows text, and selects it. */
	public void setText (String text)
	{
		setLabel (text);
		selectedItem = text;
	}

	// The shown text is never typed in: the flag is only kept.
	public void setEditable (boolean editable)
	{
		this.editable = editable;
	}

	public String getSelectedItem ()
	{
		return selectedItem;
	}

	public void addComboBoxListener (JCComboBoxListener listener)
	{
		listeners.addElement (listener);
	}

	protected void fireAction (String item)
	{
		selectedItem = item;
		for (JCComboBoxListener listener : listeners) {
			listener.comboBoxListDisplayEnd (new JCComboBoxEvent (this));
		}
	}
}
