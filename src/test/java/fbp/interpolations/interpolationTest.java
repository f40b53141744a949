/*
 * Checks the five interpolations on one two-projection sinogram: samples come back unchanged at
 * whole positions, values between samples follow each scheme, and values taper to zero within one
 * bin past either end. valuesBetweenSamples picks instances from all() by index, from 0 for
 * nearest to 4 for cubic spline, so that order matters.
 */
package fbp.interpolations;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The interpolations on the samples, between them and at the edges of a projection.
 */
public class interpolationTest
{
	static final double E = 1e-5;
	/**
	 * Row 0 doubles at each step, so the schemes differ between samples. Row 1 is the line y = x,
	 * which a scheme exact on lines reproduces.
	 */
	static final double[][] SINOGRAM = { { 1, 2, 4, 8, 16 }, { 0, 1, 2, 3, 4 } };

	static interpolation[] all()
	{
		return new interpolation[] { new interpolation_nearest(SINOGRAM), new interpolation_linear(SINOGRAM),
			new interpolation_cosine(SINOGRAM), new interpolation_cubic(SINOGRAM), new interpolation_cubic_spline(SINOGRAM) };
	}

	@Test public void samplesAreReturnedAsTheyAre()
	{
		for (interpolation interp : all())
			for (int projection = 0; projection < 2; projection++)
				for (int x = 0; x < 5; x++)
					assertEquals(interp.getInterpolationName(), SINOGRAM[projection][x], interp.getInterpolationValue(x, projection), E);
	}

	@Test public void valuesBetweenSamples()
	{
		interpolation[] interp = all();
		assertEquals(4, interp[0].getInterpolationValue(2.49, 0), E);
		// Nearest rounds a half up: 2.49 takes index 2 (value 4), and 2.5 takes index 3 (value 8).
		assertEquals(8, interp[0].getInterpolationValue(2.5, 0), E);
		assertEquals(0.75 * 4 + 0.25 * 8, interp[1].getInterpolationValue(2.25, 0), E);
		// At fraction 0.25 the cosine weight is 0.5(1 - cos(π/4)) ≈ 0.146, giving about 4.59. At
		// 2.5 the weight is 0.5, giving 6.
		assertEquals(4 + 4 * 0.5 * (1 - Math.cos(0.25 * Math.PI)), interp[2].getInterpolationValue(2.25, 0), E);
		assertEquals(6, interp[2].getInterpolationValue(2.5, 0), E);
		// the four-point cubic through 2, 4, 8, 16 at the middle of its second interval
		assertEquals(5.25, interp[3].getInterpolationValue(2.5, 0), E);
		// the spline is exact on a straight line, ends included
		for (double x = 0; x <= 4; x += 0.25)
			assertEquals(x, interp[4].getInterpolationValue(x, 1), E);
	}

	@Test public void edgesTaperToZeroOverOneBin()
	{
		for (interpolation interp : all())
		{
			String name = interp.getInterpolationName();
			assertEquals(name, 0.0, interp.getInterpolationValue(-1.5, 0), E);
			assertEquals(name, 0.0, interp.getInterpolationValue(5, 0), E);
			assertEquals(name, 0.0, interp.getInterpolationValue(50, 0), E);
			if (interp instanceof interpolation_nearest)
			{
				assertEquals(1, interp.getInterpolationValue(-0.5, 0), E);
				assertEquals(0, interp.getInterpolationValue(-0.6, 0), E);
				assertEquals(16, interp.getInterpolationValue(4.4, 0), E);
				assertEquals(0, interp.getInterpolationValue(4.5, 0), E);
			}
			else
			{
				// Half a bin past the last sample gives half of 16, and half a bin before the
				// first gives half of 1.
				assertEquals(name, 8, interp.getInterpolationValue(4.5, 0), E);
				assertEquals(name, 0.5, interp.getInterpolationValue(-0.5, 0), E);
			}
		}
	}
}
