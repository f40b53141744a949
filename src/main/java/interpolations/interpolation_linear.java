package interpolations;

/**
 * This implements the linear interpolation scheme.
 */
public class interpolation_linear extends interpolation
{
	/**
	 * Constructs a new linear interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation_linear(double[][] image)
	{
		super(image);
	}
	
	/**
	 * Calculates the value at a given point, using the linear interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	public double getInterpolationValue(double x, int projection)
	{
		double pixel_value = 0.0d;
		int iX;

		// iX is assigned only when x >= 0, so negative x is never truncated toward 0. For example,
		// x = 3.25 gives s[3] + 0.25 * (s[4] - s[3]), and x = -0.25 gives 0.75 * s[0].
		if(x >= 0.0d && ((iX = (int)x) < (size - 1)))
		{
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
		return "Linear";
	}
}
