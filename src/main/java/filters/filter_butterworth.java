package filters;

/**
 * This implements a Butterworth filter.
 */
public class filter_butterworth extends filter
{
	double order;

	/**
	 * Constructs a new Butterworth filter.
	 * The highest frequency that will occur is initially set to one
	 * quarter of the maximum frequency.
	 * @param max  The maximum frequency that might occur.
	 */
	public filter_butterworth(double max)
	{
		this(max, 2d);
	}

	/**
	 * Constructs a new Butterworth filter.
	 * The highest frequency that will occur is initially set to one
	 * quarter of the maximum frequency.
	 * @param max  The maximum frequency that might occur.
	 * @param r  The order.
	 */
	public filter_butterworth(double max, double r)
	{
		super(max);
		order = r;
		// The default cut-off is a quarter of the maximum; for example, a maximum of 256 gives 64.
		freqCutOff = max/4d;
	}

	/**
	 * Constructs a new Butterworth filter.
	 * @param max  The maximum frequency that might occur.
	 * @param r  The order.
	 * @param a  The highest frequency that will occur.
	 */
	public filter_butterworth(double max, double r, double a)
	{
		super(max);
		order = r;
		freqCutOff = a;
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

		// Compared as an absolute value so that wrapped frequencies are cut symmetrically; with a
		// maximum of 256, 200 becomes -56 and passes a cut-off of 64.
		if(freqCutOff == 0d || Math.abs(local_freq) <= freqCutOff)
		{
			// This is the ramp times 1/sqrt(1 + (f/fc)^(2*order)), giving 1/sqrt(2) ≈ 0.707 at f =
			// fc. With a cut-off of 0 there is no cut-off, so the ramp alone is kept.
			response = Math.abs(local_freq/(0.5d*freqMaximum));
			if(freqCutOff != 0d)
				response *= (1d)/(Math.sqrt(1d + Math.pow(local_freq/freqCutOff, 2d*order)));
		}
        
		return response;
	}

	/**
	 * Gets the name of this filter.
	 * @return  The name.
	 */
	public String getFilterName()
	{
		return "Butterworth Filter * Ramp Filter";
	}

	/**
	 * Gets the order for the Butterworth filter.
	 * @return  The order.
	 */
	public double getOrder()
	{
		return order;
	}
    
	/**
	 * Sets the order for the Butterworth filter.
	 * @param o  The order.
	 */
	public void setOrder(double o)
	{
		order = o;
	}
}
