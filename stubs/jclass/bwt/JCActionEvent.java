// Stand-in for the JClass BWT toolkit: the event of a button or a menu item.

package jclass.bwt;

import java.util.EventObject;

public class JCActionEvent extends EventObject
{
	private String command;

	public JCActionEvent (Object source, String command)
	{
		super (source);
		this.command = command;
	}

	public String getActionCommand ()
	{
		return command;
	}
}
