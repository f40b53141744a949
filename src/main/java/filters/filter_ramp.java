package filters;

/**
 * This implements a ramp filter.
 */
public class filter_ramp extends filter
{
	/**
	 * Constructs a new ramp filter.
	 * @param max  The maximum frequency.
	 */
	public filter_ramp(double max)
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
			// The response rises linearly from 0 at frequency 0 to 1 at half the maximum. With a
			// maximum of 256, 32 gives 0.25, and 224 wraps to -32 and also gives 0.25.
			response = Math.abs(local_freq/(0.5d*freqMaximum));
		}

		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Ramp Filter";
	}
}
