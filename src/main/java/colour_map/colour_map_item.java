/*
 * A colour tagged with a map position, which getValue lookups compare and interpolate between.
 */
package colour_map;

import java.awt.Color;

public class colour_map_item extends Color {

	protected double value;
			
	public colour_map_item (double valueIn, int redIn, int greenIn, int blueIn) {
		// Color throws IllegalArgumentException for components outside 0 to 255.
		super(redIn, greenIn, blueIn);
		value = valueIn;
	}
				
	public double getValue(){ return value;}
	
	}
