package lormenia;

import static org.junit.Assert.*;

import fbp.test_data;

import org.junit.Test;

/**
 * The colour map's loading rules and its blending between items.
 */
public class colour_mapTest
{
	@Test public void blendsBetweenNeighbouringItems() throws Exception
	{
		colour_map grey = new colour_map();
		assertEquals(0x808080, grey.getValue(50) & 0xFFFFFF);
		assertEquals(0x000000, grey.getValue(-10) & 0xFFFFFF);
		assertEquals(0xFFFFFF, grey.getValue(150) & 0xFFFFFF);

		colour_map map = new colour_map();
		assertTrue(map.load(test_data.lines("three.map", "ColorMap", "0 0 0 0", "20 200 0 100", "100 0 255 100").getPath()));
		assertEquals(3, map.size());
		assertEquals(0x640032, map.getValue(10) & 0xFFFFFF);	// half way to the second item
		assertEquals(0x648064, map.getValue(60) & 0xFFFFFF);	// half way from it to the third
		assertEquals(0xC80064, map.getValue(20) & 0xFFFFFF);
	}

	@Test public void malformedFilesLeaveTheDefaultGreyMap() throws Exception
	{
		String[][] files = {
			{ "0 0 0 0", "", "100 255 255 255" },				// a blank line
			{ "0 0 0 0", "ColorMap", "100 255 255 255" },		// a header after the first line
			{ "0 0 0 0", "100 255 255" },						// three values
			{ "0 0 0 0", "100 white 255 255" },				// not a number
			{ "0 0 0 0", "100 300 255 255" },					// a colour above 255
		};
		for (String[] lines : files)
		{
			colour_map map = new colour_map();
			assertFalse(String.join("/", lines), map.load(test_data.lines("bad.map", lines).getPath()));
			assertEquals(2, map.size());
			assertEquals(0x808080, map.getValue(50) & 0xFFFFFF);
		}
		assertFalse(new colour_map().load("/no/such/colour.map"));
	}
}
