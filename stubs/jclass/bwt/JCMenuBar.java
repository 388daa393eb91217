// Stand-in for the JClass BWT toolkit: a bar that lays out its menus from the left.

package jclass.bwt;

import java.awt.Component;
import java.awt.Panel;
import java.awt.SystemColor;

public class JCMenuBar extends Panel
{
	public JCMenuBar ()
	{
		super (null);
		setBackground (SystemColor.menu);
		setForeground (SystemColor.menuText);
	}

	public void addSeparator (JCSeparator separator)
	{
		separator.setOrientation (1);
		add (separator);
	}

	// Each component takes its preferred width and the height of the bar.
	public void doLayout ()
	{
		int x = 0;
		for (Component component : getComponents ()) {
			int w = component.getPreferredSize ().width;
			component.setBounds (x, 0, w, getSize ().height);
			x += w;
		}
	}
}
