package fbp.filters;

/**
 * 
 * Implementation of the Shepp-Logan filter multiplied by the Ramp filter (frequency domain formula: |ramp| * {sin(freq)/freq})
 *
 */
public class filter_shepp_logan extends filter
{	
	public filter_shepp_logan(double max)
	{
		super(max);
	}
	
	@Override public double getFilterAmplitude(double freq)
	{
		if (freq > freqMaximum*0.5) freq -= freqMaximum;
		
		double filterValue;
		if ((freqCutOff==0.0) || (Math.abs(freq)<=freqCutOff))
		{
			// No separate ramp factor. This is close to the ramp near zero and reaches 2/pi, about
			// 0.64, at freqMaximum/2.
			filterValue = (2.0/Math.PI) * Math.abs(Math.sin((Math.PI*Math.abs(freq))/freqMaximum));
		}
		else filterValue = 0.0;
		
		return filterValue;
	}
	
	@Override public String getFilterName()
	{
		return "Shepp-Logan Filter";
	}
	
}
