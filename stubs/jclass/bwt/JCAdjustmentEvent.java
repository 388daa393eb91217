// Stand-in for the JClass BWT toolkit: the event of a slider that moved.

package jclass.bwt;

import java.util.EventObject;

public class JCAdjustmentEvent extends EventObject
{
	private int value;

	public JCAdjustmentEvent (Object source, int value)
	{
		super (source);
		this.value = value;
	}

	public int getValue ()
	{
		return value;
	}
}
