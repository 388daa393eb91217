// Stand-in for the JClass BWT toolkit: the event of a checkbox that changed.

package jclass.bwt;

import java.util.EventObject;

public class JCItemEvent extends EventObject
{
	public JCItemEvent (Object source)
	{
		super (source);
	}
}
