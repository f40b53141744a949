package fbp.filters;

/**
 * 
 * Implementation of the Butterworth filter multiplied by the Ramp filter (frequency domain formula: |ramp|*{1/[1+(f/freqCutOff)^(2*order)]}^0.5)
 *
 */
public class filter_butterworth extends filter
{
	private double order;		// order of the filter
	//------------------------------------------------------------------------------------
	// Constructors
	public filter_butterworth(double max)						
	{ 
		// Default order is 2.
		this(max,2.0); 
	}
	
	public filter_butterworth(double max,double ord)					
	{ 
		super(max);
		order = ord; 
		
		// Default cut off is a quarter of the range, which is half the folded maximum. For
		// example, max 256 gives cut off 64.
		freqCutOff = max / 4.0;
	}
	
	public filter_butterworth(double max,double ord, double cutoff)	
	{ 
		super(max);
		order = ord; 
		
		freqCutOff = cutoff;
	}
	//------------------------------------------------------------------------------------
	// Abstract Methods
	@Override public double getFilterAmplitude(double freq)
	{
		// Folds the upper half to negative frequencies so the response is symmetric. For example,
		// max 256 and freq 200 give -56.
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
		{
			filterValue = Math.abs(freq / (0.5*freqMaximum));
			// At |freq| equal to the cut off this factor is 1/sqrt(2), about 0.707, whatever the
			// order. With no cut off (0) the ramp is kept as it is.
			if (freqCutOff!=0.0) filterValue *= (1.0 / Math.sqrt(1.0+Math.pow((freq/freqCutOff),(2.0*order))));	
		}
		else filterValue = 0.0;
								
		return filterValue;
	}
	
	@Override public String getFilterName()
	{
		return "Butterworth Filter * Ramp Filter";
	}
	//------------------------------------------------------------------------------------
	// Regular Methods
	public double getOrder()							{ return order; }
	
	public void setOrder(double o)						{ order = o; }
	//------------------------------------------------------------------------------------
}
