package fbp.filters;

/**
 * 
 * Implementation of the Cosine filter multiplied by the Ramp filter (frequency domain formula: |ramp| * cos(freq))
 *
 */
public class filter_cosine extends filter
{	
	public filter_cosine(double max)
	{
		super(max);
	}
	
	@Override public double getFilterAmplitude(double freq)
	{
		// Folds the upper half to negative frequencies, as in the other filters.
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
		{
			filterValue = Math.abs(freq / (0.5*freqMaximum));
			// The cosine factor falls from 1 at zero to 0 at freqMaximum/2, which is where the
			// ramp peaks at 1.
			filterValue *= Math.cos((Math.PI*Math.abs(freq))/freqMaximum);					
		}
		else filterValue = 0.0;
		
		return filterValue;
	}
	
	@Override public String getFilterName()
	{
		return "Cosine Filter * Ramp Filter";
	}
}
