package fbp.filters;

/**
 * 
 * Implementation of the Hann filter multiplied by the Ramp filter (frequency domain formula: |ramp| * (0.5 + 0.5*cos(2*pi*freq))
 *
 */
public class filter_hann extends filter
{
	public filter_hann(double max)
	{
		super(max);
	}
	
	@Override public double getFilterAmplitude(double freq)
	{
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
		{		
			filterValue = Math.abs(freq / (0.5*freqMaximum));					
			// The window is 1 at zero and 0 at freqMaximum/2, so the product is 0 at both ends.
			filterValue *= (0.5 + (0.5*Math.cos((2*Math.PI*Math.abs(freq))/freqMaximum)));						
		}
		else filterValue = 0.0;
		
		return filterValue;
	}

	@Override public String getFilterName()
	{
		return "Hann Filter * Ramp Filter";
	}
}
