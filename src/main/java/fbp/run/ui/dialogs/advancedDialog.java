package fbp.run.ui.dialogs;

import fbp.fbp_algorithm;
import fbp.run.ui.GUI;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A dialog class which is used to set the advanced FBP options
 * of filter, image or pixel offsets, and the backprojection
 * operation.
 *
 * @see GUI
 **************************************************
 */
public class advancedDialog extends JDialog implements ActionListener {

  /** Main dialog panel */
  JPanel main;

  /** Filter option panel */
  JPanel fbpFilter;
  /** backprojection option panel */
  JPanel fbpBackProjection;
  /** Other option panel */
  JPanel fbpOther;

  /** Filter cut-off frequency */
  JLabel fbpCutOff;
  /** Butterworth filter order */
  JLabel fbpOrder;
  /** Image x-axis offset */
  JLabel fbpXoffset;
  /** image y-axis offset */
  JLabel fbpYoffset;

  /** Field to hold cut-off frequency */
  JTextField fbpValueCutOff;
  /** Field to hold butterworth filter order */
  JTextField fbpValueOrder;
  /** Field to hold image x-axis offset */
  JTextField fbpValueXoffset;
  /** Field to hold image y-axis offset */
  JTextField fbpValueYoffset;

  /** Button group for which values the backprojection allows */
  ButtonGroup opAllowedValues;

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
  public advancedDialog(Frame aFrame, GUI pparent) {
    // Modal, so showDialog blocks until the closing handler hides the dialog. The text fields are
    // seeded from the GUI once, here, so its cut-off, order and offsets must be set before
    // construction.
    super(aFrame, true);

    parent = pparent;

    setTitle("Advanced FBP Options");
    main = new JPanel();

    // Create option panels
    fbpFilter = new JPanel();
    fbpBackProjection = new JPanel();
    fbpOther = new JPanel();

    // Set label defaults
    fbpCutOff = new JLabel("Cut-Off Frequency");
    fbpOrder = new JLabel("Butterworth Filter Order");
    fbpXoffset = new JLabel("Image x-axis offset");
    fbpYoffset = new JLabel("Image y-axis offset");

    // Set text field defaults
    fbpValueCutOff = new JTextField("" + parent.cutOffFreq);
    fbpValueOrder = new JTextField("" + parent.butterworthOrder);
    fbpValueXoffset = new JTextField("" + parent.xOffset);
    fbpValueYoffset = new JTextField("" + parent.yOffset);

    // Hide Butterworth order components until needed
    fbpOrder.setVisible(false);
    // showDialog decides the visibility of these two each time it opens, by checking for the
    // Butterworth filter entry.
    fbpValueOrder.setVisible(false);

    // Set panel title
    fbpFilter.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Filter Settings"),
        BorderFactory.createEmptyBorder(0, 0, 4, 4)));
    fbpBackProjection.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
        "Backprojection Settings"), BorderFactory.createEmptyBorder(0, 0, 4, 4)));
    fbpOther.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Other Settings"),
        BorderFactory.createEmptyBorder(0, 0, 4, 4)));

    // Set main layout
    main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));

    // Create positive radio button
    JRadioButton posButton = new JRadioButton("Allow positive values only");
    posButton.setMnemonic(KeyEvent.VK_C);
    posButton.setActionCommand("pos");
    // This only marks the button as selected; setAllowedValues runs only when a button fires its
    // action, so the FBP setting stays unchanged until the user clicks one.
    posButton.setSelected(true);
    posButton.addActionListener(this);

    // Create negative radio button
    JRadioButton negButton = new JRadioButton("Allow negative values only");
    negButton.setMnemonic(KeyEvent.VK_D);
    negButton.setActionCommand("neg");
    negButton.addActionListener(this);

    // Create all value radio button
    JRadioButton allButton = new JRadioButton("Allow all values");
    allButton.setMnemonic(KeyEvent.VK_E);
    allButton.setActionCommand("all");
    allButton.addActionListener(this);

    // Create group and add radio button
    opAllowedValues = new ButtonGroup();
    // The group keeps exactly one of the three buttons selected.
    opAllowedValues.add(posButton);
    opAllowedValues.add(negButton);
    opAllowedValues.add(allButton);

    // Filter Panel
    fbpFilter.add(fbpCutOff);
    fbpFilter.add(fbpValueCutOff);
    fbpFilter.add(fbpOrder);
    fbpFilter.add(fbpValueOrder);
    // Fixed sizes keep each label and field pair aligned; the offset panel uses the same sizes.
    fbpCutOff.setPreferredSize(new Dimension(120, 22));
    fbpOrder.setPreferredSize(new Dimension(120, 22));
    fbpValueCutOff.setPreferredSize(new Dimension(50, 22));
    fbpValueOrder.setPreferredSize(new Dimension(50, 22));

    // Backprojection Panel
    JPanel radioPanel = new JPanel(new GridLayout(0, 1));
    radioPanel.setPreferredSize(new Dimension(220, 60));
    radioPanel.add(posButton);
    radioPanel.add(negButton);
    radioPanel.add(allButton);
    fbpBackProjection.add(radioPanel);

    // Other image options
    fbpOther.add(fbpXoffset);
    fbpOther.add(fbpValueXoffset);
    fbpOther.add(fbpYoffset);
    fbpOther.add(fbpValueYoffset);
    fbpXoffset.setPreferredSize(new Dimension(120, 22));
    fbpYoffset.setPreferredSize(new Dimension(120, 22));
    fbpValueXoffset.setPreferredSize(new Dimension(50, 22));
    fbpValueYoffset.setPreferredSize(new Dimension(50, 22));

    // Add layout componentes
    main.add(fbpFilter);
    main.add(fbpBackProjection);
    main.add(fbpOther);
    setContentPane(main);

    // Close window cleanly
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
                             public void windowClosing(WindowEvent we)
                             {
                               // Reset values if non-numeric value was entered
                               try {
                                 // parseDouble trims whitespace and accepts "NaN" and "Infinity".
                                 // Empty text or text like "abc" throws, which sets the cut-off to
                                 // 0 and shows "0.0".
                                 parent.cutOffFreq = Double.parseDouble(fbpValueCutOff.getText());
                               } catch (NumberFormatException e) {
                                 System.err.println("*** Warning : None numerical value for Cut-Off Frequency, default used");
                                 fbpValueCutOff.setText("0.0");
                                 parent.cutOffFreq = 0;
                               }

                               // Reset values if non-numeric value was entered
                               try {
                                 // The order is parsed even while its field is hidden, so its last
                                 // text is written back unchanged; unparsable text falls back to
                                 // 2.
                                 parent.butterworthOrder = Double.parseDouble(fbpValueOrder.getText());
                               } catch (NumberFormatException e) {
                                 System.err.println("*** Warning : None numerical value for Buterworth filter's Order, default used");
                                 fbpValueOrder.setText("2.0");
                                 parent.butterworthOrder = 2;
                               }
                               setVisible(false);

                               // Reset values if non-numeric value was entered
                               try {
                                 // Offsets fall back to 0. showDialog never refreshes these
                                 // fields, so they keep the last typed text.
                                 parent.xOffset = Double.parseDouble(fbpValueXoffset.getText());
                               } catch (NumberFormatException e) {
                                 System.err.println("*** Warning : None numerical value for x-offset, default used");
                                 fbpValueXoffset.setText("0.0");
                                 parent.xOffset = 0;
                               }

                               // Reset values if non-numeric value was entered
                               try {
                                 parent.yOffset = Double.parseDouble(fbpValueYoffset.getText());
                               } catch (NumberFormatException e) {
                                 System.err.println("*** Warning : None numerical value for y-offset, default used");
                                 fbpValueYoffset.setText("0.0");
                                 parent.yOffset = 0;
                               }

                             }
                           });
  }

  /** Show the dialog and set/unset relevant options */
  public void showDialog() {

    // If is Butterworth filter option
    if (parent.fbpFilterType.getSelectedIndex() == fbp_algorithm.BUTTERWORTH) {
      fbpOrder.setVisible(true);
      fbpValueOrder.setVisible(true);
      // The order field is refreshed only in this branch; otherwise it keeps its old text, which
      // is parsed back on close.
      fbpValueOrder.setText("" + parent.butterworthOrder);
    } else {
      fbpOrder.setVisible(false);
      fbpValueOrder.setVisible(false);
    }

    // The cut-off is reloaded from the GUI each time, so unsaved text is replaced, for example 0.5
    // shows as "0.5".
    fbpValueCutOff.setText("" + parent.cutOffFreq);

    setVisible(true);
  }

  /**
   * The choice applies at once, and only to objFBP[0].
   */
  public void actionPerformed(ActionEvent e) {
    String action = e.getActionCommand();

    if ("pos".equals(action))
      parent.objFBP[0].setAllowedValues(fbp_algorithm.ALLOW_POSITIVE_ONLY);

    if ("neg".equals(action))
      parent.objFBP[0].setAllowedValues(fbp_algorithm.ALLOW_NEGATIVE_ONLY);

    if ("all".equals(action))
      parent.objFBP[0].setAllowedValues(fbp_algorithm.ALLOW_ALL);

  }

}
