import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;

import jclass.bwt.JCComboBox;
import jclass.bwt.JCComboBoxEvent;
import jclass.bwt.JCComboBoxListener;

//
// Manages the string values in the combo boxes of an applet:
// each keeps showing the item last picked from its list.
//

public class MkComboBoxManager implements JCComboBoxListener
{
	public MkComboBoxManager (Applet applet)
	{
		manage (applet);
	}
	
	void manage (Container container)
	{
		for (Component component : container.getComponents ()) {
			if (component instanceof JCComboBox) {
				((JCComboBox) component).addComboBoxListener (this);
			} else if (component instanceof Container) {
				manage ((Container) component);
			}
		}
	}
	
	public void comboBoxListDisplayBegin (JCComboBoxEvent event)
	{
	}
	
	public void comboBoxListDisplayEnd (JCComboBoxEvent event)
	{
		JCComboBox comboBox = (JCComboBox) event.getSource ();
		comboBox.setText (comboBox.getSelectedItem ());
	}
}
