/*
 * Checks the older program's Butterworth filter, the cubic spline's edges, colour map loading and
 * MIDAS loading.
 */
package fbp;

import static org.junit.Assert.*;

import colour_map.colour_map_2;
import filters.filter_butterworth;
import interpolations.interpolation_cubic_spline;

import org.junit.Test;

/**
 * The older copy of the program, fbp.FBP with its filters, interpolations and colour map.
 */
public class FBPTest
{
	@Test public void butterworthWithoutCutOffIsTheRamp()
	{
		filter_butterworth filter = new filter_butterworth(64, 2, 0);
		assertEquals(0.0, filter.getFilterAmplitude(0), 1e-9);
		// With no cut off only the ramp is left: 48 is above half of 64 and folds to -16, and |-16
		// / 32| is 0.5.
		assertEquals(0.5, filter.getFilterAmplitude(48), 1e-9);
	}

	@Test public void cubicSplineTapersAtTheLeftEdgeAndFollowsANewSinogram()
	{
		interpolation_cubic_spline spline = new interpolation_cubic_spline(new double[][] { { 1, 2, 4, 8, 16 } });
		// Left of the first sample the value tapers: (1 - 0.5) * 1 = 0.5.
		assertEquals(0.5, spline.getInterpolationValue(-0.5, 0), 1e-5);
		spline.setSinogram(new double[][] { { 0, 1, 2, 3, 4, 5, 6 } });
		// A natural spline through a straight line gives slope 1 at every sample, so segment 5 at
		// 0.5 returns 5.5, which shows the coefficients were rebuilt for the new row.
		assertEquals(5.5, spline.getInterpolationValue(5.5, 0), 1e-5);
	}

	@Test public void colourMapWithAColourAbove255LeavesTheGreyMap() throws Exception
	{
		colour_map_2 map = new colour_map_2();
		assertFalse(map.load(test_data.lines("bad.map", "0 0 0 0", "100 300 255 255").getPath()));
		assertEquals(0x808080, map.getValue(50));
	}

	@Test public void loadMidasRefusesAFileThatIsNotASpectrumAndReadsFromTheBases() throws Exception
	{
		assertFalse(new FBP().loadMidas(test_data.lines("notes.spe", "not a MIDAS spectrum").getPath()));
		FBP based = new FBP();
		assertTrue(based.loadMidas(test_data.midas("based.spe", new int[][] { { 1, 2 }, { 3, 4 } }, 5, 3).getPath()));
		assertArrayEquals(new double[] { 3, 4 }, based.sinogram[1], 0.0);
	}
}
