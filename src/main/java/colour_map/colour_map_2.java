package colour_map;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class is used to hold the grey/ colour intensity mapping
 */
public class colour_map_2 extends ArrayList<colour_map_item> {

	public colour_map_2() {reset();}
	
		public colour_map_2(String filename) {
			load(filename);
		}
		
		/**
		 * Loads the colour map from a file of "position red green blue" lines,
		 * an optional "ColorMap" header line is skipped.
		 * On error the default colour map is used.
		 *
		 * @param filename the input file's path
		 * @return true if the colour map was loaded
		 */
		public boolean load(String filename) {
			try {
				clear();
				FileReader fileIn = new FileReader(filename);
				BufferedReader bufIn = new BufferedReader(fileIn);
				int lineCount=1;
				double position;
				int red, green, blue;
				int numberOfTokens;
				while(bufIn.ready()){
					// Tokens are split on spaces only, and a run of spaces counts as one
					// separator. A blank line has no tokens and fails the load.
					StringTokenizer st = new StringTokenizer(bufIn.readLine()," ");
					numberOfTokens=st.countTokens();
					if ((numberOfTokens!=4)){
						// nextToken() is only called when a token exists, and the header is
						// accepted on the first line only.
						if ((numberOfTokens > 0) && (st.nextToken().equals("ColorMap")) && (lineCount==1)) {
							// skip header line
						} else {
							bufIn.close();
							System.err.println("*** Error : Loading colour map failed, expecting 4 values and found " +
							 numberOfTokens + " on line " + lineCount + ", default colour map used");
							reset();
							return false;
						}
					} else {
						//Read values, with error handling for invalid data type
						try {
							position= Double.parseDouble(st.nextToken());
							// Colour values must be whole numbers. A value such as "12.5" raises
							// NumberFormatException and the default map is used instead.
							red		= Integer.parseInt(st.nextToken());
							green	= Integer.parseInt(st.nextToken());
							blue	= Integer.parseInt(st.nextToken());
							add (new colour_map_item(position, red, green, blue));
						} catch (IllegalArgumentException errNum) {
							System.err.println("*** Error : Input colour map file contains non-numerical data or a colour outside 0 to 255, " +
							"default colour map used");
							bufIn.close();
							reset();
							return false;
						}
					}
					lineCount++;
				}	
				bufIn.close();
				// A file without colour lines, such as one holding only the header, gives no map.
				if (isEmpty()) {
					System.err.println("*** Error : Loading colour map failed, no colours found, default colour map used");
					reset();
					return false;
				}
			} catch(IOException exc){	
				System.err.println("*** Error : Input colour map file not found, check the path is correct,"+
				" default colour map used");
				reset();
				return false;
			}
			return true;
		}

		/**
		 * Method sets default grey scale map
		 */
		public void reset() {
			clear();
			add(new colour_map_item(0.0, 0, 0, 0));		
			add(new colour_map_item(100.0, 255, 255, 255));
		}

		/**
		 * Entries are used in file order, so their positions should ascend. Input below the first
		 * position gets the first colour, and input above the last position gets the last colour.
		 */
		public int getValue(double percentIn) {
			for (int i=0; i<size(); i++) {
				if (get(i).getValue()>=percentIn) {
					if (i==0) {
						return  get(i).getRGB() & 0xFFFFFF;
					} else {
						// The previous entry's position is below percentIn, so the divisor is
						// positive.
						double percent = (percentIn - 
							get(i-1).getValue()) /
							(get(i).getValue() - 
							get(i-1).getValue());
						// Each channel is interpolated on its own and packed as R*65536+G*256+B.
						// With the default map, 50 gives 128 per channel, which is 8421504.
						return (int) Math.round(
							(get(i).getRed() -
							get(i-1).getRed()) *
							percent +
							get(i-1).getRed()) * 65536 + 
							(int) Math.round(
							(get(i).getGreen() -
							get(i-1).getGreen()) *
							percent +
							get(i-1).getGreen()) * 256 +
							(int) Math.round(
							(get(i).getBlue() -
							get(i-1).getBlue()) *
							percent +
							get(i-1).getBlue());
					}
				}
			}
			return get(size()-1).getRGB() & 0xFFFFFF;
		}
		
}
