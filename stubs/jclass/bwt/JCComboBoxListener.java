// Stand-in for the JClass BWT toolkit.

package jclass.bwt;

import java.util.EventListener;

public interface JCComboBoxListener extends EventListener
{
	public void comboBoxListDisplayBegin (JCComboBoxEvent event);

	public void comboBoxListDisplayEnd (JCComboBoxEvent event);
}
