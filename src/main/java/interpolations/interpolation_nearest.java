package interpolations;

/**
 * This implements the nearest neighbour interpolation scheme.
 */
public class interpolation_nearest extends interpolation
{
	/**
	 * Constructs a new nearest neighbour interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation_nearest(double[][] image)
	{
		super(image);
	}
	
	/**
	 * Calculates the value at a given point, using the nearest neighbour interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	public double getInterpolationValue(double x, int projection)
	{
		double pixel_value = 0.0d;
		int iX;

		// Adding 0.5 and then truncating rounds halves up: x in [-0.5, 0) maps to sample 0, and x
		// = 2.5 picks sample 3. At x >= size - 0.5, or x < -0.5, the result is 0.
		if(x >= -0.5d && ((iX = (int)(x + 0.5d)) < size))
		{
			pixel_value = sinogram[projection][iX];
		}
		
		return pixel_value;
	}
		
	/**
	 * Gets the name of this interpolation scheme.
	 * @return  The name of this interpolation scheme.
	 */
	public String getInterpolationName()
	{
		return "Nearest Neighbour";
	}
}
