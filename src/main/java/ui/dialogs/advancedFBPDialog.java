package ui.dialogs;

import fbp.FBP;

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

import ui.FBP_GUI;

/**
 * Advanced FBP Dialog
 * 
 */
public class advancedFBPDialog extends JDialog implements ActionListener
	{
	// Main panel
	JPanel main;
	JPanel fbpFilter;
	JPanel fbpBackProjection;
	JPanel fbpOther;

	// Filtering
	JLabel		fbpCutOff;
	JLabel		fbpOrder;
	JLabel		fbpXoffset;
	JLabel		fbpYoffset;
	JTextField 	fbpValueCutOff;
	JTextField 	fbpValueOrder;
	JTextField 	fbpValueXoffset;
	JTextField 	fbpValueYoffset;

	// Backprojection
	ButtonGroup opAllowedValues;


	// Parent GUI
	FBP_GUI parent;

	/**
	 * Constructor
	 */
	public advancedFBPDialog (Frame parentFrame, FBP_GUI invoker)
    	{
		// Call super
		super(parentFrame ,true);
		// Reference back to parent
		parent = invoker;

		// Set title of the dialog's window
		this.setTitle("Advanced FBP Options");

		// Create main panel
		main		=new JPanel	();
		fbpFilter		=new JPanel	();
		fbpBackProjection		=new JPanel	();
		fbpOther	    =new JPanel	();

		// Filtering
		fbpCutOff		=new JLabel	("Cut-Off Frequency");
		fbpOrder		=new JLabel	("Butterworth Filter Order");
		fbpXoffset		=new JLabel	("Image x-axis offset");
		fbpYoffset		=new JLabel	("Image y-axis offset");
		// The fields are seeded from the parent's values once, here. Later, showDialog refreshes
		// only the cut-off and order text, so the offset fields keep whatever was last entered.
		fbpValueCutOff	=new JTextField(""+parent.cutOffFreq);
		fbpValueOrder	=new JTextField(""+parent.butterworthOrder);
		fbpValueXoffset	=new JTextField(""+parent.xOffset);
		fbpValueYoffset	=new JTextField(""+parent.yOffset);
		
		// Hide the Butterworth filter related options until shown
		fbpOrder.setVisible(false);
		// Hidden by default. showDialog shows them only when the Butterworth filter is selected.
		fbpValueOrder.setVisible(false);

		// Titled borders for the panel
		fbpFilter.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder("Filter Settings"),
					BorderFactory.createEmptyBorder(0,0,4,4)));
		fbpBackProjection.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder("Backprojection Settings"),
					BorderFactory.createEmptyBorder(0,0,4,4)));
		fbpOther.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder("Other Settings"),
					BorderFactory.createEmptyBorder(0,0,4,4)));

		// Set layout manager for main panel
		main.setLayout( new BoxLayout(main,BoxLayout.PAGE_AXIS ));

		// Back-projection - allowable values radio buttons
		JRadioButton rb_pos = new JRadioButton("Allow positive values only");
		rb_pos.setMnemonic(KeyEvent.VK_C);
		rb_pos.setActionCommand("pos");
		// setSelected fires no action event, so setAllowedValues is not called until the user
		// clicks a button.
		rb_pos.setSelected(true);
		rb_pos.addActionListener(this);
		
		JRadioButton rb_neg = new JRadioButton("Allow negative values only");
		rb_neg.setMnemonic(KeyEvent.VK_D);
		rb_neg.setActionCommand("neg");
		rb_neg.addActionListener(this);

		JRadioButton rb_all = new JRadioButton("Allow all values");
		rb_all.setMnemonic(KeyEvent.VK_E);
		rb_all.setActionCommand("all");
		rb_all.addActionListener(this);

		//Group the radio buttons.
		opAllowedValues = new ButtonGroup();
		// The group keeps the three choices mutually exclusive.
		opAllowedValues.add(rb_pos);
		opAllowedValues.add(rb_neg);
		opAllowedValues.add(rb_all);

		// Filter settings
		fbpFilter.add(fbpCutOff			);
		fbpFilter.add(fbpValueCutOff	);
		fbpFilter.add(fbpOrder			);
		fbpFilter.add(fbpValueOrder	    );
		// Set Label/value sizes
		fbpCutOff			.setPreferredSize( new Dimension( 120,22 ) );
		fbpOrder			.setPreferredSize( new Dimension( 120,22 ) );
		fbpValueCutOff		.setPreferredSize( new Dimension( 50,22 ) );
		fbpValueOrder		.setPreferredSize( new Dimension( 50,22 ) );
		

		// Backprojection settings
		JPanel radioPanel=new JPanel();
		// Zero rows with one column stacks the buttons vertically, adding rows as needed.
		radioPanel.setLayout(new GridLayout(0,1));
		radioPanel.setPreferredSize( new Dimension( 220,60 ) );
		radioPanel.add(rb_pos);
		radioPanel.add(rb_neg);
		radioPanel.add(rb_all);
		fbpBackProjection.add(radioPanel);

		// Other settings
		fbpOther.add(fbpXoffset		);
		fbpOther.add(fbpValueXoffset);
		fbpOther.add(fbpYoffset		);
		fbpOther.add(fbpValueYoffset);
		// Set Label/value sizes
		fbpXoffset.setPreferredSize( new Dimension( 120,22 ) );
		fbpYoffset.setPreferredSize( new Dimension( 120,22 ) );
		fbpValueXoffset .setPreferredSize( new Dimension( 50,22 ) );
		fbpValueYoffset	.setPreferredSize( new Dimension( 50,22 ) );

		// Add sub-panels to main panel
		main.add(fbpFilter);
		main.add(fbpBackProjection);
		main.add(fbpOther);

		// Set main panel as content pane
		setContentPane(main);

		// Make sure that a windowCLosing event gets triggered
        setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
		// Closing the window is the only place where the typed values are copied back to the
		// parent. Editing a field has no effect until then.
		addWindowListener(
			new WindowAdapter()
				{
				public void windowClosing(WindowEvent evt)
					{
					// Get filter settings!
					try
						{
						// When parsing fails, the default is written both to the parent and to the
						// field. The field then shows the value actually used, here a cut-off of
						// 0.0.
						parent.cutOffFreq = Double.parseDouble(fbpValueCutOff.getText());
						}	
					catch(NumberFormatException e)
						{
						System.err.println("*** Warning : None numerical value for Cut-Off Frequency, default used");
						fbpValueCutOff.setText("0.0");
						parent.cutOffFreq = 0;
						}
					try
						{
						// The order is parsed even while its field is hidden. It then holds the
						// last value shown, or 2.0 after a failed parse.
						parent.butterworthOrder = Double.parseDouble(fbpValueOrder.getText());
						}
					catch(NumberFormatException e)
						{
						System.err.println("*** Warning : None numerical value for Buterworth filter's Order, default used");
						fbpValueOrder.setText("2.0");
						parent.butterworthOrder = 2.0;
						}
					// Hide Window!
					setVisible( false );
					// Image offsets
					try
						{
						parent.xOffset = Double.parseDouble(fbpValueXoffset.getText());
						}	
					catch(NumberFormatException e)
						{
						System.err.println("*** Warning : None numerical value for x-offset, default used");
						fbpValueXoffset.setText("0.0");
						parent.xOffset = 0;
						}
					try
						{
						parent.yOffset = Double.parseDouble(fbpValueYoffset.getText());
						}
					catch(NumberFormatException e)
						{
						System.err.println("*** Warning : None numerical value for y-offset, default used");
						fbpValueYoffset.setText("0.0");
						parent.yOffset = 0;
						}
					}
				}
			);
		}

	/**
	 * Show dialog
	 */
	public void showDialog()
		{
		// Adjust the display to the current filter choice
		if (parent.fbpFilterType.getSelectedIndex() == FBP.BUTTERWORTH)
			{
			// Butterworth, so display Order 
			fbpOrder.setVisible(true);
			fbpValueOrder.setVisible(true);
			// The order text is refreshed only for Butterworth. Otherwise the hidden field keeps
			// its previous text.
			fbpValueOrder.setText(""+parent.butterworthOrder);
			}
		else
			{
			// Not Butterworth, so supress Order display
			fbpOrder.setVisible(false);
			fbpValueOrder.setVisible(false);
			}
		// Set cut off value
		fbpValueCutOff.setText(""+parent.cutOffFreq);
		// Make visible
		this.setVisible(true);
		}

	/**
	 * Action Listener
	 */
	public void actionPerformed(ActionEvent evt  )
		{
		// Back-projection allowable values selected
		String cmd = evt.getActionCommand();
		// Each action command maps to a code passed to the first FBP object only. Any other command
		// changes nothing.
		if ("pos".equals(cmd))
			{
			parent.objFBP[0].setAllowedValues( FBP.ALLOW_POSITIVE_ONLY );
			}
		if ("neg".equals(cmd)) 
			{
			parent.objFBP[0].setAllowedValues( FBP.ALLOW_NEGATIVE_ONLY );
			}
		if ("all".equals(cmd)) 
			{
			parent.objFBP[0].setAllowedValues( FBP.ALLOW_ALL );
			}
		}
	}
