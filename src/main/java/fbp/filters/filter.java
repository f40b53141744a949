package fbp.filters;

/**
 * Base for frequency-domain filters. Subclasses fold frequencies above freqMaximum/2 to negative
 * values. They return 0 when |freq| exceeds freqCutOff, unless freqCutOff is 0.
 */
abstract public class filter
{
	protected double	freqCutOff;			// the cut off frequency of the filter (0 = no cut off)
	protected double	freqMaximum;		// the maximum frequency of the filter
	//------------------------------------------------------------------------------------
	// Abstract Methods
	/**
	 * Returns the amplitude of the given frequency
	 * @param freq			The frequency
	 * @return				The amplitude of the frequency
	 */
	abstract public double getFilterAmplitude(double freq);
	
	/**
	 * Get the name of the filter
	 * @return 	The filter name
	 */
	abstract public String getFilterName();
	//------------------------------------------------------------------------------------
	// Constructor
	public filter(double max)
	{
		freqCutOff = 0.0;
			
		// freqMaximum is the full frequency range. Subclass ramps reach 1 at half of it.
		freqMaximum = max;
	}
	//------------------------------------------------------------------------------------
	// Regular Methods
	/**
	 * Set the maximum frequency of the filter
	 * @param freq 		The maximum frequency
	 */
	public void setMaximumFrequency(double freq)	{ freqMaximum = freq; }
	
	/**
	 * Set the cutoff frequency of the filter
	 * @param cutoff 	The cutoff frequency (0 disables the cut off)
	 */
	public void setCutOffFrequency(double cutoff)	{ freqCutOff = cutoff; }
	
	/**
	 * Get the cutoff frequency of the filter
	 * @return 			The cutoff frequency
	 */
	public double getCutOffFrequency()				{ return freqCutOff; }
	//------------------------------------------------------------------------------------
}
