/*
 * Amplitude rises linearly with the folded frequency's magnitude, reaching 1 at half the maximum,
 * and drops to 0 past a nonzero cut off.
 */
package fbp.filters;

/**
 * 
 * Implementation of the Ramp filter (frequency domain formula: |ramp|)
 *
 */
public class filter_ramp extends filter
{
	public filter_ramp(double max)
	{
		super(max);
	}

	@Override public double getFilterAmplitude(double freq)
	{
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		// With maximum 8, frequency 6 folds to -2, giving 2/4 = 0.5.
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
			filterValue = Math.abs(freq / (0.5*freqMaximum));				 
		else filterValue = 0.0;
		
		return filterValue;
	}
	
	@Override public String getFilterName()
	{
		return "Ramp Filter";
	}
}
