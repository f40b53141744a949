/*
 * Linearly blends the two bins around a fractional position and fades to zero over one bin past
 * each end, returning 0 further out.
 */
package fbp.interpolations;

public class interpolation_linear extends interpolation
{
	public interpolation_linear(double[][] sino)
	{
		super(sino);
	}
	
	@Override public double getInterpolationValue(double x,int projection)
	{
		double value = 0;
		
		if ((x >= 0) && ((int)(x) < size-1))
		{	
			int bin = (int)x;

			// With x 2.25 the result is 0.75 of bin 2 plus 0.25 of bin 3.
			value = sinogram[projection][bin] + (x-bin)*(sinogram[projection][bin+1] - sinogram[projection][bin]);
		}
		else if ((x >= -1) && (x < 0))
			value = (1+x) * sinogram[projection][0];
		else if ((x >= size-1) && (x < size))
			value = (size-x) * sinogram[projection][size-1];
				
		return value;
	}

	@Override public String getInterpolationName()
	{
		return "Linear";
	}
	
}
