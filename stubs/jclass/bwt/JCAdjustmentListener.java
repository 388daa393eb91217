// Stand-in for the JClass BWT toolkit.

package jclass.bwt;

import java.util.EventListener;

public interface JCAdjustmentListener extends EventListener
{
	public void adjustmentValueChanged (JCAdjustmentEvent event);
}
