package ui.dialogs;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.FBP_GUI;

/**
 * about Dialog
 *
 */
public class aboutDialog extends JDialog implements ActionListener
	{
	// Parent GUI
	FBP_GUI parent;

	/**
	 * Constructor
	 */
	public aboutDialog (Frame parentFrame, FBP_GUI invoker)
    	{
		// Call super
		super(parentFrame ,true);
		// Reference back to parent
		parent = invoker;
		// Set title of the dialog's window
		this.setTitle("About FBP");
		// Main panel
		JPanel container = new JPanel();
		// The version comes from the parent's first FBP object when the dialog is built, so
		// parent.objFBP must already hold at least one element.
		container.add(new JLabel("<html><b>FBP v "+
								 parent.objFBP[0].getVersion()+
								 "</b><br>Author : Jane Doe" +
								 "<br>Email : <a href=mailto:jdoe@mail.example>jdoe@mail.example</a>"));
		setContentPane(container);
		// Make sure that a windowCLosing event gets triggered
        setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
		// Closing only hides the dialog, so the same instance and its label can be shown again
		// through showDialog.
		addWindowListener(
			new WindowAdapter()
				{
				public void windowClosing(WindowEvent evt)
					{
					// Hide Window!
					setVisible( false );
					}
				}
			);
		}

	/**
	 * Action Listener
	 */
	public void actionPerformed(ActionEvent evt  )
		{
		}

	/**
	 * Show dialog
	 */
	public void showDialog()
		{
		// The dialog is modal, so this call blocks until the window is hidden.
		this.setVisible(true);
		}
	}
