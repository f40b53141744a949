/*
 * Builds the Swing window for filtered back projection and sends every button and menu event
 * through one actionPerformed dispatcher keyed on action command strings. A load replaces the
 * array of fbp_algorithm objects with one per chosen sinogram file. Run then starts a worker
 * thread that configures, filters and back-projects each data set in turn, tracks a shared minimum
 * and maximum, and counts finished images in totalLength. The index current, totalLength, scale
 * and the min/max pair are shared by the browsing, colour map and save paths, which read
 * objFBP[current] or the first totalLength entries. Controls are enabled and disabled so that
 * saving and browsing wait for a finished run.
 */
package fbp.run.ui;

import fbp.fbp_algorithm;
import fbp.filters.filter_butterworth;
import fbp.run.ui.dialogs.aboutDialog;
import fbp.run.ui.dialogs.advancedDialog;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
* The GUI (Graphical User Interface) class is for creating and handling events
* in the graphical user interface.
**/
public class GUI implements ActionListener{
    /** Direct access to the FBP algorithm **/
    public fbp_algorithm[] objFBP;

    /** Names of filter types **/
    final static String[] filterStrings = { " None", " Ramp", " Shepp-Logan", " Cosine & Ramp", " Hann & Ramp", " Hamming & Ramp", " Butterworth & Ramp" };

    /** Names of interpolation types **/
    final static String[] interpStrings = { " Nearest Neighbour", " Linear", " Cosine", " Cubic", " Cubic Spline" };

    /** String storing the path to the colourmap directory **/
    String pathToColourMap = System.getProperty("user.dir") + System.getProperty("file.separator");

    /** String storing the path to the data directory **/
    String pathToData = System.getProperty("user.dir") + System.getProperty("file.separator");

    /** String storing the last path for saving data **/
    String pathToSave = System.getProperty("user.dir") + System.getProperty("file.separator");

    /** Colour map file path and name **/
    String colourMapFile = "";
    /**
     * Holds the file name of the last colour map that loaded, shown in the output label when a
     * later load applies colourMapFile again.
     */
    String colourMapName = "";

    // components
    JFrame frame;
    /**
     * topPanel is a two-column grid with mainPanel on the left and the image panel on the right;
     * mainPanel stacks the input, FBP and output panels.
     */
    JPanel topPanel, mainPanel;
    /**
     * Both dialogs are built once in the constructor with a reference to this GUI; after that they
     * are only repositioned and shown.
     */
    advancedDialog FBPdialog;
    aboutDialog aboutDial;

    /** Index of the reconstruction currently being shown. **/
    int current = -1;

    /** Total techniques reconstructed in this session. **/
    int totalLength = -1;

    /** Runtime of FBP in ms. **/
    long runtime;

    /**
     * Running extremes over every image of the latest run. They are reset to these starting values
     * at each run so the first image always replaces them, and they give the common range used
     * when scale is 1.
     */
    double minValue = 1e9, maxValue = -1e9;

    /** Scale of images when shown or saved to PNG
    * 1 := use same scale for all images.
    * 0 := use individual scale for each image.
    **/
    int scale = 0;

    /** Stop FBP algorithm if true. **/
    volatile boolean stopped = false;
    /**
     * A cut-off of 0.0 is never passed to the filter. The Butterworth order is applied only when
     * filter index fbp_algorithm.BUTTERWORTH is selected.
     */
    public double cutOffFreq = 0.0, butterworthOrder = 2.0;
    /**
     * Passed to setXOffset and setYOffset of every data set at each run. They are public and
     * separate from the centre of rotation offsets read from the x-offset and y-offset text
     * fields.
     */
    public double xOffset = 0.0, yOffset = 0.0;
    // ---------- //
    // menu items //
    // ---------- //
    public JMenu fileMenu, helpMenu, viewMenu;
    /**
     * Menu items share action commands with the matching buttons, so both reach the same branch of
     * actionPerformed.
     */
    public JMenuBar FBPmenuBar;
    public JMenuItem loadMenuItem, loadMidasMenuItem, saveMenuItem, saveallMenuItem;
    public JMenuItem adFBPMenuItem, exitMenuItem;
    public JMenuItem helpMenuItem, aboutMenuItem;
    /**
     * Toggling this item sends "scale", which flips the scale field between 0 and 1.
     */
    public JCheckBoxMenuItem scaleRelItem;

    // --------------- //
    // input component //
    // --------------- //
    public JPanel inputPanel;
    /**
     * Shows the chosen file name, or a count when several files were loaded.
     */
    public JLabel ipInputPath;
    /**
     * Both load buttons stay disabled while a run is in progress.
     */
    public JButton ipLoad, ipLoadMidas;

    // ----------- //
    // fbp options //
    // ----------- //
    public JPanel fbpPanel;
    /**
     * fbpSub1 holds the filter and interpolation choices plus Run; fbpSub2 holds the size, offset
     * and zoom fields.
     */
    public JPanel fbpSub1, fbpSub2;
    public JLabel fbpFilter, fbpInterpolation, fbpImageX, fbpImageY, fbpOffsetX, fbpOffsetY, fbpZoom;
    /**
     * Doubles as the Stop button: during a run its label and action command become "Stop" and
     * "stop", and both are restored when the run ends.
     */
    public JButton fbpRun;
    /**
     * The selected index of each combo box is passed straight to fbp_algorithm, so the order of
     * filterStrings and interpStrings must match the codes it expects.
     */
    public JComboBox fbpFilterType, fbpInterpolationType;
    /**
     * Parsed again for every data set at each run; an unparsable entry is replaced in the field by
     * its default.
     */
    public JTextField fbpValueImageX, fbpValueImageY, fbpValueOffsetX, fbpValueOffsetY, fbpValueZoom;

    // -------------- //
    // output options //
    // -------------- //
    public JPanel outputPanel;
    public JLabel opColourMap;
    public JButton opSave, opSaveAll, opBrowse;
    /**
     * The selection's action command (PNG, BIN, CSV or SURFER) picks the writer in save and
     * saveAll. PNG is selected at start, so a selection always exists.
     */
    public ButtonGroup opOutputType;

    // ---------- //
    // image list //
    // ---------- //
    public JPanel imagePanel;
    /**
     * imagePropertiesLabel holds fixed row names; imagePropertiesValues is rewritten with the
     * title, projections, positions and run time of the shown image.
     */
    public JLabel imageLabel, imagePropertiesLabel, imagePropertiesValues;
    public JButton next, prev;
    /**
     * A blank 256 by 256 placeholder, shown before any run.
     */
    public BufferedImage fbp_image;
    public ImageIcon icon;
    /**
     * Kept so its title can be rewritten with the position of the shown image, as in
     * "Reconstructed Image (2 of 3)".
     */
    public TitledBorder titleOuput;

    /**
    * Constructor.
    **/
    public GUI(JFrame oFrame){
	// Starts with one empty data set, so objFBP is never null and setUp can read a version from
	// it.
	objFBP = new fbp_algorithm[1];
	objFBP[0] = new fbp_algorithm();
	// frame must be assigned and the four sub-panels created before setUp, because setUp sets the
	// frame title and menu bar and fills those panels.
	frame = oFrame;
	mainPanel = new JPanel();
	imagePanel = new JPanel();
	inputPanel = new JPanel();
	// The two-column grid puts fbpSub1 beside fbpSub2.
	fbpPanel = new JPanel(new GridLayout(0, 2));
	outputPanel = new JPanel();
	setUp();
	topPanel = new JPanel();
	topPanel.setLayout(new GridLayout(0, 2));
	topPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	topPanel.add(mainPanel);
	topPanel.add(imagePanel);
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
	mainPanel.add(inputPanel);
	mainPanel.add(fbpPanel);
	mainPanel.add(outputPanel);
	// The dialogs receive this GUI instance and get fixed, non-resizable sizes.
	FBPdialog = new advancedDialog(frame, this);
	FBPdialog.setSize(240, 340);
	FBPdialog.setResizable(false);
	aboutDial = new aboutDialog(frame, this);
	aboutDial.setSize(180, 100);
	aboutDial.setResizable(false);
    }

    /**
     * Returns the two-column panel holding the whole interface, for the caller to place in the
     * frame.
     */
    public JPanel getTopPanel(){ return topPanel; }

    /**
    * Builds the menu bar and the panels.
    **/
    private void setUp(){
	// The title shows the version reported by the initial data set.
	frame.setTitle("FBP v "+objFBP[0].getVersion()+"b");

	// -------------- //
	// Build top menu //
	// -------------- //

	// define menu and menu items
	FBPmenuBar = new JMenuBar();
	fileMenu = new JMenu("File");
	fileMenu.setMnemonic(KeyEvent.VK_F);
	FBPmenuBar.add(fileMenu);
	loadMenuItem = new JMenuItem("Load from CSV", KeyEvent.VK_L);
	// Alt plus L, I, S and A reach the load and save items from the keyboard.
	loadMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK));
	loadMenuItem.setActionCommand("load");
	loadMenuItem.addActionListener(this);
	fileMenu.add(loadMenuItem);
	loadMidasMenuItem = new JMenuItem("Load from MIDAS", KeyEvent.VK_I);
	loadMidasMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK));
	loadMidasMenuItem.setActionCommand("loadMidas");
	loadMidasMenuItem.addActionListener(this);
	fileMenu.add(loadMidasMenuItem);
	fileMenu.addSeparator();
	saveMenuItem = new JMenuItem("Save", KeyEvent.VK_S);
	saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
	saveMenuItem.setActionCommand("save");
	saveMenuItem.addActionListener(this);
	// The save entries start disabled and are enabled only after a run completes.
	saveMenuItem.setEnabled(false);
	fileMenu.add(saveMenuItem);
	saveallMenuItem = new JMenuItem("Save All", KeyEvent.VK_A);
	saveallMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
	saveallMenuItem.setActionCommand("saveall");
	saveallMenuItem.addActionListener(this);
	saveallMenuItem.setEnabled(false);
	fileMenu.add(saveallMenuItem);
	fileMenu.addSeparator();
	adFBPMenuItem = new JMenuItem("Advanced FBP Options", KeyEvent.VK_F);
	adFBPMenuItem.setActionCommand("adDialog");
	adFBPMenuItem.addActionListener(this);
	fileMenu.add(adFBPMenuItem);
	fileMenu.addSeparator();
	exitMenuItem = new JMenuItem("Exit", KeyEvent.VK_X);
	exitMenuItem.setActionCommand("exit");
	exitMenuItem.addActionListener(this);
	fileMenu.add(exitMenuItem);

	viewMenu = new JMenu("View");
	viewMenu.setMnemonic(KeyEvent.VK_V);
	FBPmenuBar.add(viewMenu);
	scaleRelItem = new JCheckBoxMenuItem("Scale Images Relative");
	scaleRelItem.setActionCommand("scale");
	scaleRelItem.addActionListener(this);
	viewMenu.add(scaleRelItem);

	helpMenu = new JMenu("Help");
	helpMenu.setMnemonic(KeyEvent.VK_H);
	FBPmenuBar.add(helpMenu);
	helpMenuItem = new JMenuItem("Contents and Index", KeyEvent.VK_C);
	// This item has no listener and stays disabled.
	helpMenuItem.setEnabled(false);
	helpMenu.add(helpMenuItem);
	helpMenu.addSeparator();
	aboutMenuItem = new JMenuItem("About FBP", KeyEvent.VK_A);
	aboutMenuItem.setActionCommand("aboutDialog");
	aboutMenuItem.addActionListener(this);
	helpMenu.add(aboutMenuItem);
	frame.setJMenuBar(FBPmenuBar);

	// ---------------------// FIRST --> load input data  //
	inputPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("1. Load Sinogram Data"), BorderFactory.createEmptyBorder(0,0,4,4)) );
	inputPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 10));
	inputPanel.setPreferredSize(new Dimension(240, 30));
	ipInputPath = new JLabel("<html>File : <b>No data file currently selected!</b></html>");
	ipLoad = new JButton("Load from CSV");
	ipLoadMidas = new JButton("Load from MIDAS");
	ipInputPath.setPreferredSize(new Dimension(270, 16));
	ipLoad.setPreferredSize(new Dimension(120, 22));
	ipLoadMidas.setPreferredSize(new Dimension(120, 22));
	ipLoad.setMnemonic('L');	// setting button hotkey as ALT+<key>
	inputPanel.add(ipInputPath);
	inputPanel.add(ipLoad);
	inputPanel.add(ipLoadMidas);
	ipLoad.setActionCommand("load");
	ipLoad.addActionListener(this);
	ipLoadMidas.setActionCommand("loadMidas");
	ipLoadMidas.addActionListener(this);
	// ---------------------// SECOND -----> FBP features //
	fbpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("2. Run FBP algorithm"), BorderFactory.createEmptyBorder(0,0,4,4)) );
	fbpPanel.setPreferredSize(new Dimension(240, 90));
	fbpSub1   = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 5));
	fbpSub2   = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 5));
	fbpFilter = new JLabel("Filter");
	fbpInterpolation = new JLabel("Interpolation");
	fbpImageX = new JLabel("Image x-size");
	fbpImageY = new JLabel("Image y-size");
	fbpOffsetX = new JLabel("Rotation x-offset");
	fbpOffsetY = new JLabel("Rotation y-offset");
	fbpZoom = new JLabel("Zoom factor");
	fbpRun    = new JButton("Run");
	fbpValueImageX = new JTextField("256");
	fbpValueImageY = new JTextField("256");
	fbpValueOffsetX = new JTextField("0.0");
	fbpValueOffsetY = new JTextField("0.0");
	fbpValueZoom   = new JTextField("1.0");
	// set the defaults
	fbpFilterType = new JComboBox(filterStrings);
	fbpInterpolationType = new JComboBox(interpStrings);
	// The defaults use the fbp_algorithm constants as indices into the combo boxes.
	fbpFilterType.setSelectedIndex(fbp_algorithm.RAMP);
	fbpInterpolationType.setSelectedIndex(fbp_algorithm.LINEAR);
	// set the sizes
	fbpFilterType.setPreferredSize(new Dimension(130, 18));
	fbpInterpolationType.setPreferredSize(new Dimension(130, 18));
	fbpRun.setPreferredSize(new Dimension(110, 22));
	fbpValueImageX.setPreferredSize(new Dimension(40, 16));
	fbpValueImageY.setPreferredSize(new Dimension(40, 16));
	fbpValueZoom.setPreferredSize(new Dimension(40, 16));
	// set preferred sizes for labels
	fbpFilter.setPreferredSize(new Dimension(100, 16));
	fbpInterpolation.setPreferredSize(new Dimension(100, 16));
	fbpImageX.setPreferredSize(new Dimension(95, 16));
	fbpImageY.setPreferredSize(new Dimension(95, 16));
	fbpOffsetX.setPreferredSize(new Dimension(95, 16));
	fbpOffsetY.setPreferredSize(new Dimension(95, 16));
	fbpZoom.setPreferredSize(new Dimension(95, 16));
	// set preferred sizes for text values
	fbpValueImageX.setPreferredSize(new Dimension(40, 16));
	fbpValueImageY.setPreferredSize(new Dimension(40, 16));
	fbpValueOffsetX.setPreferredSize(new Dimension(40, 16));
	fbpValueOffsetY.setPreferredSize(new Dimension(40, 16));
	fbpValueZoom.setPreferredSize(new Dimension(40, 16));
	// add components
	fbpSub1.add(fbpFilter);
	fbpSub1.add(fbpFilterType);
	fbpSub1.add(fbpInterpolation);
	fbpSub1.add(fbpInterpolationType);
	fbpSub2.add(fbpImageX);
	fbpSub2.add(fbpValueImageX);
	fbpSub2.add(fbpImageY);
	fbpSub2.add(fbpValueImageY);
	fbpSub2.add(fbpOffsetX);
	fbpSub2.add(fbpValueOffsetX);
	fbpSub2.add(fbpOffsetY);
	fbpSub2.add(fbpValueOffsetY);
	fbpSub2.add(fbpZoom);
	fbpSub2.add(fbpValueZoom);
	fbpPanel.add(fbpSub1);
	fbpPanel.add(fbpSub2);
	fbpSub1.add(fbpRun);
	// add actions listeners
	fbpRun.setEnabled(false);
	fbpRun.setActionCommand("run");
	fbpRun.addActionListener(this);
	// ---------------------// THIRD ----> output data //
	outputPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("3. Output Options"), BorderFactory.createEmptyBorder(0,0,4,4)) );	// set the border and insets
	outputPanel.setPreferredSize(new Dimension(240, 85));
	outputPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 4, 5));
	opColourMap = new JLabel("<html>Colour map : <b>None - default grey scale</b></html>", JLabel.LEFT);
	opSave = new JButton("Save");
	opSaveAll = new JButton("Save All");
	opBrowse = new JButton("Colour Map");
	opColourMap.setPreferredSize(new Dimension(270, 16));
	opSave.setPreferredSize(new Dimension(90, 22));
	opSaveAll.setPreferredSize(new Dimension(90, 22));
	opBrowse.setPreferredSize(new Dimension(90, 22));
	JRadioButton pngButton = new JRadioButton("PNG Graphic file");
	pngButton.setMnemonic(KeyEvent.VK_B);
	pngButton.setActionCommand("PNG");
	pngButton.setSelected(true);
	JRadioButton binButton = new JRadioButton("Binary data file");
	binButton.setMnemonic(KeyEvent.VK_C);
	binButton.setActionCommand("BIN");
	JRadioButton csvButton = new JRadioButton("CSV ASCII file");
	csvButton.setMnemonic(KeyEvent.VK_D);
	csvButton.setActionCommand("CSV");
	JRadioButton surferButton = new JRadioButton("Surfer ASCII file");
	surferButton.setMnemonic(KeyEvent.VK_E);
	surferButton.setActionCommand("SURFER");
	opOutputType = new ButtonGroup();
	opOutputType.add(pngButton);
	opOutputType.add(binButton);
	opOutputType.add(csvButton);
	opOutputType.add(surferButton);
	JPanel radioPanel = new JPanel(new GridLayout(0, 1));
	radioPanel.setPreferredSize(new Dimension(200, 60));
	radioPanel.add(pngButton);
	radioPanel.add(binButton);
	radioPanel.add(csvButton);
	radioPanel.add(surferButton);
	outputPanel.add(opColourMap);
	outputPanel.add(radioPanel);
	outputPanel.add(opSave);
	outputPanel.add(opSaveAll);
	outputPanel.add(opBrowse);
	opBrowse.setEnabled(false);		// disabled unless image generated
	opBrowse.setActionCommand("colour_map");
	opBrowse.addActionListener(this);
	opSave.setEnabled(false);		// disabled unless image generated
	opSave.setActionCommand("save");
	opSave.addActionListener(this);
	opSaveAll.setEnabled(false);		// disabled unless image generated
	opSaveAll.setActionCommand("saveall");
	opSaveAll.addActionListener(this);
	// generate empty image with border
	titleOuput = BorderFactory.createTitledBorder("Reconstructed Image");
	imagePanel.setBorder(BorderFactory.createCompoundBorder(titleOuput, BorderFactory.createEmptyBorder(5,5,5,5)) );
	fbp_image = new BufferedImage(256, 256, BufferedImage.TYPE_3BYTE_BGR);
	icon = new ImageIcon(fbp_image);
	imageLabel = new JLabel(icon, JLabel.CENTER);
	imagePropertiesLabel = new JLabel("<html>Title :<br>Projections :<br>Positions :<br>Run time :</html>", JLabel.LEFT);
	imagePropertiesValues  = new JLabel("<html><b>-<br>-<br>-<br>-</b></html>", JLabel.LEFT);
	next = new JButton(">");
	prev = new JButton("<");
	// The arrows show only after a run that produced more than one image.
	next.setVisible(false);
	prev.setVisible(false);
	next.setActionCommand("next");
	next.addActionListener(this);
	prev.setActionCommand("prev");
	prev.addActionListener(this);
	// place items into panel
	imageLabel.setPreferredSize(new Dimension(256, 256));
	imagePropertiesLabel.setPreferredSize(new Dimension(70, 60));
	imagePropertiesValues.setPreferredSize(new Dimension(180, 60));
	imagePanel.add(imageLabel);
	imagePanel.add(imagePropertiesLabel);
	imagePanel.add(imagePropertiesValues);
	imagePanel.add(prev);
	imagePanel.add(next);
    }

    /**
    * Handles GUI events
    **/
    public void actionPerformed(ActionEvent e){
	// Every listener registered in setUp is this object, so each string below must match one given
	// to setActionCommand. Unknown commands are printed to standard output.
	String action = e.getActionCommand();

	// --------------- //
	// input component //
	// --------------- //

	// load sinogram data from CSV file
	if ("load".equals(action)){ loadCSVData(); }
	// load sinogram data from MIDAS
	else if ("loadMidas".equals(action)){ loadMidasData(); }
	// ----------------- //
	// output components //
	// ----------------- //
	// load colour map
	else if ("colour_map".equals(action)){ loadColourMap(); }
	// run the fbp algorithm
	else if ("run".equals(action)){ runFBP(); }
	// stop the fbp algorithm
	else if ("stop".equals(action)){ stopped = true; }
	// show advanced FBP dialog
	else if ("adDialog".equals(action)){ showDialogAdvancedFBP(); }
	// show the about FBP dialog
	else if ("aboutDialog".equals(action)){ showAboutDialog(); }
	// save the output of FBP
	else if ("save".equals(action)){ save(); }
	// save all images FBP
	else if ("saveall".equals(action)){ saveAll(); }
	// exit FBP algorithm
	else if ("exit".equals(action)){ exit(); }
	// Toggle Button for NEXT image
	else if ("next".equals(action)){
	    // Advances with wrap-around over the reconstructed images only. For example, with
	    // totalLength 3, current 2 becomes 3 and then 0.
	    current++;
	    if (current >= totalLength){ current = 0; }
	    // The run time shown is the total time of the whole run, not of this image.
	    imagePropertiesValues.setText("<html><b>"+objFBP[current].getTitle()+"<br>"+objFBP[current].getNumberOfProjections()+"<br>"+objFBP[current].getNumberOfPositions()+"<br>"+(runtime)+" ms</b></html>");
	    titleOuput.setTitle("Reconstructed Image ("+(current+1)+" of "+ totalLength +")");
	    try{
		// With scale 1 the image is mapped with the run's shared minimum and maximum, so
		// intensities compare across images; with scale 0 each image uses its own range.
		if (scale == 1) icon = new ImageIcon(objFBP[current].getImage(minValue, maxValue));
		else if (scale == 0) icon = new ImageIcon(objFBP[current].getImage());
		imageLabel.setIcon(icon);
	    } catch (IOException exception){}
	    // Repaints a fixed 640 by 480 region of the image panel.
	    imagePanel.repaint(0L, 0, 0, 640, 480);
        }
	// Toggle Button for PREV image
	else if ("prev".equals(action)){
	    // Steps back with wrap-around. For example, with totalLength 3, current 0 becomes -1 and
	    // then 2.
	    current--;
	    if (current < 0){ current = totalLength - 1; }
	    imagePropertiesValues.setText("<html><b>"+objFBP[current].getTitle()+"<br>"+objFBP[current].getNumberOfProjections()+"<br>"+objFBP[current].getNumberOfPositions()+"<br>"+(runtime)+" ms</b></html>");
	    titleOuput.setTitle("Reconstructed Image ("+(current+1)+" of "+ totalLength +")");
	    try{
		if (scale == 1) icon = new ImageIcon(objFBP[current].getImage(minValue, maxValue));
		else if (scale == 0) icon = new ImageIcon(objFBP[current].getImage());
		imageLabel.setIcon(icon);
	    } catch (IOException exception){}
	    imagePanel.repaint(0L, 0, 0, 640, 480);
        }
	// Toggle Button for SCALE images
	else if ("scale".equals(action)){
	    // Flips between 0 and 1. The shown image is redrawn only once a run has made it, when
	    // Save is enabled.
	    scale = 1 - scale;
	    try{
		if (opSave.isEnabled()){
		    if (scale == 1) icon = new ImageIcon(objFBP[current].getImage(minValue, maxValue));
		    else if (scale == 0) icon = new ImageIcon(objFBP[current].getImage());
		    imageLabel.setIcon(icon);
		}
	    } catch (IOException exception){}
	    imagePanel.repaint(0L, 0, 0, 640, 480);
	}
	else { System.out.println(action); }
    }

    /**
    * Run FBP algorithm in a separate thread
    **/
    public void runFBP(){
	// The run works on a new thread, so the event thread stays free to deliver the Stop click.
	// That click sets the volatile stopped flag read in this loop.
	Thread go = new Thread(){
	    public void run(){
		int x, y, i;
		// Resets the state for this run; minValue and maxValue restart from 1e9 and -1e9 so the
		// first image's extremes replace them.
		stopped = false;
		minValue = 1e9;
		maxValue = -1e9;
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));	// set wait cursor
		// Loading, saving, colour map and browsing are locked for the whole run, since a load
		// would replace objFBP while this loop reads it.
		opSaveAll.setEnabled(false);  // disable saveall during process
		ipLoad.setEnabled(false);
		ipLoadMidas.setEnabled(false);
		fbpRun.setText("Stop");
		fbpRun.setActionCommand("stop");
		opSave.setEnabled(false);
		opSaveAll.setEnabled(false);
		opBrowse.setEnabled(false);
		saveallMenuItem.setEnabled(false);
		loadMenuItem.setEnabled(false);
		loadMidasMenuItem.setEnabled(false);
		saveMenuItem.setEnabled(false);
		next.setVisible(false);
		prev.setVisible(false);
		// run algorithm
		runtime = System.currentTimeMillis();
		// Counts images finished in this run. next, prev and saveAll go only up to this count, so
		// after a stop they skip data sets that were not reconstructed.
		totalLength = 0;
		for (i = 0; i < objFBP.length; i++){
		    // The stop flag is checked only between images, so the image in progress always
		    // finishes. It is cleared when a run starts, so a stop during the last image does
		    // not stop the next run.
		    if (stopped){
			// user stopped algorithm...
			break;
		    }
		    // set filter
		    objFBP[i].setFilter(fbpFilterType.getSelectedIndex());
		    // set rotation x,y offsets
		    objFBP[i].setXOffset(xOffset);
		    objFBP[i].setYOffset(yOffset);
		    // set cut-off frequency
		    if (cutOffFreq != 0.0){ objFBP[i].getFilter().setCutOffFrequency(cutOffFreq); }
		    // set the order for butterworth window
		    if (fbpFilterType.getSelectedIndex() == fbp_algorithm.BUTTERWORTH){ ((filter_butterworth) objFBP[i].getFilter()).setOrder(butterworthOrder); }
		    // set zoom
		    try{ objFBP[i].setScale(Double.parseDouble(fbpValueZoom.getText()));
		    } catch (NumberFormatException e){
			// For example, zoom text "abc" prints this warning, writes 1.0 back into the field and
			// uses scale 1.0, so later data sets in the same run parse 1.0.
			System.err.println("*** Warning : None numerical value for zoom, default used");
			fbpValueZoom.setText("1.0");
			objFBP[i].setScale(1.0);
		    }
		    // set x and y offset of COR
		    try{ objFBP[i].setCORXOffset(Double.parseDouble(fbpValueOffsetX.getText()));
		    } catch (NumberFormatException e){
			System.err.println("*** Warning : None numerical value for x-offset, default used");
			fbpValueOffsetX.setText("0.0");
			objFBP[i].setCORXOffset(0.0);
		    }
		    try{ objFBP[i].setCORYOffset(Double.parseDouble(fbpValueOffsetY.getText()));
		    } catch (NumberFormatException e){
			System.err.println("*** Warning : None numerical value for y-offset, default used");
			fbpValueOffsetY.setText("0.0");
			objFBP[i].setCORYOffset(0.0);
		    }
		    // set image size
		    try{ x = Integer.parseInt(fbpValueImageX.getText());
		    } catch (NumberFormatException e){
			System.err.println("*** Warning : None numerical value image x-size, default used");
			fbpValueImageX.setText("256");
			x = 256;
		    }
		    // Zero is caught too: an x-size of 0 or -5 is replaced by 256, like an unparsable
		    // entry.
		    if (x <= 0){
			System.err.println("Warning : Negative value for image x-size, default used");
			fbpValueImageX.setText("256");
			x = 256;
		    }
		    try{ y = Integer.parseInt(fbpValueImageY.getText());
		    } catch (NumberFormatException e){
			System.err.println("Warning : None numerical value image y-size, default used");
			fbpValueImageY.setText("256");
			y = 256;
		    }
		    if (y <= 0){
			System.err.println("Warning : Negative value for image y-size, default used");
			fbpValueImageY.setText("256");
			y = 256;
		    }
		    objFBP[i].setSize(x, y);
		    // execute FBP algorithm
		    objFBP[i].filter();
		    // set interpolation method, after filter, as the cubic spline is built from the filtered data
		    objFBP[i].setInterpolation(fbpInterpolationType.getSelectedIndex());
		    objFBP[i].backProject();
		    // The extremes accumulate across data sets. For example, minima of -2.0 and -3.5 leave
		    // minValue at -3.5.
		    minValue = Math.min(minValue, objFBP[i].getMinimumValue());
		    maxValue = Math.max(maxValue, objFBP[i].getMaximumValue());
		    // Progress uses objFBP.length as the total, while the final title uses totalLength.
		    titleOuput.setTitle("Reconstructed Image ("+(i+1)+" of "+ objFBP.length +")");
		    totalLength++;
		    try{
			// During the loop each image is shown with its own range whatever the scale setting;
			// the chosen scale is applied to the shown image after the loop.
			icon = new ImageIcon(objFBP[i].getImage());
			imageLabel.setIcon(icon);
			imagePropertiesValues.setText("<html><b>"+objFBP[i].getTitle()+"<br>"+objFBP[i].getNumberOfProjections()+"<br>"+objFBP[i].getNumberOfPositions()+"<br>"+(System.currentTimeMillis() - runtime)+" ms</b></html>");
			imagePanel.repaint(0L, 0, 0, 640, 480);
		    } catch (IOException exception){}
		}
		try{
		    // Turns the start timestamp into the run's total duration in ms, the value the
		    // browsing branches show.
		    runtime = System.currentTimeMillis() - runtime;
		    // The < and > buttons appear only when two or more images were reconstructed.
		    if (totalLength == 1){
			opSaveAll.setEnabled(false);
			saveallMenuItem.setEnabled(false);
			next.setVisible(false);
			prev.setVisible(false);
		    } else if (totalLength > 1){
			opSaveAll.setEnabled(true);
			saveallMenuItem.setEnabled(true);
			next.setVisible(true);
			prev.setVisible(true);
		    }
		    ipLoad.setEnabled(true);
		    ipLoadMidas.setEnabled(true);
		    fbpRun.setText("Run");
		    fbpRun.setActionCommand("run");
		    opSave.setEnabled(true);
		    opSaveAll.setEnabled(true);
		    opBrowse.setEnabled(true);
		    loadMenuItem.setEnabled(true);
		    loadMidasMenuItem.setEnabled(true);
		    saveMenuItem.setEnabled(true);
		    // keep current within the reconstructed images
		    current = Math.min(current, totalLength-1);
		    // show images...
		    if (scale == 1) icon = new ImageIcon(objFBP[current].getImage(minValue, maxValue));
		    else if (scale == 0) icon = new ImageIcon(objFBP[current].getImage());
		    imageLabel.setIcon(icon);
		    // show current
		    imagePropertiesValues.setText("<html><b>"+objFBP[current].getTitle()+"<br>"+objFBP[current].getNumberOfProjections()+"<br>"+objFBP[current].getNumberOfPositions()+"<br>"+(runtime)+" ms</b></html>");
		    // The count appears in the title only when there is more than one image.
		    if (totalLength > 1){ titleOuput.setTitle("Reconstructed Image ("+(current+1)+" of "+ totalLength +")");
		    } else { titleOuput.setTitle("Reconstructed Image"); }
		} catch (IOException exception){}
		imagePanel.repaint(0L, 0, 0, 640, 480);
		opSave.setEnabled(true);
		opBrowse.setEnabled(true);
		saveMenuItem.setEnabled(true);
		// Restores the normal cursor, which was set to WAIT at the start of the run.
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	// reset cursor
	    }
	};
	// Returns at once; the loop runs on the new thread.
	go.start();
    }

    /**
    * Disables saving and hides < and >, as the last run's images belong to data sets a load replaces.
    **/
    private void dropResults(){
	opSave.setEnabled(false); opSaveAll.setEnabled(false); saveMenuItem.setEnabled(false); saveallMenuItem.setEnabled(false);
	next.setVisible(false); prev.setVisible(false);
    }

    /**
    * Load sinogram data in CSV format.
    **/
    public void loadCSVData(){
	File[] file;
	// Opens in the last data directory. Several files may be chosen, and each becomes one data
	// set.
	JFileChooser fc = new JFileChooser(pathToData);
	fc.setMultiSelectionEnabled(true);
	int returnVal = fc.showOpenDialog(frame);
	if (returnVal == JFileChooser.APPROVE_OPTION){
	    file = fc.getSelectedFiles();
	    if (file.length > 0){
	      // The shown index restarts at the first data set.
	      current = 0;
	      // Replaces all earlier data sets and reconstructions, so saving and < > wait for the
	      // next run.
	      objFBP = new fbp_algorithm[ file.length ];
	      dropResults();
	      // Run reconstructs every data set, so it is enabled only when every file has loaded.
	      boolean loaded = true;
	      // One file shows its name; several show a count, e.g. "3 files".
	      if (file.length == 1){ ipInputPath.setText("<html>File : <b>"+file[0].getName()+"</b></html>"); }
	      else { ipInputPath.setText("<html>File : <b>"+file.length+" files</b></html>"); }
	      for (int i = 0; i < file.length; i++){
		objFBP[i] = new fbp_algorithm();
		// pathToData ends as the parent of the last file, which is where the next chooser opens.
		pathToData = file[i].getParent();
		// load colour map
		if (colourMapFile != ""){
		  if (objFBP[i].setColourMap(colourMapFile)){ if (i == 0){ opColourMap.setText("<html>Colour map : <b>"+colourMapName+"</b></html>"); } } 
		  else if (i == 0){ opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>"); }
		}
		try{
		  // On success the file name becomes the title, which is shown in the panel and can fill
		  // "<title>" in save names. A false return or an IOException marks the whole load as
		  // failed.
		  if (objFBP[i].load(file[i].getAbsolutePath())){
		    objFBP[i].setTitle(file[i].getName());
		  } else {
		    System.err.println("*** Error : Invalid data file, load failed");
		    loaded = false;
		  }
		} catch (IOException exception) {
		  System.err.println("*** Error : "+exception.getMessage()+", load failed");
		  loaded = false;
		}
	    } 
	    // For example, two good files and one bad one leave Run disabled.
	    fbpRun.setEnabled(loaded);
	  }
        }
    }

    /**
    * Load sinogram data from MIDAS format
    **/
    public void loadMidasData(){
	// Same flow as loadCSVData, except that loadMidas reads each file.
	File[] file;
	JFileChooser fc = new JFileChooser(pathToData);
	fc.setMultiSelectionEnabled(true);
	int returnVal = fc.showOpenDialog(frame);
	if (returnVal == JFileChooser.APPROVE_OPTION){
	    file = fc.getSelectedFiles();
	    if (file.length > 0){
	      current = 0;
	      objFBP = new fbp_algorithm[ file.length ];
	      dropResults();
	      boolean loaded = true;
	      if (file.length == 1){ ipInputPath.setText("<html>File : <b>"+file[0].getName()+"</b></html>"); }
	      else { ipInputPath.setText("<html>File : <b>"+file.length+" files</b></html>"); }
	      for (int i = 0; i < file.length; i++){
		objFBP[i] = new fbp_algorithm();
		pathToData = file[i].getParent();
		// load colour map
		if (colourMapFile != ""){
		  if (objFBP[i].setColourMap(colourMapFile)){ if (i == 0){ opColourMap.setText("<html>Colour map : <b>"+colourMapName+"</b></html>"); } }
		  else if (i == 0){ opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>"); }
		}
		try{
		  if (objFBP[i].loadMidas(file[i].getAbsolutePath())){
		    objFBP[i].setTitle(file[i].getName());
		  } else {
		    System.err.println("*** Error : Invalid data file, load failed");
		    loaded = false;
		  }
		} catch (IOException exception) {
		  System.err.println("*** Error : "+exception.getMessage()+", load failed");
		  loaded = false;
		}
	    }
	    fbpRun.setEnabled(loaded);
	  }
        }
    }

    /**
    * Load colour map
    **/
    public void loadColourMap(){
	// Opens in the directory of the last colour map.
	JFileChooser fc = new JFileChooser(pathToColourMap);
	int returnVal = fc.showOpenDialog(frame);
	if (returnVal == JFileChooser.APPROVE_OPTION){
	    File file = fc.getSelectedFile();
	    pathToColourMap = file.getParent();
	    for (int i = 0; i < objFBP.length; i++){
		// set colourmap
		if (objFBP[i].setColourMap(file.getAbsolutePath())){
		    colourMapFile = file.getAbsolutePath();
		    colourMapName = file.getName();
		    if (i == 0){ opColourMap.setText("<html>Colour map : <b>"+file.getName()+"</b></html>"); }
		} else if (i == 0){ opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>"); }
		// if we are playing, set the colourmap on new image
		if (opSave.isEnabled()){
		    try{
			if (scale == 1) icon = new ImageIcon(objFBP[current].getImage(minValue, maxValue));
			else if (scale == 0) icon = new ImageIcon(objFBP[current].getImage());
			imageLabel.setIcon(icon);
		    } catch (IOException exception){}
		}
	    }
        }
    }


    /**
    * Save the current output.
    **/
    public void save(){
	// Opens in the last save directory.
	JFileChooser fc = new JFileChooser(pathToSave);
	int returnVal = fc.showSaveDialog(frame);
	if (returnVal == JFileChooser.APPROVE_OPTION){
	    File file = fc.getSelectedFile();
	    pathToSave = file.getParent();
	    String outputType = opOutputType.getSelection().getActionCommand();
	    // Saves only the image being shown.
	    int i = current;
	    String strPath = file.getAbsolutePath();
	    // The extension comes from the last four characters of the chosen path, taken before
	    // placeholders are replaced. For example, "scan.png" gives ".png" and nothing is appended,
	    // while a path ending "scan" gets ".png" added.
	    String strExtension = strPath.substring(strPath.length()-4, strPath.length());
	    strPath = strPath.replace("<title>", objFBP[i].getTitle());
	    // "<index>" and "<index-1>" do not overlap, so the order is harmless: for i = 2,
	    // "img_<index>_<index-1>" becomes "img_3_2".
	    strPath = strPath.replaceAll("<index>", ""+(i+1));
	    strPath = strPath.replaceAll("<index-1>", ""+i);
	    try{
		if ("PNG".equals(outputType)){
		    if (!strExtension.equalsIgnoreCase(".png")){ strPath += ".png"; }
		    // With scale 1 the PNG uses the run's shared range, matching the on-screen view.
		    if (scale == 1) objFBP[i].savePNG(strPath, minValue, maxValue);
		    else if (scale == 0) objFBP[i].savePNG(strPath);
		} else if ("BIN".equals(outputType)){
		    if (!strExtension.equalsIgnoreCase(".bin")){ strPath += ".bin"; }
		    objFBP[i].saveBinary(strPath);
		} else if ("CSV".equals(outputType)){
		    if (!strExtension.equalsIgnoreCase(".csv")){ strPath += ".csv"; }
		    objFBP[i].saveCSV(strPath);
		} else if ("SURFER".equals(outputType)){
		    if (!strExtension.equalsIgnoreCase(".dat")){ strPath += ".dat"; }
		    objFBP[i].saveSurfer(strPath);
		}
	    } catch (IOException exception){ System.err.println("*** Error : Saving "+strPath+" failed, "+exception.getMessage()); }
        }
    }

    /**
    * Save all images.
    * Title of image can be included in filename by inserting "<title>".
    * Image index can be included in filename by inserting "<index>", index starts from 1.
    * Image index can be included in filename by inserting "<index-1>", index starts from 0.
    **/
    public void saveAll(){
	JFileChooser fc = new JFileChooser(pathToSave);
	int returnVal = fc.showSaveDialog(frame);
	if (returnVal == JFileChooser.APPROVE_OPTION){
	    File file = fc.getSelectedFile();
	    pathToSave = file.getParent();
	    String outputType = opOutputType.getSelection().getActionCommand();
	    // Declared outside the loop so the error message names the path that failed.
	    String strPath = "";
	    String strExtension = file.getAbsolutePath();
	    strExtension = strExtension.substring(strExtension.length()-4, strExtension.length());
	    try{
		// One try wraps the whole loop, so the first IOException stops the remaining saves.
		// Without placeholders, every data set gets the same path.
		for (int i = 0; i < totalLength; i++){
		    strPath = file.getAbsolutePath();
		    strPath = strPath.replace("<title>", objFBP[i].getTitle());
		    strPath = strPath.replaceAll("<index>",""+(i+1));
		    strPath = strPath.replaceAll("<index-1>",""+i);
		    if ("PNG".equals(outputType)){
			if (!strExtension.equalsIgnoreCase(".png")){ strPath += ".png"; }
			if (scale == 1) objFBP[i].savePNG(strPath, minValue, maxValue);
			else if (scale == 0) objFBP[i].savePNG(strPath);
		    } else if ("BIN".equals(outputType)){
			if (!strExtension.equalsIgnoreCase(".bin")){ strPath += ".bin"; }
			objFBP[i].saveBinary(strPath);
		    } else if ("CSV".equals(outputType)){
			if (!strExtension.equalsIgnoreCase(".csv")){ strPath += ".csv"; }
			objFBP[i].saveCSV(strPath);
		    } else if ("SURFER".equals(outputType)){
			if (!strExtension.equalsIgnoreCase(".dat")){ strPath += ".dat"; }
			objFBP[i].saveSurfer(strPath);
		    }
		}
	    } catch (IOException exception){ System.err.println("*** Error : Saving "+strPath+" failed, "+exception.getMessage()); }
        }
    }

    /**
    * Show about box
    **/
    public void showAboutDialog(){
	// Centres the dialog on the frame before showing it.
	aboutDial.setLocationRelativeTo(frame);
	aboutDial.showDialog();
    }

    /**
    * Show advanced dialog
    **/
    public void showDialogAdvancedFBP(){
	FBPdialog.setLocationRelativeTo(frame);
	FBPdialog.showDialog();
    }

    /**
    * Exit the GUI
    **/
    public void exit(){ System.exit(0); }
}
