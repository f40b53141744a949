/*
 * Drives the GUI as a user would, by sending its action commands and working the choosers and
 * dialogs they open, then checks the shown image, the labels, the enabled controls, the saved
 * files and the messages on the error stream. Each test builds a fresh GUI in its own JFrame with
 * a 64 by 64 image size. A command that opens a modal window runs on its own thread, while the
 * test finds that window with showing() and completes it on the event thread. A run goes on in the
 * background, and finish() waits for it before any result is read.
 */
package fbp.run.ui;

import static org.junit.Assert.*;

import fbp.filters.filter_butterworth;
import fbp.run.fbp_main;
import fbp.run.ui.dialogs.aboutDialog;
import fbp.run.ui.dialogs.advancedDialog;
import fbp.test_data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What the program offers, driven through the window as a user drives it: a GUI on a JFrame (under
 * Xvfb), its action commands, its file choosers and dialogs.
 */
public class GUITest
{
	JFrame frame;
	GUI gui;
	/**
	 * Collects what the GUI prints to System.err, so its warnings and errors can be checked.
	 * stderr keeps the real stream so tearDown can restore it.
	 */
	ByteArrayOutputStream err = new ByteArrayOutputStream();
	PrintStream stderr = System.err;

	@Before public void setUp()
	{
		System.setErr(new PrintStream(err, true));
		frame = new JFrame();
		gui = new GUI(frame);
		frame.getContentPane().add(gui.getTopPanel());
		// Matches the 64 detector positions of disc(), so the disc centre falls at pixel 32, 32.
		gui.fbpValueImageX.setText("64");
		gui.fbpValueImageY.setText("64");
	}

	@After public void tearDown()
	{
		System.setErr(stderr);
		frame.dispose();
	}

	// ---------------------------------------------------------------- helpers

	void act(String command)
	{
		// Calls the listener on the test thread, not the event thread, so a command that opens a
		// modal dialog would block here unless sent through open().
		gui.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command));
	}

	/** Gives the command, which opens a modal dialog, on a thread of its own. */
	Thread open(String command)
	{
		Thread thread = new Thread(() -> act(command));
		thread.start();
		return thread;
	}

	/** The first component of the type in a showing window, waited for. */
	static <T> T showing(Class<T> type) throws InterruptedException
	{
		// Polls up to 500 times at 20 ms, about ten seconds, because the window only appears once
		// the other thread has shown it.
		for (int wait = 0; wait < 500; wait++)
		{
			for (Window window : Window.getWindows())
			{
				if (!window.isShowing()) continue;
				List<T> found = all(window, type);
				if (!found.isEmpty()) return found.get(0);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Every component of the type below the container, the container included, in order. */
	static <T> List<T> all(Component component, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		// Depth-first with the parent before its children, so index 0 is the topmost match.
		if (type.isInstance(component)) found.add(type.cast(component));
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				found.addAll(all(child, type));
		return found;
	}

	/** Picks the files in the file chooser that the command opens. */
	void choose(String command, File... files) throws Exception
	{
		Thread thread = open(command);
		JFileChooser chooser = showing(JFileChooser.class);
		// Approval closes the chooser and lets the command go on, and the join gives its load or
		// save up to ten seconds.
		SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFiles(files); chooser.approveSelection(); });
		thread.join(10000);
	}

	/** Closes a dialog as its close box does, and waits for the command that opened it. */
	static void close(Window dialog, Thread opener) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		opener.join(10000);
		assertFalse(dialog.isVisible());
	}

	/** Runs, and waits for the run to end. */
	void run() throws InterruptedException
	{
		act("run");
		finish();
	}

	/** Waits for the run to end. */
	static void finish() throws InterruptedException
	{
		// A run is taken to be any live thread whose class is declared inside GUI. Each such
		// thread is joined for up to 60 seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getEnclosingClass() == GUI.class) thread.join(60000);
	}

	File disc(String name, double height) throws Exception
	{
		// 90 projections of 64 positions of a centred disc of radius 12, written comma-separated.
		// The height scales every value.
		return test_data.text(name, test_data.disc(90, 64, 12, height), ",");
	}

	BufferedImage shown()
	{
		return (BufferedImage) ((ImageIcon) gui.imageLabel.getIcon()).getImage();
	}

	static int grey(BufferedImage image, int x, int y)
	{
		// Keeps the blue byte, which for a grey pixel is its grey level from 0 to 255.
		return image.getRGB(x, y) & 0xFF;
	}

	void output(String type)
	{
		for (AbstractButton button : Collections.list(gui.opOutputType.getElements()))
			if (type.equals(button.getActionCommand())) button.setSelected(true);
	}

	// ---------------------------------------------------------------- features

	@Test public void startOpensTheWindowWithItsMenusAndPanels() throws Exception
	{
		fbp_main.main(new String[0]);
		JFrame start = null;
		for (Frame window : Frame.getFrames())
			if (window.isShowing() && "FBP v 1.8b".equals(window.getTitle())) start = (JFrame) window;
		assertNotNull(start);
		try
		{
			JMenuBar menus = start.getJMenuBar();
			assertEquals("File", menus.getMenu(0).getText());
			assertEquals("View", menus.getMenu(1).getText());
			assertEquals("Help", menus.getMenu(2).getText());
			List<String> titles = new ArrayList<>();
			for (JComponent panel : all(start, JComponent.class))
				if (panel.getBorder() instanceof CompoundBorder && ((CompoundBorder) panel.getBorder()).getOutsideBorder() instanceof TitledBorder)
					titles.add(((TitledBorder) ((CompoundBorder) panel.getBorder()).getOutsideBorder()).getTitle());
			assertEquals(List.of("1. Load Sinogram Data", "2. Run FBP algorithm", "3. Output Options", "Reconstructed Image"), titles);
			// the < and > of a run over several files fit in the window, once it has settled on
			// its size on the screen
			JFrame window = start;
			boolean fit = false;
			// Each of up to 100 tries makes the < and > buttons visible and redoes the layout on
			// the event thread. Every button must then end within its parent's height.
			for (int wait = 0; wait < 100 && !fit; wait++)
			{
				Thread.sleep(20);
				SwingUtilities.invokeAndWait(() -> {
					for (JButton button : all(window, JButton.class))
						if (button.getText().matches("[<>]")) button.setVisible(true);
					window.validate();
				});
				fit = true;
				for (JButton button : all(start, JButton.class))
					fit &= button.getY() + button.getHeight() <= button.getParent().getHeight();
			}
			assertTrue(fit);
		}
		finally { start.dispose(); }
	}

	@Test public void loadFromTextShowsTheFileAndEnablesRun() throws Exception
	{
		File one = disc("one.csv", 1);
		choose("load", one);
		assertTrue(gui.ipInputPath.getText().contains("one.csv"));
		assertTrue(gui.fbpRun.isEnabled());
		assertEquals(90, gui.objFBP[0].getNumberOfProjections());
		assertEquals(64, gui.objFBP[0].getNumberOfPositions());

		File spaces = test_data.text("two.txt", test_data.disc(30, 20, 5, 1), " ");
		File tabs = test_data.text("three.txt", test_data.disc(40, 25, 5, 1), "\t");
		// With several files the path field shows a count, and each file fills its own objFBP
		// entry in the order chosen.
		choose("load", spaces, tabs);
		assertTrue(gui.ipInputPath.getText().contains("2 files"));
		assertEquals("two.txt", gui.objFBP[0].getTitle());
		assertEquals(25, gui.objFBP[1].getNumberOfPositions());
		assertEquals(40, gui.objFBP[1].getNumberOfProjections());
	}

	@Test public void loadFromTextWithRowsOfOtherLengthsFails() throws Exception
	{
		File bad = test_data.lines("bad.csv", "1,2,3", "1,2");
		choose("load", bad);
		assertTrue(err.toString().contains("*** Error : Invalid data file, load failed"));
		assertFalse(gui.fbpRun.isEnabled());
		// after a good load, and among several files, one that can't be read or fails
		choose("load", disc("good.csv", 1));
		assertTrue(gui.fbpRun.isEnabled());
		choose("load", bad);
		assertFalse(gui.fbpRun.isEnabled());
		// The middle file is missing. Run stays disabled, yet the third file still loads into
		// objFBP[2].
		choose("load", disc("good.csv", 1), new File(bad.getParent(), "gone.csv"), disc("other.csv", 1));
		assertTrue(err.toString().contains("gone.csv (No such file or directory), load failed"));
		assertFalse(gui.fbpRun.isEnabled());
		assertNotNull(gui.objFBP[2]);
	}

	@Test public void loadFromMidasCentresTheSpectrumAndReconstructs() throws Exception
	{
		File spectrum = test_data.midas("disc.spe", test_data.counts(test_data.disc(90, 100, 12, 10)));
		choose("loadMidas", spectrum);
		assertTrue(gui.ipInputPath.getText().contains("disc.spe"));
		assertTrue(gui.fbpRun.isEnabled());
		assertEquals(90, gui.objFBP[0].getNumberOfProjections());
		// The 100 positions written come back as 128, while the disc still reconstructs at the
		// image centre.
		assertEquals(128, gui.objFBP[0].getNumberOfPositions());
		run();
		assertTrue(grey(shown(), 32, 32) > 200);
		assertTrue(grey(shown(), 2, 2) < 50);
		// a spectrum whose dimensions start at another base
		choose("loadMidas", test_data.midas("based.spe", test_data.counts(test_data.disc(90, 100, 12, 10)), 5, 3));
		assertTrue(gui.fbpRun.isEnabled());
		run();
		assertTrue(grey(shown(), 32, 32) > 200);
		assertTrue(grey(shown(), 2, 2) < 50);
	}

	@Test public void loadFromMidasOfAnotherFileFails() throws Exception
	{
		// 40 copies of a 21-character phrase make 840 bytes, more than the 512-byte header, so the
		// file is rejected for its content and not for its length.
		choose("loadMidas", test_data.lines("notes.spe", String.join("", Collections.nCopies(40, "not a MIDAS spectrum "))));
		assertTrue(err.toString().contains("*** Error : Invalid data file, load failed"));
		assertFalse(gui.fbpRun.isEnabled());
	}

	@Test public void runShowsTheDiscWithItsDetails() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		run();
		BufferedImage image = shown();
		assertEquals(64, image.getWidth());
		assertTrue(grey(image, 32, 32) > 200);
		assertTrue(grey(image, 2, 2) < 50);
		assertEquals("Reconstructed Image", gui.titleOuput.getTitle());
		// Title, projections, positions and run time in ms, separated by HTML line breaks.
		assertTrue(gui.imagePropertiesValues.getText().matches(".*disc.csv<br>90<br>64<br>\\d+ ms.*"));
		assertTrue(gui.opSave.isEnabled());
		assertEquals("run", gui.fbpRun.getActionCommand());
	}

	@Test public void everyFilterAndInterpolationGivesTheDisc() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		for (int f = 0; f < gui.fbpFilterType.getItemCount(); f++)
			for (int i = 0; i < gui.fbpInterpolationType.getItemCount(); i++)
			{
				gui.fbpFilterType.setSelectedIndex(f);
				gui.fbpInterpolationType.setSelectedIndex(i);
				run();
				String which = "" + gui.fbpFilterType.getItemAt(f) + gui.fbpInterpolationType.getItemAt(i);
				assertTrue(which, grey(shown(), 32, 32) > 150);
				assertTrue(which, grey(shown(), 2, 2) < 80);
			}
	}

	@Test public void cubicSplineFollowsTheFilterOfItsRun() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		double[] max = new double[4];
		// Runs 0 and 3 use the spline with filter 1, run 1 uses linear with filter 1, and run 2
		// uses linear with filter 0. Both spline runs must match run 1 within 10%, run 3 even
		// after filter 0, whose maximum is over twice as high.
		int[][] runs = { { 1, 4 }, { 1, 1 }, { 0, 1 }, { 1, 4 } };	// filter, interpolation
		for (int r = 0; r < runs.length; r++)
		{
			gui.fbpFilterType.setSelectedIndex(runs[r][0]);
			gui.fbpInterpolationType.setSelectedIndex(runs[r][1]);
			run();
			max[r] = gui.objFBP[0].getMaximumValue();
		}
		assertEquals("first run", max[1], max[0], 0.1 * max[1]);
		assertEquals("after a run with another filter", max[1], max[3], 0.1 * max[1]);
		assertTrue(max[2] > 2 * max[1]);
	}

	@Test public void badFieldsFallBackToTheirDefaults() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		gui.fbpValueImageX.setText("wide");
		// 0 is not a usable size, so it falls back to the default like the non-numbers.
		gui.fbpValueImageY.setText("0");
		gui.fbpValueZoom.setText("big");
		gui.fbpValueOffsetX.setText("left");
		run();
		assertEquals("256", gui.fbpValueImageX.getText());
		assertEquals("256", gui.fbpValueImageY.getText());
		assertEquals("1.0", gui.fbpValueZoom.getText());
		assertEquals("0.0", gui.fbpValueOffsetX.getText());
		assertEquals(256, shown().getHeight());
		assertTrue(grey(shown(), 128, 128) > 200);
		assertTrue(err.toString().contains("*** Warning : None numerical value for zoom, default used"));
	}

	@Test public void stopFinishesTheImageInProgressAndTheNextRunWorks() throws Exception
	{
		choose("load", disc("a.csv", 1), disc("b.csv", 1));
		// At 600 by 600 an image takes long enough for stop to arrive while it is in progress.
		gui.fbpValueImageX.setText("600");
		gui.fbpValueImageY.setText("600");
		for (int last = 0; last < 2; last++)
		{
			Object before = gui.objFBP[last].getFilter();
			act("run");
			while (gui.objFBP[last].getFilter() == before) Thread.sleep(1);
			assertEquals("stop", gui.fbpRun.getActionCommand());
			act("stop");
			finish();
			// Stop lets the image in progress finish at full size but starts no further file, so
			// totalLength is 1 after the first pass and 2 after the second.
			assertEquals(last + 1, gui.totalLength);
			assertEquals(600, shown().getWidth());
		}
		gui.fbpValueImageX.setText("64");
		gui.fbpValueImageY.setText("64");
		run();
		assertEquals(2, gui.totalLength);
		assertEquals(64, shown().getWidth());
		assertEquals("run", gui.fbpRun.getActionCommand());
	}

	@Test public void nextAndPreviousWrapAround() throws Exception
	{
		choose("load", disc("a.csv", 1), disc("b.csv", 2));
		run();
		assertTrue(gui.next.isVisible() && gui.prev.isVisible());
		assertEquals("Reconstructed Image (1 of 2)", gui.titleOuput.getTitle());
		act("next");
		assertEquals("Reconstructed Image (2 of 2)", gui.titleOuput.getTitle());
		assertTrue(gui.imagePropertiesValues.getText().contains("b.csv"));
		act("next");
		assertEquals("Reconstructed Image (1 of 2)", gui.titleOuput.getTitle());
		assertTrue(gui.imagePropertiesValues.getText().contains("a.csv"));
		act("prev");
		assertEquals("Reconstructed Image (2 of 2)", gui.titleOuput.getTitle());
		// current is zero-based, so going back from image 1 wraps around to index 1.
		assertEquals(1, gui.current);
		// a new load drops the results, so stepping and saving wait for its run
		choose("load", disc("c.csv", 1));
		act("scale");
		assertFalse(gui.next.isVisible() || gui.prev.isVisible());
		assertFalse(gui.opSave.isEnabled() || gui.opSaveAll.isEnabled() || gui.saveMenuItem.isEnabled() || gui.saveallMenuItem.isEnabled());
	}

	@Test public void relativeScaleDrawsAgainstTheRunsRange() throws Exception
	{
		choose("load", disc("faint.csv", 1), disc("bright.csv", 2));
		run();
		assertEquals(gui.objFBP[1].getMaximumValue(), gui.maxValue, 0.0);
		assertTrue(grey(shown(), 32, 32) > 240);
		// scale switches to drawing against the range of all runs, so faint's centre, half of
		// bright's, lands near mid-grey 128.
		act("scale");
		assertEquals(128, grey(shown(), 32, 32), 15);
		act("next");
		assertTrue(grey(shown(), 32, 32) > 240);
		act("next");
		// A second scale switches back, so faint is drawn against its own range again.
		act("scale");
		assertTrue(grey(shown(), 32, 32) > 240);
	}

	@Test public void colourMapColoursTheShownAndLaterImages() throws Exception
	{
		// Items at 0 blue and 100 red, so the image's maximum is pure red and its minimum pure
		// blue.
		File map = test_data.lines("blue_red.map", "ColorMap", "0 0 0 255", "100 255 0 0");
		choose("load", disc("disc.csv", 1));
		run();
		choose("colour_map", map);
		assertTrue(gui.opColourMap.getText().contains("blue_red.map"));
		assertEquals(0xFF0000, shown().getRGB(32, 32) & 0xFFFFFF);
		assertEquals(0x0000FF, shown().getRGB(2, 2) & 0xFFFFFF);
		choose("load", disc("later.csv", 1));
		run();
		assertTrue(gui.opColourMap.getText().contains("blue_red.map"));
		assertEquals(0xFF0000, shown().getRGB(32, 32) & 0xFFFFFF);
	}

	@Test public void malformedColourMapFallsBackToGrey() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		run();
		choose("colour_map", test_data.lines("blank.map", "0 0 0 0", "", "100 255 255 255"));
		assertTrue(err.toString().contains("*** Error : Loading colour map failed, expecting 4 values and found 0 on line 2"));
		assertTrue(gui.opColourMap.getText().contains("None - default grey scale"));
		assertEquals(0xFFFFFF, shown().getRGB(32, 32) & 0xFFFFFF);
	}

	@Test public void saveWritesTheShownImageInEachFormat() throws Exception
	{
		File dir = Files.createTempDirectory("saved").toFile();
		choose("load", disc("disc.csv", 1));
		run();
		for (String type : new String[] { "PNG", "BIN", "CSV", "SURFER" })
		{
			output(type);
			// The pattern becomes disc.csv_1_0, with index 1 and index-1 = 0, plus the type's
			// extension: png, bin, csv, or dat for SURFER.
			choose("save", new File(dir, "<title>_<index>_<index-1>"));
		}
		output("CSV");
		choose("save", new File(dir, "named.csv"));

		BufferedImage png = ImageIO.read(new File(dir, "disc.csv_1_0.png"));
		assertEquals(64, png.getWidth());
		assertEquals(255, grey(png, 32, 32));
		List<String> csv = Files.readAllLines(new File(dir, "disc.csv_1_0.csv").toPath());
		assertEquals(64, csv.size());
		assertEquals(csv, Files.readAllLines(new File(dir, "named.csv").toPath()));
		String[] row = csv.get(32).split(",");
		assertEquals(64, row.length);
		assertTrue(Double.parseDouble(row[32]) > 0);
		File bin = new File(dir, "disc.csv_1_0.bin");
		assertEquals(64 * 64 * 8, bin.length());
		try (DataInputStream in = new DataInputStream(new FileInputStream(bin)))
		{
			// BIN holds 8-byte doubles row by row, so row 32, column 32 starts at (32·64 + 32)·8 =
			// 16640 bytes.
			in.skipBytes((32 * 64 + 32) * 8);
			assertEquals(Double.parseDouble(row[32]), in.readDouble(), 0.0);
		}
		List<String> surfer = Files.readAllLines(new File(dir, "disc.csv_1_0.dat").toPath());
		assertEquals(64 * 64, surfer.size());
		assertEquals("31 32 " + row[31], surfer.get(32 * 64 + 31));
		// The four patterned files, plus named.csv kept under its given name.
		assertEquals(5, dir.list().length);
		choose("save", new File(dir, "missing/out"));
		assertTrue(err.toString().contains("*** Error : Saving " + dir + "/missing/out.csv failed"));
	}

	@Test public void saveAllWritesEveryImage() throws Exception
	{
		File dir = Files.createTempDirectory("saved").toFile();
		choose("load", disc("a.txt", 1), disc("b.txt", 2));
		run();
		output("SURFER");
		choose("saveall", new File(dir, "<index>-<title>"));
		List<String> a = Files.readAllLines(new File(dir, "1-a.txt.dat").toPath());
		List<String> b = Files.readAllLines(new File(dir, "2-b.txt.dat").toPath());
		assertEquals(64 * 64, a.size());
		double centreA = Double.parseDouble(a.get(32 * 64 + 32).split(" ")[2]);
		double centreB = Double.parseDouble(b.get(32 * 64 + 32).split(" ")[2]);
		// b has twice a's height, so its centre value is twice a's.
		assertEquals(2 * centreA, centreB, 1e-6 * centreB);
		assertEquals(2, dir.list().length);
		choose("saveall", new File(dir, "missing/<index>"));
		assertTrue(err.toString().contains("*** Error : Saving " + dir + "/missing/1.dat failed"));
	}

	@Test public void advancedOptionsAreReadBackOnCloseAndUsedByTheNextRun() throws Exception
	{
		choose("load", disc("disc.csv", 1));
		gui.fbpFilterType.setSelectedIndex(6);
		Thread opener = open("adDialog");
		advancedDialog dialog = showing(advancedDialog.class);
		List<JTextField> fields = all(dialog, JTextField.class);	// cut-off, order, x and y offset
		assertTrue(fields.get(1).isVisible());
		fields.get(0).setText("10");
		fields.get(1).setText("3");
		fields.get(2).setText("left");
		fields.get(3).setText("2");
		for (JRadioButton button : all(dialog, JRadioButton.class))
			if (button.getText().contains("negative")) button.doClick();
		close(dialog, opener);
		// Values are read back on closing. 10, 3 and 2 are kept, while the non-numeric x offset
		// becomes 0, is written back as 0.0 and triggers a warning.
		assertEquals(10, gui.cutOffFreq, 0.0);
		assertEquals(3, gui.butterworthOrder, 0.0);
		assertEquals(0, gui.xOffset, 0.0);
		assertEquals("0.0", fields.get(2).getText());
		assertEquals(2, gui.yOffset, 0.0);
		assertTrue(err.toString().contains("*** Warning : None numerical value for x-offset, default used"));
		run();
		filter_butterworth filter = (filter_butterworth) gui.objFBP[0].getFilter();
		assertEquals(10, filter.getCutOffFrequency(), 0.0);
		assertEquals(3, filter.getOrder(), 0.0);
		// With the negative option, the run's image has maximum 0 and minimum below 0.
		assertEquals(0.0, gui.objFBP[0].getMaximumValue(), 0.0);
		assertTrue(gui.objFBP[0].getMinimumValue() < 0);

		gui.fbpFilterType.setSelectedIndex(1);
		opener = open("adDialog");
		showing(advancedDialog.class);
		// The fields found at the first opening are checked again, so the same dialog is reshown.
		// With filter 1 its order field is hidden.
		assertFalse(fields.get(1).isVisible());
		close(dialog, opener);
	}

	@Test public void aboutShowsTheVersionAndAuthor() throws Exception
	{
		Thread opener = open("aboutDialog");
		aboutDialog dialog = showing(aboutDialog.class);
		String text = all(dialog, JLabel.class).get(0).getText();
		assertTrue(text.contains("FBP v 1.8"));
		assertTrue(text.contains("Author"));
		close(dialog, opener);
	}
}
