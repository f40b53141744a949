package interpolations;

/**
 * This defines a scheme to interpolate over an image.
 */
abstract public class interpolation
{
	double[][] sinogram;
	int size;
	int projections;
	
	/**
	 * Constructs a default interpolation scheme.
	 * @param image  The image that will be interpolated.
	 */
	public interpolation(double[][] image)
	{
		sinogram = image;
		// Rows are projections and columns are samples along x. The width is taken from row 0, so
		// every row must have that length and the image must have at least one row.
		size = sinogram[0].length;
		projections = sinogram.length;
	}

	/**
	 * Sets the image that the interpolation scheme will be calculated over.
	 * @param image  The image that will be interpolated.
	 */
	public void setSinogram(double[][] image)
	{
		// Only these fields are updated here. A subclass that builds coefficients from the image
		// rebuilds them in its own setSinogram.
		sinogram = image;
		size = sinogram[0].length;
		projections = sinogram.length;
	}
	
	/**
	 * Calculates the value at a given point, using some interpolation scheme.
	 * @param x  The x-position of the point where the value should be calculate.
	 * @param projection  The projection number.
	 * @return  The value.
	 */
	abstract public double getInterpolationValue(double x, int projection);
	
	/**
	 * Gets the name of this interpolation scheme.
	 * @return  The name of this interpolation scheme.
	 */
	abstract public String getInterpolationName();
}
