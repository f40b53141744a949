package fbp.run.ui.dialogs;

import fbp.run.ui.GUI;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog that is used to print the <code>About</code>
 * details.
 **
 * @see GUI
 **************************************************
 */
public class aboutDialog extends JDialog implements ActionListener {

  /** Reference to the GUI */
  GUI parent;

  /**
   * Construct the dialog.
   *
   * @param aFrame
   *          the <code>Applet/Application</code> frame
   * @param pparent
   *          pointer to the <code>GUI</code>
   */
  public aboutDialog(Frame aFrame, GUI pparent) {
    // Modal, so showDialog blocks the caller until the window is closed.
    super(aFrame, true);
    parent = pparent;
    setTitle("About FBP");

    JPanel main = new JPanel();

    // The version is read once, here, from objFBP[0], which must already exist; a later version
    // change is not reflected.
    JLabel about = new JLabel("<html><b>FBP v " + parent.objFBP[0].getVersion() + "</b><br>" +
                              "Author : Jane Doe<br>" +
                              "Email : <a href=mailto:jdoe@mail.example>jdoe@mail.example</a>");
    main.add(about);

    setContentPane(main);

    // Closing only hides the dialog, so the same instance can be shown again.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
                             public void windowClosing(WindowEvent we)
                             {setVisible(false);

                             }
                           });
  }

  public void actionPerformed(ActionEvent e) {}

  /** Show the dialog */
  public void showDialog() {
    this.setVisible(true);
  }
}
