//
// Utilities shared by the applets.
//

public class MkUtilities
{
	/** Whether an applet lays out its menu bar before its other components. */
	public static boolean menuFirst ()
	{
		return true;
	}
}
