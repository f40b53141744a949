package maths;

/**
 * One cubic segment a + b*u + c*u^2 + d*u^3.
 */
public class cubic
{
	private float a, b, c, d;	// constant, linear, quadratic and cubic coefficients

	public cubic(float a, float b, float c, float d)
	{
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}

	/**
	 * Evaluates the segment.
	 * @param u		the position along the segment
	 * @return		a + b*u + c*u^2 + d*u^3
	 */
	public float eval(float u)
	{
		return ((d*u + c)*u + b)*u + a;
	}
}
