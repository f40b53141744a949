package interpolations;

/**
 * This implements the cosine interpolation scheme.
 */
public class interpolation_cosine extends interpolation
{
	/**
	 * Constructs a new cosine interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation_cosine(double[][] image)
	{
		super(image);
	}
	
	/**
	 * Calculates the value at a given point, using the cosine interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	public double getInterpolationValue(double x, int projection)
	{
		double pixel_value = 0.0d;
        
		double weight;
        
		// Stopping below size - 1 keeps iX + 1 inside the row.
		if(x >= 0.0d && x < (size - 1))
		{
			int iX = (int)x;

			// The weight eases from 0 at iX to 1 at iX + 1 along half a cosine. At x = 2.5 it is
			// 0.5, and at x = 2.25 it is about 0.146. Within one sample past either end, the value
			// fades linearly to 0.
			weight = (1.0d - Math.cos(Math.PI*(x - iX)))*0.5d;
			pixel_value = sinogram[projection][iX] + weight*(sinogram[projection][iX + 1] - sinogram[projection][iX]);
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
		return "Cosine";
	}
}
