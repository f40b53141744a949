package fbp.filters;

/**
 * 
 * Implementation of the Hamming filter multiplied by the Ramp filter (frequency domain formula: |ramp| * (0.54 + 0.46*cos(2*pi*freq))
 *
 */
public class filter_hamming extends filter
{
	public filter_hamming(double max)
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
			// The window is 1 at zero frequency and 0.54 - 0.46 = 0.08 at freqMaximum/2, so the
			// product never fully vanishes.
			filterValue *= (0.54 + (0.46*Math.cos((2*Math.PI*Math.abs(freq))/freqMaximum)));						
		}
		else filterValue = 0.0;
						
		return filterValue;
	}
	
	@Override public String getFilterName()
	{
		return "Hamming Filter * Ramp Filter";
	}
}
