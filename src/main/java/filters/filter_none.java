package filters;

/**
 * This implements a trivial filter, which has no effect on the output.
 */
public class filter_none extends filter
{
	/**
	 * Constructs a new trivial filter.
	 * @param max  The maximum frequency.
	 */
	public filter_none(double max)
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
			// This is a flat gain of 1 inside the cut-off, including frequency 0, unlike the
			// ramp-based filters. With a cut-off of 0 every frequency gets 1.
			response = 1d;
		}

		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "No Filter";
	}
}
