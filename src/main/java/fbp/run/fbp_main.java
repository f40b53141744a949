package fbp.run;

import fbp.run.ui.GUI;

import javax.swing.JFrame;

/**
 * Starts the program: the FBP window on a frame of its own.
 */
public class fbp_main
{
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		GUI gui = new GUI(frame);
		frame.getContentPane().add(gui.getTopPanel());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		// one more row below the image for < and >, shown after a run over several files
		frame.setSize(frame.getWidth(), frame.getHeight() + gui.next.getPreferredSize().height + 5);
		frame.setVisible(true);
	}
}
