/*
 * Base for samplers that read a sinogram, indexed [projection][bin], at a fractional bin position;
 * subclasses supply the value and a name.
 */
package fbp.interpolations;

abstract public class interpolation
{
	protected double[][]	sinogram;
	protected int			size;
	protected int			projections;	
	//------------------------------------------------------------------------------------
	// Abstract Methods
	abstract public double getInterpolationValue(double x, int theta);
	
	abstract public String getInterpolationName();
	//------------------------------------------------------------------------------------
	// Constructor
	public interpolation(double[][] sino)
	{
		sinogram = sino;
		// Row 0's length stands for every row, and an empty outer array throws here.
		size = sinogram[0].length;
		projections = sinogram.length;
	}
	//------------------------------------------------------------------------------------
	// Regular Methods
	public void setSinogram(double [][] sino) { sinogram = sino; size = sinogram[0].length; projections = sinogram.length; }
	//------------------------------------------------------------------------------------
}
