// Stand-in for the JClass BWT toolkit.

package jclass.bwt;

import java.util.EventListener;

public interface JCItemListener extends EventListener
{
	public void itemStateChanged (JCItemEvent event);
}
