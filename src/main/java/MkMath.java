import org.nfunk.jep.IllegalExpressionException;

//
// Mathematical helpers.
//

public class MkMath
{
	public static double degToRad (double degrees)
	{
		return degrees * Math.PI / 180.0;
	}
	
	/** Throws an IllegalExpressionException naming the entry if value is not a finite number. */
	public static void checkValidityOfDouble (double value, String entry)
	throws IllegalExpressionException
	{
		if (Double.isNaN (value) || Double.isInfinite (value)) {
			throw new IllegalExpressionException ("The entry \"" + entry + "\" is not a number.");
		}
	}
}
