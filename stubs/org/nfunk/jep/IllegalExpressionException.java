// Stand-in: no served JEP holds this exception. It tells that an entry
// could not be evaluated to a number.

package org.nfunk.jep;

public class IllegalExpressionException extends Exception
{
	public IllegalExpressionException (String message)
	{
		super (message);
	}
}
