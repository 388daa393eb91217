// Stand-in for the JClass BWT toolkit: the event of a combo box list.

package jclass.bwt;

import java.util.EventObject;

public class JCComboBoxEvent extends EventObject
{
	public JCComboBoxEvent (Object source)
	{
		super (source);
	}
}
