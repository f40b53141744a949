/*
 * Evaluates a four-point cubic over bins bin-1 to bin+2 where all four exist, blends linearly in
 * the first and last interior bins, and fades to zero over one bin past each end.
 */
package fbp.interpolations;

public class interpolation_cubic extends interpolation
{
	
	public interpolation_cubic(double[][] sino)
	{
		super(sino);
	}
	
	@Override public double getInterpolationValue(double x,int projection)
	{
		double value = 0;
		
		// Needs bin-1 and bin+2 in range, hence 1 <= x < size-2.
		if ((x >= 1) && (x < size-2))
		{
			int bin = (int)x;  

			double dx = x-bin;
			double dx2 = dx*dx;
					
			// These coefficients make the cubic equal the value of bin at dx 0 and of bin+1 at dx
			// 1.
			double a0 = sinogram[projection][bin+2] - sinogram[projection][bin+1] - sinogram[projection][bin-1] + sinogram[projection][bin];
			double a1 = sinogram[projection][bin-1] - sinogram[projection][bin] - a0;
			double a2 = sinogram[projection][bin+1] - sinogram[projection][bin-1];
			double a3 = sinogram[projection][bin];
					
			value = (a0*dx2*dx) + (a1*dx2) + (a2*dx) + a3;			
		}
		else if ((x >= 0) && (x < 1) || (x >= size-2) && (x < size-1))
		{
			int bin = (int)x; 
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
		return "Cubic";
	}
	
}
