package lormenia;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A piecewise-linear colour scale. Items should be in ascending value order, because getValue
 * blends each value between its two neighbours.
 */
public class colour_map extends ArrayList<colour_map_item> {	
	//	constructors		
	public colour_map(){	
		reset();
	} // default
	
	public colour_map(String path) {
		load(path);
	} // constructor from file.

	//	methods		
	public boolean load(String path) {
		try {
			// Any failure below replaces the partly loaded items with the default map and returns
			// false.
			clear();
			FileReader input_file = new FileReader(path);
			BufferedReader reader = new BufferedReader(input_file);
			String lineRead;
			StringTokenizer strToken;
			int line = 1;

			//read file one line at a time
			while(reader.ready()) {
				//read and split the line
				lineRead = reader.readLine();
				strToken = new StringTokenizer(lineRead," ");
				 				 
				//parse the contents of the file
				int tokens = strToken.countTokens();
				double v = 0.0;
				int R = 0, G = 0, B = 0;
				if(tokens != 4)
				{
					// Only line 1 may hold a "ColorMap" header. Any other line without exactly
					// four tokens ends the load.
					if(!(tokens > 0 && strToken.nextToken().equals("ColorMap") && line == 1))
					{
						reader.close();
						System.err.println("*** Error : Loading colour map failed," +
								" expecting 4 values and found " + tokens + " on line " + line 
								+ ", default colour map used");
						reset();
						return false;
					}
				}
				else {
					try {
						// Each line holds a value, then red, green and blue, and items keep the
						// file's order.
						v = Double.parseDouble(strToken.nextToken());
						R = Integer.parseInt(strToken.nextToken());
						G = Integer.parseInt(strToken.nextToken());
						B = Integer.parseInt(strToken.nextToken());
						add(new colour_map_item(v,R,G,B));
					}
					catch (IllegalArgumentException e) {
						System.err.println("*** Error : Input colour map file contains non-numerical data or a colour outside 0 to 255, default colour map used");
						reader.close();
						reset();
						return false;
					}
				}
				line++;
			} // while end of file is not reached
			reader.close();
			// A file without colour lines, such as one holding only the header, gives no map.
			if(!isEmpty()) return true;
			System.err.println("*** Error : Loading colour map failed, no colours found, default colour map used");
		} catch (IOException e) {System.err.println("*** Error : Input colour map file not found, check the path is correct, default colour map used");}
		reset();
		return false;
	}
	
	public void reset() {// sets the colourmap to the default B/W.
		clear();
		add(new colour_map_item(0.0,0,0,0));
		add(new colour_map_item(100.0,255,255,255));
	}
	
	/**
	 * Values at or below the first item get its colour, and values above the last item get the
	 * last colour.
	 */
	public int getValue(double value) {
		for (int i = 0; i < size(); i++) {
			if (get(i).getValue() >= value) {
				if (i == 0) return get(i).getRGB() & 0xFFFFFF; // value at or below the first colour map item, return its colour.
				// Fraction of the way from the previous item. With 0 black and 100 white, 50 gives
				// 0.5, and each channel is round(127.5) = 128.
				double NormVal = (value - get(i-1).getValue())/(get(i).getValue() - get(i-1).getValue());
				int R = (int) Math.round((get(i).getRed() - get(i-1).getRed()) * NormVal + get(i-1).getRed());
				int G = (int) Math.round((get(i).getGreen() - get(i-1).getGreen()) * NormVal + get(i-1).getGreen());
				int B = (int) Math.round((get(i).getBlue() - get(i-1).getBlue()) * NormVal + get(i-1).getBlue());
				// Packs the channels as 0xRRGGBB.
				return (R*256*256 + G*256 + B); // conversion to RGB notation to be used in the colour. 
			}
		}
		return get(size()-1).getRGB() & 0xFFFFFF;
	}
} // end of public class colour map.
