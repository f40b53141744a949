package interpolations;

/**
 * This implements the cubic interpolation scheme.
 */
public class interpolation_cubic extends interpolation
{
	/**
	 * Constructs a new cubic interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation_cubic(double[][] image)
	{
		super(image);
	}
    
	/**
	 * Calculates the value at a given point, using the cubic interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	public double getInterpolationValue(double x, int projection)
	{
		double pixel_value = 0.0d;

		double dx;
		double dx2;
		double a0;
        
		int iX;
  
		// The four-point formula reads samples iX - 1 through iX + 2, so it needs 1 <= x < size -
		// 2. Positions one sample from either end fall back to linear interpolation.
		if(x >= 1.0d && x < (size - 2))
		{
			iX = (int)x;

			dx = x - iX;
			dx2 = dx*dx;
			a0 = sinogram[projection][iX + 2] - sinogram[projection][iX + 1] - sinogram[projection][iX - 1] + sinogram[projection][iX];

			// At t = 0 the terms leave sample iX, and at t = 1 they cancel to sample iX + 1, so
			// the curve passes through both samples. For example, x = -0.25 gives 0.75 times the
			// first sample.
			pixel_value = a0*dx2*dx + (sinogram[projection][iX - 1] - sinogram[projection][iX] - a0)*dx2 + (sinogram[projection][iX + 1] - sinogram[projection][iX - 1])*dx + sinogram[projection][iX];
		}
		else
        	if((x >= 0.0d && x < 1.0d) || (x >= (size - 2)) && x < (size - 1))
			{
				iX = (int)x;

				pixel_value = sinogram[projection][iX] + (x - iX)*(sinogram[projection][iX + 1] - sinogram[projection][iX]);
			}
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
		return "Cubic";
	}
}
