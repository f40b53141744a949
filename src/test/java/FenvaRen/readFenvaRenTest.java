/*
 * Checks the MIDAS spectrum reader end to end. A small two-dimensional file is read, looked up by
 * coordinate, totalled and written as CSV and as ASCII. Files the reader refuses give -1 from
 * every lookup and leave no output file.
 */
package FenvaRen;

import static org.junit.Assert.*;

import fbp.test_data;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * The MIDAS reader as a caller uses it.
 */
public class readFenvaRenTest
{
	@Test public void readsA2DSpectrumAndWritesIt() throws Exception
	{
		// dimension 0 has 3 channels, dimension 1 has 2
		File file = test_data.midas("small.spe", new int[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		readFenvaRen spectrum = new readFenvaRen(file.getPath());
		assertEquals(2, spectrum.getNumberOfDimensions());
		assertEquals(3, spectrum.getDimensionRange(0));
		assertEquals(2, spectrum.getDimensionRange(1));
		assertEquals(0, spectrum.getDimensionBase(1));
		assertEquals(0, spectrum.getArrayLayout());
		assertEquals(5, spectrum.getArrayType());
		// Storage has y varying fastest, so with dimension range 1 equal to 2 the point (2, 0)
		// reads index 4, which holds 3; x = 3 is one past range 0 and gives -1.
		assertEquals(3, spectrum.getValue(2, 0));
		assertEquals(4, spectrum.getValue(0, 1));
		assertEquals(-1, spectrum.getValue(3, 0));
		assertEquals(21, spectrum.getTotal());

		File csv = new File(file.getParent(), "small.csv");
		spectrum.saveAsCSV(csv.getPath());
		assertEquals(List.of("1,2,3,", "4,5,6,"), Files.readAllLines(csv.toPath()));
		File ascii = new File(file.getParent(), "small.txt");
		spectrum.saveAsAscii(ascii.getPath(), 3);
		// Only cells of at least 3 pass, listed with y in the outer loop.
		assertEquals(List.of("2 0 3", "0 1 4", "1 1 5", "2 1 6"), Files.readAllLines(ascii.toPath()));
	}

	@Test public void aFileThatIsNotASpectrumGivesMinusOneAndWritesNothing() throws Exception
	{
		File text = test_data.lines("notes.spe", String.join("", java.util.Collections.nCopies(30, "plain text, not counts ")));
		File shortFile = test_data.midas("short.spe", new int[][] { { 1, 2 } });
		// Cutting the file to 515 bytes keeps the header, but (515 - 512) / 4 leaves room for no
		// counts, so the range check refuses it.
		Files.write(shortFile.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(shortFile.toPath()), 515));
		for (File file : new File[] { text, shortFile })
		{
			readFenvaRen spectrum = new readFenvaRen(file.getPath());
			assertEquals(-1, spectrum.getValue(0));
			assertEquals(-1, spectrum.getValue(0, 0));
			assertEquals(-1, spectrum.getTotal());
			File csv = new File(file.getParent(), "out.csv");
			spectrum.saveAsCSV(csv.getPath());
			spectrum.saveAsAscii(csv.getPath(), 0);
			assertFalse(csv.exists());
		}
		assertEquals(-1, new readFenvaRen(text.getPath()).getNumberOfDimensions());
	}
}
