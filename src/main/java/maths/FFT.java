package maths;

/**
 * In-place radix-2 fast Fourier transform of complex data held with real and imaginary parts
 * interleaved, so N values take 2*N places and N must be a power of two.
 */
public class FFT
{
	/**
	 * Transforms the data in place.
	 * @param data		real and imaginary parts interleaved
	 * @param isign		1 for the forward transform, -1 for the inverse, which is scaled by 1/N
	 */
	public void transform(double[] data, int isign)
	{
		int n = data.length / 2;
		// bit-reversal reordering
		for (int i = 0, j = 0; i < n; i++)
		{
			if (i < j)
			{
				double tr = data[2*i], ti = data[2*i+1];
				data[2*i] = data[2*j];
				data[2*i+1] = data[2*j+1];
				data[2*j] = tr;
				data[2*j+1] = ti;
			}
			int bit = n >> 1;
			while (bit >= 1 && (j & bit) != 0)
			{
				j ^= bit;
				bit >>= 1;
			}
			j |= bit;
		}
		// butterflies of growing length
		for (int len = 2; len <= n; len <<= 1)
		{
			double angle = -isign * 2.0 * Math.PI / len;
			for (int k = 0; k < len / 2; k++)
			{
				double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
				for (int i = k; i < n; i += len)
				{
					int a = 2*i, b = 2*(i + len/2);
					double tr = wr*data[b] - wi*data[b+1];
					double ti = wr*data[b+1] + wi*data[b];
					data[b] = data[a] - tr;
					data[b+1] = data[a+1] - ti;
					data[a] += tr;
					data[a+1] += ti;
				}
			}
		}
		if (isign == -1)
		{
			for (int i = 0; i < data.length; i++)
				data[i] /= n;
		}
	}
}
