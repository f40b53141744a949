package fbp;

import FenvaRen.readFenvaRen;

import colour_map.colour_map_2;

import filters.filter;
import filters.filter_butterworth;
import filters.filter_cosine;
import filters.filter_hamming;
import filters.filter_hann;
import filters.filter_none;
import filters.filter_ramp;
import filters.filter_shepp_logan;

import interpolations.interpolation;
import interpolations.interpolation_cosine;
import interpolations.interpolation_cubic;
import interpolations.interpolation_cubic_spline;
import interpolations.interpolation_linear;
import interpolations.interpolation_nearest;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

import maths.FFT;

/*
	Independent CT class.
*/
public class FBP {

	// Version
	public static final String VERSION = "1.7";

	// Static constants
	/** No filtering done to sinogram */
	public static final int NONE = 0;
	/** Ramp filter - very noisy */
	public static final int RAMP = 1;
	/** Shepp Logan filter */
	public static final int SHEPP_LOGAN = 2;
	/** Cosine filter */
	public static final int COSINE_FIL = 3;
	/** Hann filter */
	public static final int HANN = 4;
	/** Hamming filter */
	public static final int HAMMING = 5;
	/** Butterworth filter */
	public static final int BUTTERWORTH = 6;
	/** Nearest Neighbour interpolation for back projection */
	public static final int NEAREST = 0;
	/** Linear interpolation for back projection */
	public static final int LINEAR = 1;
	/** Cosine interpolation for back projection */
	public static final int COSINE_INT = 2;
	/** Cubic interpolation for back projection */
	public static final int CUBIC = 3;
	/** Cubic Spline interpolation for back projection */
	public static final int CUBIC_SPLINE = 4;

	/** Allow display of positive values in the output */
	public static final int ALLOW_POSITIVE_ONLY = 0;
	/** Allow display of negative values in the output */
	public static final int ALLOW_NEGATIVE_ONLY = 1;
	/** Allow all values in output */
	public static final int ALLOW_ALL = 2;

	// Program parameters
	/** Number of projections */
	protected int projections = -1;
	/** Number of detectors */
	protected int detectors = -1;
	/** Number of detectors rounded up to a power of two */
	protected int powerOfTwo = 2;
	/** Image Size in X direction */
	protected int image_size_x = 256;
	/** Image Size in Y direction */
	protected int image_size_y = 256;
	/** What type of values are allowed in the output image */
	protected int allowed = ALLOW_POSITIVE_ONLY;
	/** Angular spacing between projections */
	protected double deltaTheta;
	/** Display scale */
	protected double scale = 1.0;
	/**
	 * How much to offset the image being created in the x direction. Positive
	 * values offset the image to the right
	 */
	protected double xOffset = 0;
	/**
	 * How much to offset the image being created in the y direction. Positive
	 * values offset the image to the bottom
	 */
	protected double yOffset = 0;
	/**
	 * Correction required for an off-centre axis of rotation in the x direction
	 */
	protected double corXoffset = 0;
	/**
	 * Correction required for an off-centre axis of rotation in the y direction
	 */
	protected double corYoffset = 0;
	/** Minimum value in FBP image */
	private double minValue = 1E9;
	/** Maximum value in FBP image */
	private double maxValue = -1E9;

	/** Raw sinogram array */
	protected double[][] sinogram;
	/** Filtered sinogram array */
	protected double[][] filtSinogram;
	/** Filtered Back Projected image array */
	protected double[][] FBPimage;
	/** Title of image to be created from sinogram */
	protected String title = "";

	// Current filter being used
	private filter filt = new filter_none(powerOfTwo);
	// Current interpolation being used
	private interpolation interp;
	// Colour table being used in classes
	private colour_map_2 col_map = new colour_map_2();

	// Fast Fourier Transform
	private FFT fft = new FFT();

	/** Initialise all classes to be used */
	public FBP() {
	}

	/**
	 * Initialise all classes to be used and set image size
	 * 
	 * @param _hsize
	 *            Image Size in the horizontal (x) direction
	 * @param _vsize
	 *            Image Size in the vertical (y) direction
	 */
	public FBP(int _hsize, int _vsize) {
		image_size_x = _hsize;
		image_size_y = _vsize;
	}

	/**
	 * Loads sinogram data into a 2D array. Sinogram should be in text format
	 * either as space delimited, comma delimited or tab delimited.
	 * 
	 * a D0,D1,D2,D3,D4,D5,D6,D7, b D0,D1,D2,D3,D4,D5,D6,D7, c D0,D1,D2,D3,D4,D5,D6,D7,
	 *
	 * Where;
	 *
	 * D0-D7 = Detector values a,b,c = projections Columns (Top Left to Right Bottom)
	 * corresponds to bins (0 to 7) Rows (Top Left to Bottom) corresponds to projections (0
	 * to 2)
	 *
	 * 
	 * @param _filename
	 *            Filename of sinogram text file to be loaded
	 * @return True for file loaded, false for value not loaded
	 * @see java.io.BufferedReader#BufferedReader
	 * @see java.io.FileReader#FileReader
	 * @see java.util.StringTokenizer#StringTokenizer
	 */
	public boolean load(String _filename) throws IOException {
		// Reads the file twice. The first pass takes detectors from the first row's column count
		// and counts the rows. The second pass parses the values. Returns false when the first row
		// has fewer than two fields under every delimiter, when a later row has a different column
		// count, or when a field is not a number; fields already set are not restored.
		String line; // line in file being read

		// Check file and read in first line
		FileReader reader = new FileReader(_filename);
		BufferedReader in = new BufferedReader(reader);
		// The first row is read before the counting loop, so the count starts at one.
		projections = 1; // start from projection 1

		// Check for space delimited / tab / comma delimited file
		line = in.readLine();
		if (line == null)
			line = ""; // an empty file fails below like a single-column one
		// Space is tried first, so a row holding both spaces and commas is split on spaces.
		String delimiter = " ";
		StringTokenizer st = new StringTokenizer(line, delimiter);
		if (st.countTokens() <= 1) {
			// Try comma
			delimiter = ",";
			st = new StringTokenizer(line, delimiter);
			if (st.countTokens() <= 1) {
				// Try tab
				delimiter = "\t";
				st = new StringTokenizer(line, delimiter);
				if (st.countTokens() <= 1) {
					in.close();
					return false; // not a space / tab / comma delimited file
				}
			}
		}

		// Set number of detectors to number of columns in first line in file
		st = new StringTokenizer(line, delimiter);
		detectors = st.countTokens();
		// Count rows in file
		while (in.ready()) {
			// Tokenize line to check integrity of file
			line = in.readLine();
			st = new StringTokenizer(line, delimiter);
			// Every later row must have the same width as the first.
			if (st.countTokens() != detectors) {
				in.close();
				return false; // incorrect form of sinogram
			}
			projections++;
		}
		in.close();
		// Array size to hold sinogram
		deltaTheta = Math.PI / projections;
		// deltaTheta above spreads the rows over a half turn, so 180 rows give one degree each.
		// Rows keep their own width here; padding to powerOfTwo happens only inside filter().
		sinogram = new double[projections][detectors];
		filtSinogram = new double[projections][detectors];

		// Setup in/out readers
		FileReader reader2 = new FileReader(_filename);
		BufferedReader in2 = new BufferedReader(reader2);
		int pi = 0, di;
		while (in2.ready()) {
			line = in2.readLine();
			st = new StringTokenizer(line, delimiter);
			for (di = 0; di < detectors; di++) {
				try {
					sinogram[pi][di] = Double.parseDouble(st.nextToken());
				} catch (NumberFormatException e) {
					// Value in line does not seem to be double; bad sinogram
					// file
					in2.close();
					return false;
				}
			}
			pi++;
		}
		in2.close();

		// Calculate power of two for detector
		while (powerOfTwo < detectors) {
			// Grows from the current powerOfTwo and never shrinks; e.g. 100 detectors give 128.
			powerOfTwo = powerOfTwo * 2;
		}

		// Sinogram loaded
		return true;
	}

	/**
	 * Loads Midas spectra into a 2D array for reconstruction. Set the file
	 * headers as follows; #IDL ref_lo ref_eng ref_wid #IDL offset_angle #IDL
	 * #IDL startSpec + 0 startSpec + 1 startSpec + 2 ... endSpec
	 * 
	 * Ref_lo and Ref_wid need not be entered
	 * 
	 * @param _filename
	 *            Path and name of sinogram as a midas spectra
	 * @return True for spectra loaded, false for spectra not loaded
	 * @see FenvaRen.readFenvaRen#readFenvaRen
	 * @see FenvaRen.readFenvaRen#getDimensionRange
	 */
	public boolean loadMidas(String _filename) throws IOException {
		// Dimension 0 is the detector axis and dimension 1 the projection axis. Unlike load, each
		// projection is stored already padded to powerOfTwo and centred, and detectors is then
		// widened to match, so filter() drops no padding.
		int pi, di; // projection (pi), detector (di)
		int shift; // shift of spectra needed to be centred in sinogram

		// Load spectra
		readFenvaRen myMidas = new readFenvaRen(_filename);
		// The reader gives a total of -1 when it read no data.
		if (myMidas.getNumberOfDimensions() != 2 || myMidas.getTotal() == -1)
			return false;

		// Get sizes of spectra
		projections = myMidas.getDimensionRange(1);
		detectors = myMidas.getDimensionRange(0);
		// e.g. 180 projections give a step of π/180.
		deltaTheta = Math.PI / projections;

		// Re-centre the sinogram if required
		powerOfTwo = 1;
		// Starting from 1 means a width that is already a power of two gets no padding.
		while (powerOfTwo < detectors) {
			powerOfTwo = powerOfTwo * 2;
		}
		// Equal zero margins on each side; e.g. 100 detectors give 128 slots and a shift of 14,
		// with data in slots 14 to 113. An odd surplus puts the extra zero on the right.
		shift = (powerOfTwo - detectors) / 2;

		// Array size to hold sinogram
		sinogram = new double[projections][powerOfTwo];
		filtSinogram = new double[projections][powerOfTwo];
		// Get Midas spectra dimensions and load into appropriate vector
		for (pi = 0; pi < projections; pi++) {
			for (di = 0; di < detectors; di++) {
				sinogram[pi][di + shift] = myMidas.getValue(di + myMidas.getDimensionBase(0), pi + myMidas.getDimensionBase(1));
			}
		}
		// Reset detectors value, now that sinogram has been re-centred
		detectors = powerOfTwo;

		return true;
	}

	/** Filter raw sinogram values producing a filtered sinogram */
	public void filter() {
		// Each projection is zero-padded to powerOfTwo, transformed, scaled per frequency bin by
		// the current filter and transformed back; only the first detectors real samples are kept.
		// Needs load first, and setFilter after load, because the filter is sized from powerOfTwo
		// when it is built and the default is sized 2.
		int pi;
		double filtAmp;
		
		// Interleaved complex buffer with real parts at even indices and imaginary parts at odd
		// ones, hence twice powerOfTwo. It is reused and fully rewritten for every projection.
		double[] complexData = new double[powerOfTwo * 2];

		// Loop through projections
		for (pi = 0; pi < projections; pi++) {

			// Copy projection possibly zero-padding; real part first
			for (int i = 0; i < powerOfTwo; i++) {
				if (i < detectors)
					complexData[i * 2] = sinogram[pi][i];
				else
					complexData[i * 2] = 0.0;
				complexData[i * 2 + 1] = 0.0; // imaginary part
			}

			// Transform to Fourier domain
			fft.transform(complexData, 1);

			// Multiply with filter
			// i steps over pairs, so i >> 1 is the frequency bin; e.g. i = 6 is bin 3. The same
			// gain scales both parts.
			for (int i = 0; i < complexData.length; i += 2) {
				filtAmp = filt.getFilterAmplitude(i >> 1);
				complexData[i] *= filtAmp;
				complexData[i + 1] *= filtAmp;
			}

			// Transform back to real domain
			fft.transform(complexData, -1);

			// Copy zero-padded filtered projection to temp vector
			for (int i = 0; i < detectors; i++) {
				// Copy real part (ignore imaginary part) and discard zero-padding
				filtSinogram[pi][i] = complexData[i * 2];
			}
		}
	}

	/** Use a back projection algorithm to reconstruct the filtered sinogram */
	public void backProject() {

		// Define image array to hold back projection
		FBPimage = new double[image_size_x][image_size_y];

		// Offsets for COR
		double XCentre = (image_size_x / 2.0) + xOffset / scale;
		// Needs filter() to have run, and setInterpolation after the last load, since the
		// interpolation is built from filtSinogram. scale is the reciprocal of the setScale
		// argument, so with setScale(2) scale is 0.5 and an xOffset of 10 moves the centre 20
		// pixels.
		double YCentre = (image_size_y / 2.0) + yOffset / scale;
		// Correction for COR
		double corX = corXoffset / scale;
		double corY = corYoffset / scale;

		// Define values to hold x/y/r parameters for the rotation of the
		// image
		double x, y; // cartesian coordinates
		double r; // projection radius
		double tot; // total for Back Projection
		// Pre-calculated cosine/sine of each projection angle
		double[][] projVec = new double[projections][2];
		// Used to calculate where in sinogram the current interpolation is
		double halfWidth = (detectors / 2.0) - 0.5;

		// Initialise min/max values in total projection array
		minValue = 1E9;
		// Max starts at 0 rather than -1E9, so maxValue is never below 0, even when every pixel is
		// negative.
		maxValue = 0.0;

		// Pre-calculate some values used during back projection
		for (int i = 0; i < projections; i++) {
			// Projection i lies at angle i times deltaTheta, starting from 0.
			projVec[i][0] = Math.cos(i * deltaTheta);
			projVec[i][1] = Math.sin(i * deltaTheta);
		}

		// For every image pixel sum the interpolated values of all projections
		for (int a = 0; a < image_size_x; a++) {
			// Adding 0.5 moves from the pixel corner to the pixel centre.
			x = a - XCentre + 0.5;
			for (int b = 0; b < image_size_y; b++) {

				// Reset temporary pixel value
				tot = 0.0;
				// y is negated so it increases upward while b counts rows downward.
				y = -((b - YCentre) + 0.5);
				// r is the pixel's position along projection c in detector bins: the COR-corrected
				// coordinates dotted with the projection direction, times scale, plus halfWidth.
				// e.g. with 128 detectors, scale 1 and the centre pixel, r is 63.5, between bins
				// 63 and 64.
				for (int c = 0; c < projections; c++) {

					// Work out distance to axis of rotation
					r = ((x - (corX * projVec[c][0])) * (projVec[c][0] * scale)) + 
						((y - (corY * projVec[c][1])) * (projVec[c][1] * scale)) + halfWidth;
					
					// Running total of the interpolated projection values
					tot += interp.getInterpolationValue(r, c);

				} // projections

				// Set values outside the allowed range to 0.0
				if ((allowed == ALLOW_NEGATIVE_ONLY) && (tot > 0.0)) {
					// Clamping happens before min/max tracking, so the extremes describe the
					// stored image.
					tot = 0.0;
				} else if ((allowed == ALLOW_POSITIVE_ONLY) && (tot < 0.0)) {
					tot = 0.0;
				}

				// Set maxValue for current rotation
				if (tot > maxValue) {
					maxValue = tot;
				}
				// Set minValue for current rotation
				if (tot < minValue) {
					minValue = tot;
				}
				// FBPimage is indexed [x][y].
				FBPimage[a][b] = tot;
			} // vertical
		} // horizontal

	}

	/**
	 * Save calculated FBP values to binary file as doubles
	 * 
	 * @param _file
	 *            File name to save image to
	 * @throws java.io.FileNotFoundException
	 *             File being accessed, not found
	 * @throws java.io.IOException
	 *             Error accessing file
	 */
	public void saveBinary(String _file) throws IOException {
		// Writes image_size_x times image_size_y big-endian doubles with no header, x varying
		// fastest within each y row; 256 by 256 gives 524288 bytes.
		int xi, yi;

		// Build a data output to save FBP coefficients to
		FileOutputStream fout = new FileOutputStream(_file);
		DataOutputStream dout = new DataOutputStream(fout);

		// Step along vertical (y)
		for (yi = 0; yi < image_size_y; yi++) {
			// Step along horizontal (x)
			for (xi = 0; xi < image_size_x; xi++) {
				dout.writeDouble(FBPimage[xi][yi]);
			}
		}
		dout.close();
	}

	/**
	 * Save calculated FBP to ASCII csv (Comma Separated Values)
	 * 
	 * @param _file
	 *            File name to save output to
	 * @throws java.io.FileNotFoundException
	 *             File being accessed, not found
	 * @throws java.io.IOException
	 *             Error accessing file
	 */
	public void saveCSV(String _file) throws IOException {
		// One text line per y, with a comma between x values and none trailing; lines end in "\n"
		// on every platform.
		int xi, yi;

		// Build a data output to save csv text file to
		FileWriter fout = new FileWriter(_file);
		PrintWriter dout = new PrintWriter(fout);

		// Step along vertical (y)
		for (yi = 0; yi < image_size_y; yi++) {
			// Step along horizontal (x)
			for (xi = 0; xi < image_size_x; xi++) {
				dout.print(FBPimage[xi][yi]);
				if (xi < (image_size_x - 1)) {
					dout.print(",");
				}
			}
			dout.print("\n");
		}
		dout.close();
	}

	/**
	 * Save calculated FBP to XYZ ASCII Values (Should open in Surfer as
	 * Irregular XYZ Data)
	 * 
	 * @param _file
	 *            File name to save output to
	 * @throws java.io.FileNotFoundException
	 *             File being accessed, not found
	 * @throws java.io.IOException
	 *             Error accessing file
	 */
	public void saveSurfer(String _file) throws IOException {
		// One "x y value" line per pixel in pixel indices; println uses the platform line
		// separator.
		int xi, yi;

		// Build a data output to save xyz text file to
		FileWriter fout = new FileWriter(_file);
		PrintWriter dout = new PrintWriter(fout);

		// Step along vertical (y)
		for (yi = 0; yi < image_size_y; yi++) {
			// Step along horizontal (x)
			for (xi = 0; xi < image_size_x; xi++) {
				dout.println(xi + " " + yi + " " + FBPimage[xi][yi]);
			}
		}
		dout.close();
	}

	/**
	 * Save back projection created from sinogram to a PNG. PNG (Portable
	 * Network Graphics) image is coloured with the colour map and is scaled between
	 * minimum and maximum values in the image.
	 * 
	 * @param _file
	 *            File to save PNG to
	 */
	public boolean savePNG(String _file) throws IOException {
		// Colours span minValue to maxValue from the last backProject and need maxValue greater
		// than minValue. e.g. min -2 and max 8 give a scaling of 0.1, so a pixel of 3 maps to 50.
		int xi, yi;

		// Create image of size image_size_x by image_size_y using TYPE_3BYTE_BGR
		BufferedImage myImage = new BufferedImage(image_size_x, image_size_y,
				BufferedImage.TYPE_3BYTE_BGR);

		// Calculate scaling factor lying in the range 0 to 100 (colour map
		// values)
		double scaling = (maxValue - minValue) / 100.0;
		for (yi = 0; yi < image_size_y; yi++) {
			for (xi = 0; xi < image_size_x; xi++) {
				myImage.setRGB(xi, yi, col_map.getValue((FBPimage[xi][yi] - minValue) / scaling));
			}
		}

		// Try saving the png to file
		File imageFile = new File(_file);
		return ImageIO.write(myImage, "png", imageFile);
	}
	
		/**
		 * Save back projection created from sinogram to a PNG. PNG (Portable
		 * Network Graphics) image is coloured with the colour map and is scaled between
		 * minValue/maxValue parameters if in the image.
		 * 
		 * @param _file
		 *            File to save image to
		 * @param _minValue
		 *            Value in back projected image to indicate 0% in colour map
		 * @param _maxValue
		 *            Value in back projected image to indicate 100% in colour map
		 */
		public boolean savePNG(String _file, double  _minValue, double _maxValue) throws IOException {
			// Values outside the given range saturate at 0 or 100; e.g. a range of 0 to 50 puts a
			// pixel of 75 at 150, which is clamped to 100.
			int xi, yi;

			// Create image of size image_size_x by image_size_y using
			// TYPE_3BYTE_BGR
			BufferedImage myImage = new BufferedImage(image_size_x, image_size_y,
					BufferedImage.TYPE_3BYTE_BGR);
			
			// Calculate scaling factor lying in the range 0 to 100
			// colour map values.
			double scaling = (_maxValue - _minValue) / 100.0;

			for (yi = 0; yi < image_size_y; yi++) {
				for (xi = 0; xi < image_size_x; xi++) {
					
					// Ensure value between 0 and 100
					double colval =  (FBPimage[xi][yi] - _minValue) / scaling;
					colval = Math.min(colval, 100.0);
					colval = Math.max(colval, 0.0);
					myImage.setRGB(xi, yi, col_map.getValue(colval));
				}
			}

			// Try saving the png to file
			File imageFile = new File(_file);
			return ImageIO.write(myImage, "png", imageFile);
		}
		
	/**
	 * Return Buffered Image formed by inverse radon transform
	 * 
	 * @return Buffered image formed from inverse back projection
	 */
	public BufferedImage getImage() throws IOException {
		// Same mapping as savePNG(String), without writing a file.
		int xi, yi;

		// Create image of size image_size_x by image_size_y using TYPE_3BYTE_BGR
		BufferedImage myImage = new BufferedImage(image_size_x, image_size_y,
				BufferedImage.TYPE_3BYTE_BGR);

		// Calculate scaling factor lying in the range 0 to 100 (colour map
		// values)
		double scaling = (maxValue - minValue) / 100.0;
		for (yi = 0; yi < image_size_y; yi++) {
			for (xi = 0; xi < image_size_x; xi++) {
				myImage.setRGB(xi, yi, col_map.getValue((FBPimage[xi][yi] - minValue) / scaling));
			}
		}

		return myImage;
	}

	/**
	 * Return Buffered Image formed by inverse radon transform with color stretched between _minValue and _maxValue
	 * 
	 * @return Buffered image formed from inverse back projection
	 */
	public BufferedImage getImage(double _minValue, double _maxValue) throws IOException {
		// Same clamped mapping as savePNG with bounds.
		int xi, yi;

		// Create image of size image_size_x by image_size_y using
		// TYPE_3BYTE_BGR
		BufferedImage myImage = new BufferedImage(image_size_x, image_size_y,
				BufferedImage.TYPE_3BYTE_BGR);
		
		// Calculate scaling factor lying in the range 0 to 100
		// colour map values.
		double scaling = (_maxValue - _minValue) / 100.0;

		for (yi = 0; yi < image_size_y; yi++) {
			for (xi = 0; xi < image_size_x; xi++) {
				
				// Ensure value between 0 and 100
				double colval =  (FBPimage[xi][yi] - _minValue) / scaling;
				colval = Math.min(colval, 100.0);
				colval = Math.max(colval, 0.0);
				myImage.setRGB(xi, yi, col_map.getValue(colval));
			}
		}

		return myImage;
	}

	/**
	 * Set the reconstruction filter type to be used. Current types; FBP.NONE
	 * - no filter, FBP.RAMP, FBP.SHEPP_LOGAN, FBP.COSINE_FIL, FBP.HANN,
	 * FBP.HAMMING, FBP.BUTTERWORTH - Filter used to process sinograms prior to
	 * back projection; unknown values select the ramp filter
	 * 
	 * @param _filterID
	 *            Type of filter to be used
	 * @see filters.filter_none
	 * @see filters.filter_ramp
	 */
	public void setFilter(int _filterID) {
		// Built with the current powerOfTwo, so call after load or loadMidas; unknown IDs give the
		// ramp filter.
		if (_filterID == NONE) {
			filt = new filter_none(powerOfTwo);
		} else if (_filterID == RAMP) {
			filt = new filter_ramp(powerOfTwo);
		} else if (_filterID == SHEPP_LOGAN) {
			filt = new filter_shepp_logan(powerOfTwo);
		} else if (_filterID == COSINE_FIL) {
			filt = new filter_cosine(powerOfTwo);
		} else if (_filterID == HANN) {
			filt = new filter_hann(powerOfTwo);
		} else if (_filterID == HAMMING) {
			filt = new filter_hamming(powerOfTwo);
		} else if (_filterID == BUTTERWORTH) {
			filt = new filter_butterworth(powerOfTwo);
		} else {
			filt = new filter_ramp(powerOfTwo);
		}
	}

	/** Set interpolation to use */
	public void setInterpolation(int _interpolation_id) {
		// Built from the current filtSinogram, so call after load or loadMidas; unknown IDs give
		// nearest.
		if (_interpolation_id == NEAREST) {
			interp = new interpolation_nearest(filtSinogram);
		} else if (_interpolation_id == LINEAR) {
			interp = new interpolation_linear(filtSinogram);
		} else if (_interpolation_id == COSINE_INT) {
			interp = new interpolation_cosine(filtSinogram);
		} else if (_interpolation_id == CUBIC) {
			interp = new interpolation_cubic(filtSinogram);
		} else if (_interpolation_id == CUBIC_SPLINE) {
			interp = new interpolation_cubic_spline(filtSinogram);
		} else {
			// Default to nearest
			interp = new interpolation_nearest(filtSinogram);
		}
	}

	/**
	 * Scale radon transform image up /down when output to image
	 * 
	 * @param _scale
	 *            Value to divide image size by: 1.0 - no scale, larger than
	 *            1.0 - magnify, less than 1.0 - reduce
	 */
	public void setScale(double _scale) {
		// Stores the reciprocal, so setScale(4) followed by getScale gives 0.25. Zero falls back
		// to 1.0.
		if (_scale != 0.0) {
			scale = 1 / _scale;
		} else {
			scale = 1.0;
		}
	}

	/**
	 * Set size of image that back projected data is to be set to
	 * 
	 * @param _x
	 *            Image size in the x (horizontal) direction in pixels
	 * @param _y
	 *            Image size in the y (vertical) direction in pixels
	 */
	public void setSize(int _x, int _y) {
		image_size_x = _x;
		image_size_y = _y;
	}

	/**
	 * Set offset in X values for back projected data
	 * 
	 * @param _x
	 *            Offset in x direction (positive move right) for back projected
	 *            data
	 */
	public void setXOffset(double _x) {
		xOffset = _x;
	}

	/**
	 * Set offset in Y values for back projected data
	 * 
	 * @param _y
	 *            Offset in y direction (positive move down) for back projected
	 *            data
	 */
	public void setYOffset(double _y) {
		yOffset = _y;
	}

	/**
	 * Set correction for COR in X direction
	 * 
	 * @param _x
	 *            Offset in x direction (positive move right) for COR from
	 *            centre of rotation
	 */
	public void setCORXOffset(double _x) {
		corXoffset = _x;
	}

	/**
	 * Set correction for COR in Y direction
	 * 
	 * @param _y
	 *            Offset in y direction (positive move down) for COR from centre
	 *            of rotation
	 */
	public void setCORYOffset(double _y) {
		corYoffset = _y;
	}

	/**
	 * Set title within back projected image
	 * 
	 * @param _title
	 *            Title of back projected image
	 */
	public void setTitle(String _title) {
		title = _title;
	}

	/**
	 * Set the allowed values to be sent out regarding back projections
	 * 
	 * @param _allowed
	 *            Positive only, Negative only, or all of the above
	 */
	public void setAllowedValues(int _allowed) {
		// Values other than the three ALLOW_ constants make backProject clamp nothing.
		allowed = _allowed;
	}

	/**
	 * Set colour map to be used for colour images produced
	 * 
	 * @param _fileName
	 *            Filename for file containing RGB values for colour map.
	 * @see colour_map.colour_map_2#load
	 */
	public boolean setColourMap(String _fileName) {
		return col_map.load(_fileName);
	}

	/** Get current scale */
	public double getScale() {
		return scale;
	}

	/** Get allowed values within sinogram */
	public int getAllowedValues() {
		return allowed;
	}

	/** Get the number of projections within sinogram */
	public int getNumberOfProjections() {
		return projections;
	}

	/** Get the number of detectors within sinogram */
	public int getNumberOfPositions() {
		return detectors;
	}

	/** Return the name of the interpolation */
	public String getInterpolationName() {
		return interp.getInterpolationName();
	}

	/** Return the name of the filter being used */
	public String getFilterName() {
		return filt.getFilterName();
	}

	/** Get title of image formed from projection data */
	public String getTitle() {
		return title;
	}

	/** Return filter being used */
	public filter getFilter() {
		return filt;
	}

	/** Return minimum value in back projected image */
	public double getMinimumValue() {
		// Reflects the last backProject; before any run, min is 1E9 and max is -1E9.
		return minValue;
	}

	/** Return maximum value in back projected image */
	public double getMaximumValue() {
		return maxValue;
	}

	/** Return class version */
	public String getVersion() {
		return VERSION;
	}
}
