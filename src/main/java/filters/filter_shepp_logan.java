package filters;

/**
 * This implements a Shepp & Logan filter.
 */
public class filter_shepp_logan extends filter
{
	/**
	 * Constructs a new Shepp & Logan filter.
	 * @param max  The maximum frequency.
	 */
	public filter_shepp_logan(double max)
	{
		super(max);
	}

	/**
	 * Gets the amplitude of the wave for a given frequency.
	 * @param freq  The frequency.
	 * @return  The amplitude.
	 */
	public double getFilterAmplitude(double freq)
	{
		double local_freq = freq;

		// note, frequencies above half the maximum wrap around to negative frequencies.
		if(local_freq > freqMaximum*0.5) local_freq = local_freq - freqMaximum;
        
		double response = 0d;

		if(freqCutOff == 0d || Math.abs(local_freq) <= freqCutOff)
		{
			// The response peaks at 2/pi ≈ 0.637 at half the maximum. Near 0 it behaves like
			// 2|f|/max, the same slope as the ramp filter.
			response = 2d*(1d/Math.PI)*Math.abs(Math.sin(Math.PI*Math.abs(local_freq)/(freqMaximum)));
		}

		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Shepp-Logan Filter";
	}
}
