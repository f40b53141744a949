package filters;

/**
 * This implements a cosine filter.
 */
public class filter_cosine extends filter
{
	/**
	 * Constructs a new cosine filter.
	 * @param max  The maximum frequency.
	 */
	public filter_cosine(double max)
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
			// The ramp rises to 1 at half the maximum, where the cosine reaches cos(pi/2) = 0. At
			// a quarter of the maximum the response is 0.5 * cos(pi/4) ≈ 0.354.
			response = Math.abs(local_freq/(0.5d*freqMaximum))*Math.cos(Math.PI*Math.abs(local_freq)/(freqMaximum));
		}
        
		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Cosine Filter * Ramp Filter";
	}
}
