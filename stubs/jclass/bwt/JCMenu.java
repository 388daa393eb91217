// Stand-in for the JClass BWT toolkit: a menu of a JCMenuBar.
// Its title is a button that drops down a list of items.

package jclass.bwt;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;

public class JCMenu extends JCButton
{
	private PopupMenu list = new PopupMenu ();

	public JCMenu (String title)
	{
		super ();
		setLabel (title);
		add (list);
	}

	public void add (String item)
	{
		MenuItem menuItem = new MenuItem (item);
		menuItem.addActionListener (this);
		list.add (menuItem);
	}

	public void actionPerformed (ActionEvent event)
	{
		if (event.getSource () == this) {
			list.show (this, 0, getSize ().height);
		} else {
			// An item was picked.
			fireAction (event.getActionCommand ());
		}
	}
}
