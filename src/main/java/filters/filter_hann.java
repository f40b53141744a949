package filters;

/**
 * This implements a hann filter.
 */
public class filter_hann extends filter
{
	/**
	 * Constructs a new hann filter.
	 * @param max  The maximum frequency.
	 */
	public filter_hann(double max)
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
			// The window argument reaches pi at half the maximum, so the response is 0 at both
			// ends. At a quarter of the maximum it is 0.5 * 0.5 = 0.25.
			response = Math.abs(local_freq/(0.5d*freqMaximum))*(0.5d + 0.5d*Math.cos(2d*Math.PI*Math.abs(local_freq)/(freqMaximum)));
		}
        
		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Hann Filter * Ramp Filter";
	}
}
