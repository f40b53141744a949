/*
 * A java.awt Color that also carries the numeric value where a colour map places it.
 */
package lormenia;

import java.awt.Color;

public class colour_map_item extends Color{
	//	members	
	private double value;

	//	constructors	
	public colour_map_item(double val, int R, int G, int B) {
		// Color rejects any component outside 0 to 255 with an IllegalArgumentException.
		super (R, G, B);
		value = val;
	}
	
	//	methods
	public double getValue() {
		return value;
	}
	
	
}
