package fbp.filters;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The filters' amplitude shapes over a range of 64 frequency bins, their folding and cut-off.
 */
public class filterTest
{
	static final double E = 1e-9;

	@Test public void shapesAtZeroQuarterAndHalfRange()
	{
		// amplitude at 0, 16 and 32 (half the range, where the ramp reaches 1)
		Object[][] shapes = {
			{ new filter_none(64), 1.0, 1.0, 1.0 },
			{ new filter_ramp(64), 0.0, 0.5, 1.0 },
			{ new filter_shepp_logan(64), 0.0, (2 / Math.PI) * Math.sin(Math.PI / 4), 2 / Math.PI },
			{ new filter_cosine(64), 0.0, 0.5 * Math.cos(Math.PI / 4), 0.0 },
			{ new filter_hann(64), 0.0, 0.25, 0.0 },
			{ new filter_hamming(64), 0.0, 0.27, 0.08 },
			{ new filter_butterworth(64), 0.0, 0.5 / Math.sqrt(2), 0.0 },	// its cut-off is 16
		};
		for (Object[] shape : shapes)
		{
			filter f = (filter) shape[0];
			assertEquals(f.getFilterName(), (double) shape[1], f.getFilterAmplitude(0), E);
			assertEquals(f.getFilterName(), (double) shape[2], f.getFilterAmplitude(16), E);
			assertEquals(f.getFilterName(), (double) shape[3], f.getFilterAmplitude(32), E);
			// the upper half folds to negative frequencies
			assertEquals(f.getFilterName(), f.getFilterAmplitude(16), f.getFilterAmplitude(48), E);
			assertEquals(f.getFilterName(), f.getFilterAmplitude(1), f.getFilterAmplitude(63), E);
		}
	}

	@Test public void cutOffZeroesHigherFrequenciesOfBothSigns()
	{
		filter[] filters = { new filter_none(64), new filter_ramp(64), new filter_shepp_logan(64), new filter_cosine(64),
			new filter_hann(64), new filter_hamming(64), new filter_butterworth(64) };
		for (filter f : filters)
		{
			f.setCutOffFrequency(8);
			assertTrue(f.getFilterName(), f.getFilterAmplitude(8) > 0);
			assertEquals(f.getFilterName(), 0.0, f.getFilterAmplitude(9), E);
			assertEquals(f.getFilterName(), 0.0, f.getFilterAmplitude(64 - 9), E);
			assertEquals(f.getFilterName(), f.getFilterAmplitude(8), f.getFilterAmplitude(64 - 8), E);
		}
		// Butterworth keeps 1/sqrt(2) of the ramp at its cut-off, whatever the order, and a higher
		// order stays closer to the ramp below it
		filter_butterworth low = new filter_butterworth(64, 1, 8), high = new filter_butterworth(64, 2, 8);
		high.setOrder(4);
		assertEquals(0.25 / Math.sqrt(2), high.getFilterAmplitude(8), E);
		assertEquals(0.25 / Math.sqrt(2), low.getFilterAmplitude(8), E);
		assertTrue(high.getFilterAmplitude(4) > low.getFilterAmplitude(4));
		// a cut-off of 0 is none: the ramp alone
		filter_butterworth none = new filter_butterworth(64, 2, 0);
		assertEquals(0.0, none.getFilterAmplitude(0), E);
		assertEquals(0.5, none.getFilterAmplitude(48), E);
	}
}
