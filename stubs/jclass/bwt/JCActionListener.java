// Stand-in for the JClass BWT toolkit.

package jclass.bwt;

import java.util.EventListener;

public interface JCActionListener extends EventListener
{
	public void actionPerformed (JCActionEvent event);
}
