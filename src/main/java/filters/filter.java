package filters;

/**
 * This class defines a map that can be used to weight frequencies.
 */
abstract public class filter
{
	/** The highest frequency that might occur in the input data. */
	double freqMaximum;
	/** The highest frequency that will occur in the output data. */
	double freqCutOff;

	/**
	 * Constructs a new filter.
	 * @param max  The maximum frequency.
	 */
	public filter(double max)
	{
		// A cut-off of 0 is read by every filter shown as no cut-off, so each filter passes every
		// frequency until a cut-off is set.
		freqCutOff = 0;
		freqMaximum = max;
	}

	/**
	 * Gets the amplitude of the wave for a given frequency.
	 * @param f  The frequency.
	 * @return  The amplitude.
	 */
	abstract public double getFilterAmplitude(double f);

	/**
	 * Sets the maximum frequency that might occur.
	 * @param max  The maximum frequency.
	 */
	public void setMaximumFrequency(double max)
	{
		freqMaximum = max;
	}

	/**
	 * Sets the highest frequency that will occur.
	 * @param a  The highest frequency.
	 */
	public void setCutOffFrequency(double a)
	{
		// Compared against the absolute wrapped frequency, so 0 disables the cut-off.
		freqCutOff = a;
	}

	/**
	 * Gets the highest frequency that will occur.
	 * @return  The highest frequency.
	 */
	public double getCutOffFrequency()
	{
		return freqCutOff;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	abstract public String getFilterName();
}
