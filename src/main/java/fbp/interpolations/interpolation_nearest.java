/*
 * Returns the bin nearest a position, halves rounding up, or 0 outside [-0.5, size-0.5).
 */
package fbp.interpolations;

public class interpolation_nearest extends interpolation
{
	
	public interpolation_nearest(double[][] sino)
	{
		super(sino);
	}
	
	@Override public double getInterpolationValue(double x,int projection)
	{
		double	value = 0;
		int		bin = (int)(x+0.5);
				
		// Truncation toward zero would map x -0.9 to bin 0 without the lower check.
		if ((x >= -0.5) && (bin < size))
			value = sinogram[projection][bin];
		
		return value;
	}
	
	@Override public String getInterpolationName()
	{
		return "Nearest Neighbour";
	}
	
}
