/*
 * Builds a Swing window that loads one or more sinogram files into FBP objects, reconstructs each
 * one with the filter, interpolation, size, zoom and offset settings chosen in its controls, and
 * shows, steps through and saves the resulting images. Every button and menu item reaches
 * actionPerformed, which dispatches on its action command. The objFBP array, the index current and
 * the minValue/maxValue range are state shared by the load, run, display and save methods. A load
 * replaces the array and sets current to 0, runFBP fills the range and enables saving, and display
 * and saving then read objFBP[current] or every object. Run stays disabled until every selected
 * file loads, and Save stays disabled until a run has finished.
 */
package ui;

import fbp.FBP;

import filters.filter_butterworth;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import ui.dialogs.aboutDialog;
import ui.dialogs.advancedFBPDialog;

/**
 * FILE: FBP_GUI.java
 * 
 * DESCRIPTION: Configures and displays the FBP user interface.
 */

public class FBP_GUI implements ActionListener
{
  /**
   * One FBP object per loaded file, in the order the file chooser returned them; the constructor
   * starts it with a single empty object so setUp can read a version, and each load replaces the
   * whole array.
   */
  public FBP objFBP[];

  /**
   * The position of each entry is the index passed to setFilter, so reordering this list changes
   * which filter runs. runFBP relies on index FBP.BUTTERWORTH being Butterworth.
   */
  static final String filterStrings[]= { " None",
                                         " Ramp",
                                         " Shepp-Logan",
                                         " Cosine & Ramp",
                                         " Hann & Ramp",
                                         " Hamming & Ramp",
                                         " Butterworth & Ramp" };
  /**
   * The position of each entry is the index passed to setInterpolation, and setUp selects
   * FBP.LINEAR from this list as the default, so that constant must match the position of "
   * Linear".
   */
  static final String interpStrings[]= { " Nearest Neighbour",
                                         " Linear",
                                         " Cosine",
                                         " Cubic",
                                         " Cubic Spline" };

  /**
   * Starts in the working directory and is replaced by the parent folder of each colour map
   * picked, so the next chooser opens where the last one ended.
   */
  String pathToColourMap  =  System.getProperty("user.dir")+System.getProperty("file.separator");
  /**
   * Updated to the parent of every loaded file in turn, so after a multi-file load it holds the
   * folder of the last file.
   */
  String pathToData       =  System.getProperty("user.dir")+System.getProperty("file.separator");
  String pathToSave       =  System.getProperty("user.dir")+System.getProperty("file.separator");
  /**
   * Absolute path of the last colour map that at least one object accepted; while it is empty,
   * loads apply no colour map, otherwise each newly created FBP object is given this map during a
   * load.
   */
  String colourMapFile    = "";
  String colourMapName    = "";

  JFrame          frame;
  JPanel          topPanel, mainPanel;
  advancedFBPDialog  FBPdialog;
  aboutDialog       aboutDial;

  /**
   * Index into objFBP of the image on display; it is -1 until a load sets it to 0, and Run stays
   * disabled until then, so runFBP never indexes with -1.
   */
  int          current    = -1;
  /**
   * Holds the start time in milliseconds during runFBP, then the elapsed time for all objects
   * together, which every image's properties show.
   */
  long         runtime;
  /**
   * Start at sentinels far outside any expected value so the first Math.min/Math.max in runFBP
   * replaces them; together they give one value range shared by all images for relative scaling.
   */
  double       minValue   = 1.0E+9, maxValue   = -1.0E+9;
  /**
   * 0 draws each image scaled by its own range through getImage(), 1 draws it with the shared
   * minValue/maxValue; the View menu check box flips it.
   */
  int          scale      = 0;

  /**
   * A value of 0.0 leaves each filter's cut-off as the filter set it; any other value is pushed to
   * the filter on every run.
   */
  public double cutOffFreq      = 0.0;
  /**
   * Applied only when the Butterworth entry is selected; public, like the other settings here, so
   * code holding this GUI can change it before the next run.
   */
  public double butterworthOrder= 2.0;
  /**
   * Passed to setXOffset/setYOffset on each run, separately from the rotation offsets typed in the
   * text fields, which go to setCORXOffset/setCORYOffset.
   */
  public double xOffset         = 0.0;       
  public double yOffset         = 0.0;       

  // Menus
  public JMenu             fileMenu, helpMenu, viewMenu;
  public JMenuBar          FBPmenuBar;
  public JMenuItem         loadMenuItem, loadMidasMenuItem, saveMenuItem, saveallMenuItem,
                           adFBPMenuItem, exitMenuItem, helpMenuItem, aboutMenuItem;
  public JCheckBoxMenuItem scaleRelItem;

  // Input panel
  public JPanel      inputPanel;
  public JLabel      ipInputPath;
  public JButton     ipLoad, ipLoadSet, ipLoadMidas;

  // FBP panel
  public JPanel      fbpPanel, fbpSub1, fbpSub2;
  public JLabel      fbpFilter, fbpInterpolation, fbpImageX, fbpImageY,
                     fbpOffsetX, fbpOffsetY, fbpZoom;
  public JButton     fbpRun;
  public JComboBox   fbpFilterType, fbpInterpolationType;
  public JTextField  fbpValueImageX, fbpValueImageY, fbpValueOffsetX,
                     fbpValueOffsetY, fbpValueZoom;

  // Output panel
  public JPanel      outputPanel;
  public JLabel      opColourMap;
  public JButton     opSave, opSaveAll, opBrowse;
  public ButtonGroup opOutputType;

  // Image panel
  public JPanel         imagePanel;
  public JLabel         imageLabel, imagePropertiesLabel, imagePropertiesValues;
  public JButton        next, prev;
  /**
   * Blank 256 by 256 placeholder, matching the default image size fields, shown until the first
   * run replaces the icon.
   */
  public BufferedImage  fbp_image;
  public ImageIcon      icon;
  /**
   * Kept as a field so navigation and runFBP can rewrite the title with the "n of m" position.
   */
  public TitledBorder   titleOuput;

/**
 * GUI Creator
 */
public FBP_GUI(JFrame frm)
{
  // Create array of FBP objects
  objFBP = new FBP[1];
  // Needed before setUp, which reads the version from objFBP[0] for the frame title.
  objFBP[0] = new FBP();

  // Panels
  this.frame                = frm;
  mainPanel                 = new JPanel();  
  imagePanel                = new JPanel();
  inputPanel                = new JPanel();
  fbpPanel                  = new JPanel(new GridLayout(0,2));
  outputPanel               = new JPanel();  

  setUp();

  // Only the left column (input, run and output panels) and the image panel go into the two-column
  // top panel; the caller adds the returned top panel to a window.
  topPanel = new JPanel ();
  topPanel.setLayout (new GridLayout (0, 2));
  topPanel.setBorder (BorderFactory.createEmptyBorder(5, 5, 5, 5));
  topPanel.add (mainPanel);
  topPanel.add (imagePanel);

  mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
  mainPanel.add (inputPanel);
  mainPanel.add (fbpPanel);
  mainPanel.add (outputPanel);

  // Advanced FBP dialog
  FBPdialog = new advancedFBPDialog (this.frame, this);
  FBPdialog.setSize (240,340);
  FBPdialog.setResizable (false);

  // About Dialog
  aboutDial = new aboutDialog (this.frame, this);
  aboutDial.setSize (180,100);
  aboutDial.setResizable (false);
}

/**
 * Returns a reference to the top level panel.
 */
public JPanel getTopPanel()
{
  // Built in the constructor, so this never returns null after construction.
  return topPanel;
}

/**
 * Configures the GUI panels.
 */
private void setUp()
{
  // Each menu item below shares its action command with the matching button, so both reach the
  // same branch of actionPerformed.
  frame.setTitle ("FBP v "+ objFBP[0].getVersion());

  // File menu
  FBPmenuBar = new JMenuBar();

  fileMenu = new JMenu("File");
  fileMenu.setMnemonic(KeyEvent.VK_F);
  FBPmenuBar.add(fileMenu);

  loadMenuItem = new JMenuItem("Load from CSV", KeyEvent.VK_L);
  loadMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK));
  loadMenuItem.setActionCommand("load");
  loadMenuItem.addActionListener(this);
  fileMenu.add(loadMenuItem);
  loadMidasMenuItem = new JMenuItem("Load from Midas", KeyEvent.VK_I);
  loadMidasMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK));
  loadMidasMenuItem.setActionCommand("loadMidas");
  loadMidasMenuItem.addActionListener(this);
  fileMenu.add(loadMidasMenuItem);
  fileMenu.addSeparator();  

  saveMenuItem = new JMenuItem("Save", KeyEvent.VK_S);
  saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
  saveMenuItem.setActionCommand("save");
  saveMenuItem.addActionListener(this);
  // Save and Save All stay disabled until a run has produced images; runFBP and dropResults switch
  // them.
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
  
  // View menu
  viewMenu=new JMenu("View");
  viewMenu.setMnemonic(KeyEvent.VK_V);
  FBPmenuBar.add(viewMenu);

  scaleRelItem = new JCheckBoxMenuItem("Scale Images Relative");
  scaleRelItem.setActionCommand("scale");
  scaleRelItem.addActionListener(this);
  viewMenu.add(scaleRelItem);

  // Help menu
  helpMenu = new JMenu("Help");
  helpMenu.setMnemonic(KeyEvent.VK_H);
  FBPmenuBar.add(helpMenu);

  helpMenuItem = new JMenuItem("Contents and Index", KeyEvent.VK_C);
  // Has no action command or listener, so it stays inert.
  helpMenuItem.setEnabled (false);
  helpMenu.add(helpMenuItem);
  helpMenu.addSeparator();
  aboutMenuItem = new JMenuItem ("About FBP", KeyEvent.VK_A);
  aboutMenuItem.setActionCommand("aboutDialog");
  aboutMenuItem.addActionListener(this);
  helpMenu.add(aboutMenuItem);

  // Add menu bar
  frame.setJMenuBar(FBPmenuBar);


  ///////////////////
  ///// PANELS ///// 
  ///////////////////

  // 1 => INPUT PANEL 
  // -------------------------------------------------------------------
  inputPanel.setBorder(
    BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("1. Load Sinogram Data"),
      BorderFactory.createEmptyBorder(0, 0, 4, 4)));
  inputPanel.setLayout (new FlowLayout (FlowLayout.LEADING, 5, 10));
  inputPanel.setPreferredSize (new Dimension(240, 30));    

  // Shows the single file name, or the number of files for a multi-file load.
  ipInputPath  = new JLabel ("<html>File : <b>No data file currently selected!</b></html>");
  ipLoad       = new JButton ("Load from CSV");
  ipLoadMidas  = new JButton ("Load from Midas");
  ipLoadSet    = new JButton ("Load File-Set");
  ipInputPath.setPreferredSize (new Dimension(270,16));
  ipLoad.setPreferredSize  (new Dimension(110,22));
  ipLoadSet.setPreferredSize  (new Dimension(110,22));

  ipLoad.setMnemonic('L');   

  inputPanel.add (ipInputPath);
  inputPanel.add (ipLoad);
  inputPanel.add (ipLoadMidas);

  ipLoad.setActionCommand("load");
  ipLoad.addActionListener(this);

  ipLoadMidas.setActionCommand("loadMidas");
  ipLoadMidas.addActionListener(this);

  ipLoadSet.setActionCommand("loadSet");
  ipLoadSet.addActionListener(this);


  // 2 => FBP PANEL  
  // -------------------------------------------------------------------
  fbpPanel.setBorder(
    BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("2. Run FBP algorithm"),
      BorderFactory.createEmptyBorder(0, 0, 4, 4)));
  // The GridLayout(0,2) set in the constructor puts the two sub-panels side by side, with Run at
  // the end of the first.
  fbpPanel.setPreferredSize (new Dimension(240, 90));

  // -- Sub-panels in the fbpPanel --
  fbpSub1 = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 5));
  fbpSub2 = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 5));  

  // -- Components initialization for the fbpPanel --  

  // Text labels
  fbpFilter        = new JLabel("Filter");
  fbpInterpolation = new JLabel("Interpolation");
  fbpImageX        = new JLabel("Image x-size");
  fbpImageY        = new JLabel("Image y-size");
  fbpOffsetX       = new JLabel("Rotation x-offset");
  fbpOffsetY       = new JLabel("Rotation y-offset");
  fbpZoom          = new JLabel("Zoom factor");

  // Buttons
  fbpRun           = new JButton("Run");

  // Text fields
  fbpValueImageX   = new JTextField("256");
  fbpValueImageY   = new JTextField("256");
  fbpValueOffsetX  = new JTextField("0.0");
  fbpValueOffsetY  = new JTextField("0.0");
  fbpValueZoom     = new JTextField("1.0");

  // Combo
  fbpFilterType        = new JComboBox(filterStrings);            
  fbpInterpolationType = new JComboBox(interpStrings);  
  // The default indices come from FBP constants and must line up with the order of filterStrings
  // and interpStrings.
  fbpFilterType.setSelectedIndex(FBP.RAMP);
  fbpInterpolationType.setSelectedIndex(FBP.LINEAR);
         
  // -- Configure FBP components --

  // Preferred sizes
  fbpFilterType.setPreferredSize        (new Dimension(130, 18));
  fbpInterpolationType.setPreferredSize (new Dimension(130, 18));
  fbpRun.setPreferredSize               (new Dimension(110, 22));
  fbpValueImageX.setPreferredSize       (new Dimension(40, 16));
  fbpValueImageY.setPreferredSize       (new Dimension(40, 16));
  fbpValueZoom.setPreferredSize         (new Dimension(40, 16));  

  fbpFilter.setPreferredSize            (new Dimension(100, 16));
  fbpInterpolation.setPreferredSize     (new Dimension(100, 16));
  fbpImageX.setPreferredSize            (new Dimension(95, 16));
  fbpImageY.setPreferredSize            (new Dimension(95, 16));
  fbpOffsetX.setPreferredSize           (new Dimension(95, 16));
  fbpOffsetY.setPreferredSize           (new Dimension(95, 16));
  fbpZoom.setPreferredSize              (new Dimension(95, 16));  

  fbpValueImageX.setPreferredSize       (new Dimension(40, 16));
  fbpValueImageY.setPreferredSize       (new Dimension(40, 16));
  fbpValueOffsetX.setPreferredSize      (new Dimension(40, 16));
  fbpValueOffsetY.setPreferredSize      (new Dimension(40, 16));
  fbpValueZoom.setPreferredSize         (new Dimension(40, 16));

  // Set positions; dropdowns and text fields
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

  // Overall Organization
  fbpPanel.add(fbpSub1);
  fbpPanel.add(fbpSub2);
  fbpSub1.add(fbpRun);
  
  // Buttons - disabled to start  
  fbpRun.setEnabled(false);

  // -- Actions for the fbpPanel --
  fbpRun.setActionCommand("run");
  fbpRun.addActionListener(this);


  // 3 => OUTPUT PANEL 
  //---------------------------------------------------------------------
  // configure the outputPanel and initialize the components
  outputPanel.setBorder(
    BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("3. Output Options"),
      BorderFactory.createEmptyBorder(0, 0, 4, 4)));
  outputPanel.setPreferredSize (new Dimension(240, 85));
  outputPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 4, 5));    

  opColourMap = new JLabel("<html>Colour map : <b>None - default grey scale</b></html>", SwingConstants.LEFT);
  opSave      = new JButton("Save");
  opSaveAll   = new JButton("Save All");
  opBrowse    = new JButton("Colour Map");

  // Preferred sizes  
  opColourMap.setPreferredSize (new Dimension(270,16));
  opSave.setPreferredSize (new Dimension(90,22));
  opSaveAll.setPreferredSize   (new Dimension(90,22));
  opBrowse.setPreferredSize (new Dimension(90,22));

  // - Add radio buttons, default is PNG - 
  JRadioButton pngButton = new JRadioButton("PNG Graphic file");
  pngButton.setMnemonic(KeyEvent.VK_B);
  pngButton.setActionCommand("PNG");
  // Selecting PNG here means the group always has a selection, so getSelection() in save and
  // saveAll does not return null.
  pngButton.setSelected(true);    // default selected option

  JRadioButton binButton = new JRadioButton("Binary data file");
  binButton.setMnemonic(KeyEvent.VK_C);
  binButton.setActionCommand("BIN");

  JRadioButton csvButton = new JRadioButton("CSV ASCII file");
  csvButton.setMnemonic(KeyEvent.VK_D);
  csvButton.setActionCommand("CSV");

  JRadioButton surferButton = new JRadioButton("Surfer ASCII file");
  surferButton.setMnemonic(KeyEvent.VK_E);
  surferButton.setActionCommand("SURFER");

  // Group the radio buttons.
  opOutputType = new ButtonGroup();
  opOutputType.add(pngButton);
  opOutputType.add(binButton);
  opOutputType.add(csvButton);   
  opOutputType.add(surferButton); 

  // Arrange them in a panel
  JPanel panel=new JPanel(new GridLayout(0, 1));
  panel.setPreferredSize (new Dimension (200,60));
  panel.add(pngButton);
  panel.add(binButton);
  panel.add(csvButton);
  panel.add(surferButton);
 
  // Set panel organization
  outputPanel.add(opColourMap);
  outputPanel.add(panel);
  outputPanel.add(opSave);
  outputPanel.add(opSaveAll);
  outputPanel.add(opBrowse);

  // Buttons - disabled to start  
  opBrowse.setEnabled(false);
  opBrowse.setActionCommand("colour_map");
  opBrowse.addActionListener (this);
  opSave.setEnabled(false);
  opSave.setActionCommand("save");
  opSave.addActionListener (this);
  opSaveAll.setEnabled(false);
  opSaveAll.setActionCommand ("saveall");
  opSaveAll.addActionListener (this);


  ///////////////////
  // OUTPUT IMAGE //
  /////////////////

  titleOuput = BorderFactory.createTitledBorder("Reconstructed Image");
  imagePanel.setBorder (BorderFactory.createCompoundBorder (titleOuput,BorderFactory.createEmptyBorder (5, 5, 5, 5)));
  fbp_image  = new BufferedImage (256,256,BufferedImage.TYPE_3BYTE_BGR);    
  icon       = new ImageIcon (fbp_image);
  imageLabel = new JLabel (icon, SwingConstants.CENTER);
  imagePropertiesLabel  = new JLabel ("<html>Title :<br>Projections :<br>Positions :<br>Run time :</html>",  SwingConstants.LEFT);
  imagePropertiesValues = new JLabel ("<html><b>-<br>-<br>-<br>-</b></html>", SwingConstants.LEFT);

  next = new JButton (">");
  prev = new JButton ("<");

  // Hidden until a run with more than one object shows them; a load hides them again through
  // dropResults.
  next.setVisible(false);
  prev.setVisible(false);
  next.setActionCommand("next");
  next.addActionListener(this);
  prev.setActionCommand("prev");
  prev.addActionListener(this);
    
  imageLabel.setPreferredSize (new Dimension (256,256));
  imagePropertiesLabel.setPreferredSize (new Dimension (70,60));
  imagePropertiesValues.setPreferredSize (new Dimension (180,60));    
  
  imagePanel.add (imageLabel);
  imagePanel.add (imagePropertiesLabel);
  imagePanel.add (imagePropertiesValues);
  imagePanel.add (prev);
  imagePanel.add (next);

}

/**
 * Responds to button press events.
 */
public void actionPerformed(ActionEvent event)
{
  // Dispatches on the action command string, so a button and a menu item with the same command
  // behave the same.
  String cmd = event.getActionCommand ();
  if ("load".equals(cmd))
    loadCSVData(); 
  else if ("loadMidas".equals(cmd))
    loadMidasData();
  else if ("colour_map".equals(cmd))
    loadColourMap();
  else if ("run".equals(cmd))
    runFBP();
  else if ("adDialog".equals(cmd))
    showDialogAdvancedFBP();
  else if ("aboutDialog".equals(cmd))
    showAboutDialog();
  else if ("save".equals(cmd))
    save();
  else if ("saveall".equals(cmd))
    saveAll();
  else if ("exit".equals(cmd))
    exit();
  else if ("next".equals(cmd)) {
    // Steps forward with wrap-around, e.g. with 3 objects and current 2 it goes to 3, which is out
    // of range, so it restarts at 0.
    current++;
    if (current>=objFBP.length)
      current = 0;
    // The run time shown is the total for the last run, not a time for this image alone.
    imagePropertiesValues.setText ("<html><b>"+objFBP[current].getTitle()+"<br>"+
                                   objFBP[current].getNumberOfProjections()+"<br>"+
    				   objFBP[current].getNumberOfPositions()+"<br>"+runtime+" ms<br></b></html>");
    // Shows a 1-based position, e.g. current 0 of 3 objects reads "1 of 3".
    titleOuput.setTitle ("Reconstructed Image (" + (current+1) + " of " + objFBP.length + ")");
    // If getImage throws, the exception is ignored and the label keeps the previous icon while the
    // text and title already name the new image.
    try {
      if (scale==1)
        icon = new ImageIcon (objFBP[current].getImage (minValue,maxValue));
      else if (scale==0)
        icon = new ImageIcon (objFBP[current].getImage ());
      imageLabel.setIcon (icon);
    }
    catch (IOException ioex) {
    }
    // Repaints a 640 by 480 region of the image panel at once (delay 0).
    imagePanel.repaint(0, 0, 0, 640, 480);
  }
  else if ("prev".equals(cmd)) {
    // Steps back with wrap-around, e.g. from current 0 it goes to -1 and then to the last index,
    // objFBP.length-1.
    current--;
    if (current<0)
      current = objFBP.length-1;
    imagePropertiesValues.setText ("<html><b>"+objFBP[current].getTitle()+"<br>"+
                                   objFBP[current].getNumberOfProjections()+"<br>"+
    				   objFBP[current].getNumberOfPositions()+"<br>"+runtime+" ms<br></b></html>");
    titleOuput.setTitle ("Reconstructed Image (" + (current+1) + " of " + objFBP.length + ")");
    try {
      if (scale==1)
        icon = new ImageIcon (objFBP[current].getImage (minValue,maxValue));
      else if (scale==0)
        icon = new ImageIcon (objFBP[current].getImage ());
      imageLabel.setIcon(icon);
    }
    catch (IOException ioex) {
    }
    imagePanel.repaint(0, 0, 0, 640, 480);
  }
  else if ("scale".equals(cmd)) {
    // Flips between 0 and 1. The image is only redrawn once a run has made it, when Save is enabled.
    scale = 1 - scale;
    try {
      if (opSave.isEnabled()) {
        if (scale==1)
          icon = new ImageIcon (objFBP[current].getImage (minValue,maxValue));
        else if (scale==0)
          icon = new ImageIcon (objFBP[current].getImage ());
        imageLabel.setIcon(icon);
      }
    }
    catch (IOException ioex) {
    }
    imagePanel.repaint(0, 0, 0, 640, 480);
  }
  else
    System.out.println (cmd);
}


/**
 * Runs the FBP algorithm and displays 
 * the resulting reconstruction.
 */
public void runFBP()
{
  // Reset so the shared range covers only the images from this run, not older ones.
  minValue=1.0E+9;
  maxValue=-1.0E+9;

  // Wait indication
  frame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

  // Save All and the next/prev buttons only make sense with several images, so they follow the
  // number of loaded objects.
  if (objFBP.length==1) {  
    opSaveAll.setEnabled (false);
    saveallMenuItem.setEnabled (false);
    next.setVisible(false);
    prev.setVisible(false); 
  }
  else if (objFBP.length>1) { 
    opSaveAll.setEnabled (true);
    saveallMenuItem.setEnabled (true);
    next.setVisible(true);
    prev.setVisible(true); 
  }

  // Measured time
  runtime = System.currentTimeMillis();

  // Every object is given the same settings from the controls and is then filtered and
  // back-projected in turn.
  for (int i=0; i<objFBP.length; i++)
  {
    // Set options given in gui
    objFBP[i].setFilter(fbpFilterType.getSelectedIndex());  
    objFBP[i].setXOffset(xOffset);                          
    objFBP[i].setYOffset(yOffset);

    if (cutOffFreq!=0.0)
      objFBP[i].getFilter().setCutOffFrequency(cutOffFreq);

    // Index FBP.BUTTERWORTH must stay Butterworth in filterStrings, because this cast assumes
    // setFilter(FBP.BUTTERWORTH)
    // created a filter_butterworth. The order comes from butterworthOrder and is only applied for
    // this filter.
    if (fbpFilterType.getSelectedIndex()==FBP.BUTTERWORTH)  // butterworth filter selected
      ((filter_butterworth)objFBP[i].getFilter()).setOrder (butterworthOrder);

    objFBP[i].setInterpolation(fbpInterpolationType.getSelectedIndex());

    // Numeric value for zoom set
    try {
      objFBP[i].setScale(Double.parseDouble(fbpValueZoom.getText()));  // This could throw an exception! NumberFormatException
    }
    catch(NumberFormatException ex) {
      System.err.println("*** Warning : None numerical value for zoom, default used");
      fbpValueZoom.setText("1.0");
      objFBP[i].setScale(1.0);
    }

    // Numeric value for x-offset set
    try {
      objFBP[i].setCORXOffset(Double.parseDouble(fbpValueOffsetX.getText()));
    }
    catch(NumberFormatException ex) {
      System.err.println("*** Warning : None numerical value for x-offset, default used");
      fbpValueOffsetX.setText("0.0");
      objFBP[i].setCORXOffset(0.0);
    }

    // Numeric value for y-offset set
    try {
      objFBP[i].setCORYOffset(Double.parseDouble(fbpValueOffsetY.getText()));
    }
    catch(NumberFormatException ex) {
      System.err.println("*** Warning : None numerical value for y-offset, default used");
      fbpValueOffsetY.setText("0.0");
      objFBP[i].setCORYOffset(0.0);
    }

    // Numeric value for image x-size set
    int  numX = 0;
    try {
      numX=Integer.parseInt(fbpValueImageX.getText());
    }
    catch (NumberFormatException ex) {
      System.err.println("*** Warning : None numerical value image x-size, default used");
      fbpValueImageX.setText("256");
      numX = 256;
    }
    // Zero as well as negative values land here, since the test is <= 0.
    if (numX <= 0) {
      System.err.println("Warning : Negative value for image x-size, default used");
      fbpValueImageX.setText("256");
      numX = 256;
    }

    // Numeric value for image y-size set
    int numY=0;
    try {
      numY=Integer.parseInt(fbpValueImageY.getText());
    }
    catch (NumberFormatException ex) {
      System.err.println("Warning : None numerical value image y-size, default used");
      fbpValueImageY.setText("256");
      numY = 256;
    }
    if (numY <= 0) {
      System.err.println("Warning : Negative value for image y-size, default used");
      fbpValueImageY.setText("256");
      numY = 256;
    }

    // Configure & run FBP algorithm
    objFBP[i].setSize(numX, numY);   
    objFBP[i].filter();
    objFBP[i].backProject();

    // Widens the shared range with each image, e.g. ranges [-0.2, 1.5] and [0.1, 2.0] give
    // minValue -0.2 and maxValue 2.0 for relative scaling.
    minValue = Math.min (minValue, objFBP[i].getMinimumValue());
    maxValue = Math.max (maxValue, objFBP[i].getMaximumValue());
  }

  try{
    // Runtime  
    runtime = System.currentTimeMillis()-runtime;
    // Get resulting image from the FBP object & place in image label
    if (scale==1)
      icon = new ImageIcon (objFBP[current].getImage (minValue,maxValue));
    else if (scale==0)
      icon = new ImageIcon (objFBP[current].getImage ());
    imageLabel.setIcon (icon);
    imagePropertiesValues.setText ("<html><b>"+objFBP[current].getTitle()+"<br>"+
                     	           objFBP[current].getNumberOfProjections()+"<br>"+
    			           objFBP[current].getNumberOfPositions()+"<br>"+runtime+" ms</b></html>");
    // Change title
    if (objFBP.length>1)
      titleOuput.setTitle ("Reconstructed Image (" + (current+1) + " of " + objFBP.length + ")");
    else
      titleOuput.setTitle ("Reconstructed Image");
  }
  catch(IOException e) {
  }
  // Redraw panel
  imagePanel.repaint(0, 0, 0, 640, 480);

  // If the image has been reconstructed enable save & browse buttons.
  opSave.setEnabled(true);
  opBrowse.setEnabled(true);
  saveMenuItem.setEnabled (true);

  // Undo wait indication
  frame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
}

/**
 * Disables saving and hides next/prev, as the last run's images belong to files a load replaces.
 */
private void dropResults()
{
  opSave.setEnabled (false);
  opSaveAll.setEnabled (false);
  saveMenuItem.setEnabled (false);
  saveallMenuItem.setEnabled (false);
  next.setVisible(false);
  prev.setVisible(false);
}

/**
 * Loads a CSV file for reconstruction.
 */
public void loadCSVData()
{
    // Create a file chooser 
    JFileChooser fc = new JFileChooser (pathToData);
    fc.setMultiSelectionEnabled (true);

    // Run a file chooser dialog and get the selected file
    if (fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
    {
        // Gets array of selected set of files
        File selectedFiles[] = fc.getSelectedFiles();

	if (selectedFiles.length>0) {
	
          // A new load starts viewing at the first file. Earlier results are dropped, so saving
          // and next/prev wait for the next run.
          current  = 0;
	  // The new array is filled one slot at a time in the loop below; current is reset because the
	  // old index may exceed the new length.
	  objFBP   = new FBP[selectedFiles.length];
	  dropResults();
	  // runFBP reconstructs every object, so Run is enabled only when every file loads.
	  boolean loaded = true;
	  if (selectedFiles.length==1)
            ipInputPath.setText("<html>File : <b>"+selectedFiles[0].getName()+"</b></html>");
	  else
            ipInputPath.setText("<html>File : <b>"+selectedFiles.length+" files</b></html>");

	  for (int i=0; i<selectedFiles.length; i++)
	  {
	    // Create FBP objects & load file
	    objFBP[i] = new FBP();
            pathToData=selectedFiles[i].getParent();      
      		// Loads colour map from previous load
      	if (colourMapFile!="") {
      	  if (objFBP[i].setColourMap(colourMapFile)) {
	    if (i==0)
      	      opColourMap.setText("<html>Colour map : <b>"+colourMapName+"</b></html>");
          }
      	  else {
	    if (i==0)
	      opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>");
	  }
      	}

            try {
              // load reports an unusable file by returning false and an I/O problem by throwing;
              // both mark the set as not loaded, and the title is set only on success.
              if (objFBP[i].load(selectedFiles[i].getAbsolutePath()))  {   
	        objFBP[i].setTitle(selectedFiles[i].getName());
              }
	      else {
                System.err.println("*** Error : Invalid data file, load failed");
                loaded = false;
              }
            }
            catch (IOException ex) {
              System.err.println("*** Error : "+ex.getMessage()+", load failed");
              loaded = false;
            }
    	  }
	  // True only if every selected file loaded.
	  fbpRun.setEnabled(loaded);
	}
    }
}


/**
 * Loads a Midas file for reconstruction.
 */
public void loadMidasData()
{
    // Create a file chooser 
    JFileChooser fc = new JFileChooser (pathToData);
    fc.setMultiSelectionEnabled (true);

    // Run a file chooser dialog and get the selected file
    if (fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
    {
        // Gets array of selected set of files
        File selectedFiles[] = fc.getSelectedFiles();

	// Same flow as loadCSVData, except that each file is read through loadMidas.
	if (selectedFiles.length>0) {

          current  = 0;
	  objFBP   = new FBP[selectedFiles.length];
	  dropResults();
	  // Stays true only if every Midas file loads; any failure leaves Run disabled.
	  boolean loaded = true;
	  if (selectedFiles.length==1)
            ipInputPath.setText("<html>File : <b>"+selectedFiles[0].getName()+"</b></html>");
	  else
            ipInputPath.setText("<html>File : <b>"+selectedFiles.length+" files</b></html>");

	  for (int i=0; i<selectedFiles.length; i++)
	  {
	    // Create FBP objects & load file
	    objFBP[i] = new FBP();
            pathToData=selectedFiles[i].getParent();      
      		// Loads colour map from previous load
      	if (colourMapFile!="") {
      	  if (objFBP[i].setColourMap(colourMapFile)) {
	    if (i==0)
      	      opColourMap.setText("<html>Colour map : <b>"+colourMapName+"</b></html>");
          }
      	  else {
	    if (i==0)
	      opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>");
	  }
      	}

            try {
              // As with CSV, a false result or an IOException marks the set as not loaded and the
              // title is set only on success.
              if (objFBP[i].loadMidas(selectedFiles[i].getAbsolutePath())) {   
	        objFBP[i].setTitle(selectedFiles[i].getName());
              }
	      else {
                System.err.println("*** Error : Invalid data file, load failed");
                loaded = false;
              }
            }
            catch (IOException ex) {
              System.err.println("*** Error : "+ex.getMessage()+", load failed");
              loaded = false;
            }
    	  }
	  fbpRun.setEnabled(loaded);
	}
    }
}

/**
 * Loads a colour map and generates the output image.
 */
public void loadColourMap()
{
  // Create a file chooser
  JFileChooser fc = new JFileChooser (pathToColourMap);

  // Cancelling the chooser changes nothing; otherwise the chosen map is offered to every current
  // object.
  if (fc.showOpenDialog (frame) == JFileChooser.APPROVE_OPTION)
  {
    File selectedFile = fc.getSelectedFile();
    pathToColourMap=selectedFile.getParent();
    for(int i=0; i<objFBP.length; i++) {
      // The path and name are recorded whenever any object accepts the map, so later loads reapply
      // it; the label reflects object 0 only.
      if (objFBP[i].setColourMap(selectedFile.getAbsolutePath())) {
        colourMapFile = selectedFile.getAbsolutePath();
      	colourMapName = selectedFile.getName();
      	if (i==0)
      	  opColourMap.setText("<html>Colour map : <b>" + selectedFile.getName()+ "</b></html>");
      }
      else {
        if (i==0)
	  opColourMap.setText("<html>Colour map : <b>None - default grey scale</b></html>");
      }

      // If original image loaded, redraw
      if (opSave.isEnabled()) {
        try{
          if (scale==1)
            icon = new ImageIcon (objFBP[current].getImage (minValue,maxValue));
	  else if (scale==0)
	    icon = new ImageIcon (objFBP[current].getImage ());
          imageLabel.setIcon (icon);
        }
        catch(IOException e) {
	}
      }
    }
  }
}

/**
 * Opens the save dialog window & saves the image
 */
public void save()
{
  // Create a file chooser
  JFileChooser fc=new JFileChooser (pathToSave);

  // Run a file save dialog
  if (fc.showSaveDialog (frame) == JFileChooser.APPROVE_OPTION)
  {
    File selectedFile = fc.getSelectedFile();
    pathToSave=selectedFile.getParent();      

    // The selected radio button decides the format; cur pins the image on view when the dialog was
    // confirmed.
    String cmd=opOutputType.getSelection().getActionCommand();
    int   cur =  current;

    // Filter out the path & check if suffix matches
    String path      = selectedFile.getAbsolutePath();
    // The suffix is taken from the chosen path before placeholders are replaced, so an extension
    // coming from a title does not count.
    String suffix    = path.substring(path.length()-4,path.length());
    // "<title>" becomes the object's title, "<index>" its 1-based position and "<index-1>" its
    // 0-based one; e.g. "/out/<title>_<index>" with title "a.csv" and cur 1 gives "/out/a.csv_2",
    // and ".png" is then added.
    String name      = path.replace("<title>", objFBP[cur].getTitle());
           name      = name.replaceAll ("<index>", ""+(cur+1));
           name      = name.replaceAll ("<index-1>", ""+cur);
    try {
      if ("PNG".equals (cmd)) {
        if (!suffix.equalsIgnoreCase (".png"))
          name += ".png";
        // PNG output follows the current scaling mode, shared range or the image's own; the other
        // formats do not use scale.
        if (scale==1)
        {
	  objFBP[cur].savePNG (name, minValue, maxValue);
    	}	
	else if (scale==0)
   	  objFBP[cur].savePNG (name);
      }
      else if ("BIN".equals (cmd)) {
        if (!suffix.equalsIgnoreCase (".bin"))
          name += ".bin";
        objFBP[cur].saveBinary (name);
      }
      else if ("CSV".equals (cmd)) {
        if (!suffix.equalsIgnoreCase (".csv"))
          name += ".csv";
        objFBP[cur].saveCSV (name);
      }
      else if ("SURFER".equals (cmd)) {
        if (!suffix.equalsIgnoreCase (".dat"))
          name += ".dat";
        objFBP[cur].saveSurfer (name);
      }
    }
    catch(IOException iox) {
      // A write failure is only reported on standard error; no dialog is shown.
      System.err.println("*** Error : Saving "+name+" failed, "+iox.getMessage());
    }
  }
}

/**
 * Opens the save dialog window & saves the image
 */
public void saveAll()
{
  // Create a file chooser
  JFileChooser fc=new JFileChooser (pathToSave);

  // Run a file save dialog
  if (fc.showSaveDialog (frame) == JFileChooser.APPROVE_OPTION)
  {
    File selectedFile=fc.getSelectedFile();
    pathToSave=selectedFile.getParent();      

    // Get output type and last four letters of path to check suffix
    String cmd=opOutputType.getSelection().getActionCommand();
    // One name pattern serves every object, so without a placeholder all objects get the same file
    // name.
    String path = selectedFile.getAbsolutePath();
    // Suffix of the path
    String suffix = path.substring(path.length()-4,path.length());
    String name = "";

    try {
      // The try wraps the whole loop, so one IOException stops the remaining objects from being
      // saved; name then holds the file that failed.
      for(int i=0; i<objFBP.length; i++) {
        // Each pass starts again from the chosen path so the placeholders are replaced afresh for
        // object i.
        name   = selectedFile.getAbsolutePath();
    	name   = name.replace("<title>", objFBP[i].getTitle());
    	name   = name.replaceAll ("<index>", ""+(i+1));
    	name   = name.replaceAll ("<index-1>", ""+i);
        if ("PNG".equals (cmd)) {
          if (!suffix.equalsIgnoreCase (".png"))
            name += ".png";
          // As in save, only PNG output uses the scaling mode, so images saved under scale 1 share
          // one range.
          if (scale==1)
          {
	    objFBP[i].savePNG (name, minValue, maxValue);
    	  }	
          else if (scale==0)
  	    objFBP[i].savePNG (name);
        }
        else if ("BIN".equals (cmd)) {
          if (!suffix.equalsIgnoreCase (".bin"))
            name += ".bin";
          objFBP[i].saveBinary (name);
        }
        else if ("CSV".equals (cmd)) {
          if (!suffix.equalsIgnoreCase (".csv"))
            name += ".csv";
          objFBP[i].saveCSV (name);
        }
        else if ("SURFER".equals (cmd)) {
          if (!suffix.equalsIgnoreCase (".dat"))
            name += ".dat";
          objFBP[i].saveSurfer (name);
        }
      }
    }
    catch(IOException iox) {
      System.err.println("*** Error : Saving "+name+" failed, "+iox.getMessage());
    }
  }
}

/**
 * Displays the "About FBP" dialog
 */
public void showAboutDialog()
{
  // Both dialogs were built in the constructor; each call only centres one on the frame and shows
  // it again.
  aboutDial.setLocationRelativeTo (frame);
  aboutDial.showDialog();
}

/**
 * Displays the Advanced FBP Options dialog
 */
public void showDialogAdvancedFBP()
{
  // Centred on the frame each time it opens, so the dialog follows the window if it was moved.
  FBPdialog.setLocationRelativeTo (frame);
  FBPdialog.showDialog();
}

/**
 * Exits the program
 */
public void exit()
{
  // just exit
  System.exit(0);
}

}
