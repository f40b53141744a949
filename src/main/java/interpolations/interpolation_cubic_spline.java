package interpolations;

import maths.cubic;

/**
 * This implements the cubic spline interpolation scheme.
 */
public class interpolation_cubic_spline extends interpolation
{
	cubic[][] cubic_spline;

	/**
	 * Constructs a new cubic spline interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation_cubic_spline(double[][] image)
	{
		super(image);
		// Coefficients for every projection are built once, here.
		cubic_spline = calcNaturalCubic();
	}

	/**
	 * Sets the image and builds the coefficients for it.
	 * @param image  The image that will be interpolated.
	 */
	public void setSinogram(double[][] image)
	{
		super.setSinogram(image);
		cubic_spline = calcNaturalCubic();
	}
	
	/**
	 * Calculates the value at a given point, using the cubic spline interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	public double getInterpolationValue(double x, int projection)
	{
		double pixel_value = 0.0d;
		int iX = (int)x;
        
		// Segment i covers [i, i + 1) and is evaluated at the fractional part of x.
		if(x >= 0.0d && iX < (size - 1))
			pixel_value = cubic_spline[projection][iX].eval((float)(x - iX));
		else
			if(x >= -1.0d && x < 0.0d)
				pixel_value = (1.0d + x)*sinogram[projection][0];
			else
				if(x >= (size - 1) && x < size)
					pixel_value = (size - x)*sinogram[projection][size - 1];

		return pixel_value;
	}
	
	/**
	 * Gets the name of this interpolation scheme.
	 * @return  The name of this interpolation scheme.
	 */
	public String getInterpolationName()
	{
		return "Cubic Spline";
	}

	private cubic[][] calcNaturalCubic()
	{
		// There are n segments for size samples, so at least two samples are needed for gamma[n -
		// 1] to exist.
		int n = size - 1;
		float[] gamma = new float[n + 1];
		float[] delta = new float[n + 1];
		float[] D = new float[n + 1];
	
		cubic[][] result = new cubic[projections][n];
		
		/*
			We solve the equation
			[2 1 ] [D[0]]   [3(x[1] - x[0])  ]
			|1 4 1 | |D[1]|   |3(x[2] - x[0]) |
			|  1 4 1 | | . | = | . |
			| ..... | | . |   | . |
			| 1 4 1| | . |   |3(x[n] - x[n-2])|
			[   1 2] [D[n]]   [3(x[n] - x[n-1])]
			by using row operations to convert the matrix to upper triangular
			and then back sustitution.  The D[i] are the derivatives at the knots.
		*/
	    
		gamma[0] = 1.0f/2.0f;
		// Gamma depends only on the row length, so it is computed once and shared by all
		// projections. It runs 0.5, 0.2857, and so on, approaching about 0.268.
		for(int i = 1; i < n; i++)
		{
             gamma[i] = 1.0f/(4.0f - gamma[i - 1]);
		}
		// The last row's diagonal is 2, which mirrors the first row.
		gamma[n] = 1.0f/(2 - gamma[n - 1]);

		for(int proj = 0; proj < projections; proj++)
		{
			delta[0] = (float)(3.0*(sinogram[proj][1] - sinogram[proj][0]))*gamma[0];
			for(int i = 1; i < n; i++)
			{
				delta[i] = (float)((3.0*(sinogram[proj][i + 1] - sinogram[proj][i - 1]) - delta[i - 1])*gamma[i]);
			}
			delta[n] = (float)(3.0*(sinogram[proj][n] - sinogram[proj][n - 1]) - delta[n - 1])*gamma[n];

			D[n] = delta[n];
			// Back substitution must run from n down to 0, because each D[i] needs D[i + 1].
			for(int i = n - 1; i >= 0; i--)
			{
				D[i] = delta[i] - gamma[i]*D[i + 1];
			}
		
			/* now compute the coefficients of the cubics */ 
			for(int i = 0; i < n; i++)
			{
				// As a + b t + c t^2 + d t^3, these coefficients give sample i at t = 0, sample i
				// + 1 at t = 1, and slopes D[i] and D[i + 1]. They are stored in single precision.
				result[proj][i] = new cubic((float)sinogram[proj][i], D[i], (float)(3.0*(sinogram[proj][i+1] - sinogram[proj][i]) - 2.0f*D[i] - D[i+1]), (float)(2.0*(sinogram[proj][i] - sinogram[proj][i+1]) + D[i] + D[i+1]));
			}
		}
		return result;
	}
}
