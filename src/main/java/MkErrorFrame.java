/*
 * Builds a window with the message centred above an OK button, and shows it at once; pressing OK
 * or closing the window disposes it, so a caller only constructs one.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//
// A small window that shows an error message until it is closed.
//

public class MkErrorFrame extends Frame implements ActionListener
{
	public MkErrorFrame (String message)
	{
		super ("Error");
		add (new Label (message, Label.CENTER), BorderLayout.CENTER);
		Panel buttonPanel = new Panel ();
		Button okButton = new Button ("OK");
		okButton.addActionListener (this);
		buttonPanel.add (okButton);
		add (buttonPanel, BorderLayout.SOUTH);
		// An AWT Frame ignores its close box unless a listener acts, so this listener disposes the
		// window.
		addWindowListener (new WindowAdapter ()
		{
			public void windowClosing (WindowEvent event)
			{
				dispose ();
			}
		});
		setSize (400, 120);
		// With null, the window is centred on the screen.
		setLocationRelativeTo (null);
		setVisible (true);
	}
	
	public void actionPerformed (ActionEvent event)
	{
		dispose ();
	}
}
