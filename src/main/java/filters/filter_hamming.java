package filters;

/**
 * This implements a hamming filter.
 */
public class filter_hamming extends filter
{
	/**
	 * Constructs a new hamming filter.
	 * @param max  The maximum frequency.
	 */
	public filter_hamming(double max)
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
			// The window argument reaches pi at half the maximum, so the window falls from 1 to
			// 0.08. The response there is 1 * 0.08 = 0.08.
			response = Math.abs(local_freq/(0.5d*freqMaximum))*(0.54d + 0.46d*Math.cos(2d*Math.PI*Math.abs(local_freq)/(freqMaximum)));
		}

		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Hamming Filter * Ramp Filter";
	}
}
