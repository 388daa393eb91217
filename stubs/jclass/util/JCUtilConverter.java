// Stand-in for the JClass utilities: the one conversion that PowerMethod calls.

package jclass.util;

import java.util.StringTokenizer;

public class JCUtilConverter
{
	/** Splits s at each delimiter into a list of strings. */
	public static String[] toStringList (String s, char delimiter)
	{
		StringTokenizer tokens = new StringTokenizer (s, String.valueOf (delimiter));
		String[] list = new String[tokens.countTokens ()];
		for (int i = 0; i < list.length; i++) {
			list[i] = tokens.nextToken ();
		}
		return list;
	}
}
