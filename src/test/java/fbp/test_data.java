package fbp;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;

/**
 * Inputs the tests make for themselves: a disc's sinogram, written as text or as a MIDAS spectrum.
 */
public class test_data
{
	/** Sinogram [projection][detector] of a centred disc: each value is the chord length times height. */
	public static double[][] disc(int projections, int detectors, double radius, double height)
	{
		double[][] sinogram = new double[projections][detectors];
		for (int p = 0; p < projections; p++)
			for (int d = 0; d < detectors; d++)
			{
				double s = d - (detectors / 2.0 - 0.5);
				sinogram[p][d] = Math.abs(s) < radius ? 2 * height * Math.sqrt(radius * radius - s * s) : 0.0;
			}
		return sinogram;
	}

	/** Writes one projection a line, values split by the delimiter. */
	public static File text(String name, double[][] sinogram, String delimiter) throws IOException
	{
		File file = new File(Files.createTempDirectory("fbp").toFile(), name);
		try (PrintWriter out = new PrintWriter(file))
		{
			for (double[] row : sinogram)
			{
				StringBuilder line = new StringBuilder();
				for (int d = 0; d < row.length; d++)
					line.append(d == 0 ? "" : delimiter).append(row[d]);
				out.print(line + "\n");
			}
		}
		return file;
	}

	/** Writes a text file of the given lines. */
	public static File lines(String name, String... lines) throws IOException
	{
		File file = new File(Files.createTempDirectory("fbp").toFile(), name);
		Files.write(file.toPath(), String.join("\n", lines).concat("\n").getBytes());
		return file;
	}

	/**
	 * Writes a MIDAS 2-D spectrum: a 512-byte little-endian header, then 32-bit counts with
	 * dimension 1 varying fastest. counts is [dimension 1][dimension 0], so a sinogram's
	 * [projection][detector] order. The bases of dimensions 0 and 1 may follow, else 0.
	 */
	public static File midas(String name, int[][] counts, int... base) throws IOException
	{
		int range0 = counts[0].length, range1 = counts.length;
		int[] header = new int[128];
		header[0] = 0x189C5E39;
		header[40 / 4] = 2;
		if (base.length == 2)
		{
			header[84 / 4] = base[0];
			header[88 / 4] = base[1];
		}
		header[116 / 4] = range0;
		header[120 / 4] = range1;
		header[372 / 4] = 0;	// histogram matrix
		header[376 / 4] = 5;	// 32-bit signed
		File file = new File(Files.createTempDirectory("fbp").toFile(), name);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file)))
		{
			for (int value : header)
				out.writeInt(Integer.reverseBytes(value));
			for (int i = 0; i < range0; i++)
				for (int j = 0; j < range1; j++)
					out.writeInt(Integer.reverseBytes(counts[j][i]));
		}
		return file;
	}

	/** Rounds a sinogram to counts. */
	public static int[][] counts(double[][] sinogram)
	{
		int[][] counts = new int[sinogram.length][sinogram[0].length];
		for (int p = 0; p < sinogram.length; p++)
			for (int d = 0; d < sinogram[0].length; d++)
				counts[p][d] = (int) Math.round(sinogram[p][d]);
		return counts;
	}
}
