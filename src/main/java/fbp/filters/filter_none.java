/*
 * Gives amplitude 1 to each frequency, or 0 where its folded magnitude exceeds a nonzero cut off.
 */
package fbp.filters;

/**
 * 
 * Implementation of no filter (frequency domain formula: 1)
 *
 */
public class filter_none extends filter
{
	public filter_none(double max)
	{
		super(max);
	}
	
	@Override public double getFilterAmplitude(double freq)
	{
		// Folds upper bins to negative frequencies: with maximum 8, frequency 6 becomes -2.
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
			filterValue = 1.0;
		else filterValue = 0.0;
		
		return filterValue;
	}
		
	@Override public String getFilterName()
	{
		return "No Filter";
	}
}
