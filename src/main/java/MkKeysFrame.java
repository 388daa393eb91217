import java.applet.Applet;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;

//
// A window of read-only text: the keys to an applet.
//

public class MkKeysFrame extends Frame
{
	TextArea textArea = new TextArea ("", 20, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
	
	public MkKeysFrame (String title)
	{
		super (title);
		textArea.setEditable (false);
		add (textArea);
		addWindowListener (new WindowAdapter ()
		{
			public void windowClosing (WindowEvent event)
			{
				setVisible (false);
			}
		});
		setSize (520, 400);
	}
	
	/** Shows the text at path, read through the applet's class loader. */
	public void openFile (Applet applet, String path)
	{
		try (InputStream in = applet.getClass ().getClassLoader ().getResourceAsStream (path)) {
			textArea.setText (new String (in.readAllBytes (), "UTF-8"));
		} catch (Exception e) {
			textArea.setText ("Cannot read " + path + ".");
		}
	}
}
