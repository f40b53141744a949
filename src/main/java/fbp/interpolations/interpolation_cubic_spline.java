/*
 * Builds a natural cubic spline through each projection row and evaluates the piece covering a
 * position's bin; outside the row it fades linearly to zero over one bin. The splines are built in
 * the constructor and rebuilt by setSinogram, so both must run calcNaturalCubic after the size
 * fields are set.
 */
package fbp.interpolations;

import maths.cubic;

/**
 * Holds one natural cubic spline per projection row, built in the constructor and by setSinogram.
 */
public class interpolation_cubic_spline extends interpolation
{
	private cubic[][]	cubic_spline;
	//------------------------------------------------------------------------------------
	// Constructor
	public interpolation_cubic_spline(double[][] sino)
	{
		super(sino);
		
		cubic_spline = calcNaturalCubic();
	}
	//------------------------------------------------------------------------------------
	// Abstract Methods
	@Override public double getInterpolationValue(double x, int projection)
	{
		double value = 0;
		
		int bin = (int)x;
		if (x >= 0 && bin < size-1)
		{
			// The piece index equals the bin, and its parameter is the fraction in [0,1), narrowed
			// to float.
			value = cubic_spline[projection][bin].eval((float)(x-bin));
		}
		else if ((x >= -1) && (x < 0))
			value = (1+x) * sinogram[projection][0];
		else if ((x >= size-1) && (x < size))
			value = (size-x) * sinogram[projection][size-1];
		
		return value;
	}
	
	@Override public String getInterpolationName()
	{
		return "Cubic Spline";
	}
	//------------------------------------------------------------------------------------
	// Regular Methods
	@Override public void setSinogram(double[][] sino)
	{
		super.setSinogram(sino);
		cubic_spline = calcNaturalCubic();
	}
	
	private cubic[][] calcNaturalCubic()
	{
		// There are n = size-1 pieces per row; gamma depends only on n, so it is computed once and
		// shared by all rows.
		int n = size-1;
		float[] gamma = new float[n+1];
		cubic[][] C = new cubic[projections][n];
						
	 	// gamma holds reciprocal pivots of the natural-end tridiagonal system with diagonal 2, 4,
	 	// ..., 4, 2, solved by forward elimination.
	 	gamma[0] = 1.0f/2.0f;
	  	for (int i = 1; i < n; i++)
	    	gamma[i] = 1/(4-gamma[i-1]);
	  	
	  	gamma[n] = 1/(2-gamma[n-1]);
	  	
	  	for (int j = 0; j < projections; j++)
	  	{
	  		float[] delta = new float[n+1];
	  		float[] D1 = new float[n+1];
	  		
		  	delta[0] = (float)(3*(sinogram[j][1]-sinogram[j][0]))*gamma[0];
		  	for (int i = 1; i < n; i++)
		    	delta[i] = (float)((3*(sinogram[j][i+1]-sinogram[j][i-1])-delta[i-1])*gamma[i]);
		  	delta[n] = (float)(3*(sinogram[j][n]-sinogram[j][n-1])-delta[n-1])*gamma[n];
		  	
		  	// Back substitution gives D1, the spline's slope at each sample.
		  	D1[n] = delta[n];
		  	for (int i = n-1; i >= 0; i--)
		    	D1[i] = delta[i] - gamma[i]*D1[i + 1];
		  	
		  	// Each piece holds value, slope, and the two higher coefficients fixed by matching
		  	// value and slope at both ends.
		  	for (int i = 0; i < n; i++)
		  		C[j][i] = new cubic((float)sinogram[j][i], D1[i], (float)(3*(sinogram[j][i+1]-sinogram[j][i])-2*D1[i]-D1[i+1]),
		    		(float)(2*(sinogram[j][i]-sinogram[j][i+1])+D1[i]+D1[i+1]));
	  	}
	  	
	  	return C;
	}
	//------------------------------------------------------------------------------------
}
