/*
 * Blends neighbouring bins with a cosine-eased weight and fades to zero over one bin past each
 * end; other positions give 0.
 */
package fbp.interpolations;

public class interpolation_cosine extends interpolation
{
	public interpolation_cosine(double[][] sino)
	{
		super(sino);
	}
	
	@Override public double getInterpolationValue(double x,int projection)
	{
		double value = 0;
		
		if ((x >= 0) && (x < size-1))
		{
			int bin = (int)x; 
				
			// With fraction 0.25 the weight is 0.5*(1-cos(pi/4)), about 0.146.
			double dx = 0.5 * (1 - Math.cos((x - bin) * Math.PI));
					
			value = sinogram[projection][bin] + dx * (sinogram[projection][bin+1] - sinogram[projection][bin]);			
		}
		else if ((x >= -1) && (x < 0))
			value = (1+x) * sinogram[projection][0];
		else if ((x >= size-1) && (x < size))
			value = (size-x) * sinogram[projection][size-1];
					
		return value;
	}
	
	@Override public String getInterpolationName()
	{
		return "Cosine";
	}
}
