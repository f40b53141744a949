/*
 * Checks fbp_algorithm's text loading, its filtering and the allowed-values option of the back
 * projection. Calls go in the order load, setFilter and filter, then setInterpolation and
 * backProject.
 */
package fbp;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/**
 * The rules of fbp_algorithm that the program's runs rest on: reading text sinograms, filtering
 * and the allowed values of the back projection.
 */
public class fbp_algorithmTest
{
	@Test public void loadTakesTheDelimiterFromTheFirstLine() throws Exception
	{
		String[][] files = { { "1 2 3", "4 5 6" }, { "1,2,3", "4,5,6" }, { "1\t2\t3", "4\t5\t6" } };
		// Space, comma and tab files must all load as two projections of three positions, with 3
		// positions giving a powerOfTwo of 4.
		for (String[] lines : files)
		{
			fbp_algorithm alg = new fbp_algorithm();
			assertTrue(lines[0], alg.load(test_data.lines("s.txt", lines).getPath()));
			assertEquals(2, alg.getNumberOfProjections());
			assertEquals(3, alg.getNumberOfPositions());
			assertEquals(6.0, alg.sinogram[1][2], 0.0);
			assertEquals(4, alg.powerOfTwo);
		}
		// A single column, a non-number, mixed delimiters and an empty file are each refused.
		assertFalse(new fbp_algorithm().load(test_data.lines("column.txt", "1", "2").getPath()));
		assertFalse(new fbp_algorithm().load(test_data.lines("letters.txt", "1,2", "3,x").getPath()));
		assertFalse(new fbp_algorithm().load(test_data.lines("mixed.txt", "1,2", "3 4").getPath()));
		assertFalse(new fbp_algorithm().load(File.createTempFile("empty", ".txt").getPath()));
	}

	@Test public void noFilterKeepsTheSinogramAndRampRemovesItsMean() throws Exception
	{
		fbp_algorithm alg = new fbp_algorithm();
		alg.load(test_data.text("disc.txt", test_data.disc(10, 64, 20, 1), " ").getPath());
		alg.setFilter(fbp_algorithm.NONE);
		alg.filter();
		for (int p = 0; p < 10; p++)
			assertArrayEquals(alg.sinogram[p], alg.filtSinogram[p], 1e-9);
		alg.setFilter(fbp_algorithm.RAMP);
		alg.filter();
		double sum = 0, peak = 0;
		for (double value : alg.filtSinogram[3])
		{
			sum += value;
			peak = Math.max(peak, Math.abs(value));
		}
		// The ramp removes the zero frequency, so each filtered row sums to 0 while its values
		// stay well away from 0.
		assertEquals(0, sum, 1e-9);
		assertTrue(peak > 1);
	}

	@Test public void allowedValuesKeepOneSignOrBoth() throws Exception
	{
		File disc = test_data.text("disc.txt", test_data.disc(60, 64, 10, 1), ",");
		double[][] range = new double[3][];
		for (int allowed = 0; allowed < 3; allowed++)
		{
			fbp_algorithm alg = new fbp_algorithm(32, 32);
			alg.load(disc.getPath());
			alg.setAllowedValues(allowed);
			alg.setFilter(fbp_algorithm.RAMP);
			alg.filter();
			alg.setInterpolation(fbp_algorithm.LINEAR);
			alg.backProject();
			range[allowed] = new double[] { alg.getMinimumValue(), alg.getMaximumValue() };
		}
		// Allowed value 0 keeps only non-negative results and 1 only non-positive ones; 2 keeps
		// both, so its range spans the minimum of 1 and the maximum of 0.
		assertEquals(0, range[0][0], 0.0);
		assertTrue(range[0][1] > 0);
		assertTrue(range[1][0] < 0);
		assertEquals(0, range[1][1], 0.0);
		assertArrayEquals(new double[] { range[1][0], range[0][1] }, range[2], 1e-9);
	}
}
