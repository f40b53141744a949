package fbp;

import FenvaRen.readFenvaRen;

import lormenia.colour_map;

import fbp.filters.filter;
import fbp.filters.filter_butterworth;
import fbp.filters.filter_cosine;
import fbp.filters.filter_hamming;
import fbp.filters.filter_hann;
import fbp.filters.filter_none;
import fbp.filters.filter_ramp;
import fbp.filters.filter_shepp_logan;
import fbp.interpolations.interpolation;
import fbp.interpolations.interpolation_cosine;
import fbp.interpolations.interpolation_cubic;
import fbp.interpolations.interpolation_cubic_spline;
import fbp.interpolations.interpolation_linear;
import fbp.interpolations.interpolation_nearest;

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

/**
 * Class fbp, Filtered back projection algorithm.<BR>
 * <SPAN CLASS=HEADER>Program Description</SPAN><BR>
 * 	This program is designed to construct a reconstruction<BR>
 *	from a sinogram using the filtered back projection technique.<BR>
 *  The user may select the size of the FBP image independently of the sinogram.<BR>
 * 	The user may select from:<BR> 
 * 	+ None (just back project raw data)<BR>
 * 	+ Ramp filter<BR>
 * 	+ Shepp-Logan filter<BR>
 * 	+ Cosine filter<BR>
 * 	+ Hann filter<BR>
 * 	+ Hamming filter<BR>
 * 	+ Butterworth filter<BR>
 * 	Data is imported as a space, comma or tab delimited text file, or as a MIDAS spectra file.<BR>
 * 	The text file should be organised with detector signals across individual
 * 	rows of file.<BR>
 * 	Additional rows representing other projection angles are added as additional
 * 	rows.<BR>  
 * 	Filtered data is projected back onto the image using either <BR>
 * 	" Nearest neighbour", "Linear Interpolation", "Cosine Interpolation", "Cubic Interpolation"
 * 	or "Cubic Spline". <BR> 
 * 	By default only positive values are projected onto the image, but 
 * 	this can be changed to only accept negative values or to accept all values<BR> 
 * 	Images can be saved as formatted for Surfer software, in comma delimited format, as
 * 	a binary file consisting of Java doubles or as a PNG image<BR>  
 */	
public class fbp_algorithm
{	
	/** Program version number - specify in 1.2 format. */
	public static final String VERSION = "1.8";					
	/** No filter Constant. */
	public static final int NONE = 0;							
	/** Ramp ( y=x ) filter Constant. */ 
	public static final int RAMP = 1;
	/** Shepp-Logan filter Constant. */
	public static final int SHEPP_LOGAN = 2;
	/** Cosine filter Constant. */
	public static final int COSINE_FIL = 3;
	/** Hann filter Constant. */
	public static final int HANN = 4;
	/** Hamming filter Constant. */	
	public static final int HAMMING = 5;
	/** Butterworth filter Constant. */	
	public static final int BUTTERWORTH = 6;
	
	/** Nearest Neighbour interpolation Constant. */
	public static final int NEAREST = 0;						
	/** Linear interpolation Constant. */
	public static final int LINEAR = 1;							
	/** Cosine interpolation Constant. */
	public static final int COSINE_INT = 2;
	/** Cubic interpolation Constant. */
	public static final int CUBIC = 3;
	/** Cubic spline interpolation Constant. */
	public static final int CUBIC_SPLINE = 4;
	
	/** Only positive values allowed. */
	public static final int ALLOW_POSITIVE_ONLY = 0;	
	/**	Only negative values allowed. */
	public static final int ALLOW_NEGATIVE_ONLY = 1;			
	/**	All values, negative or positive allowed. */
	public static final int ALLOW_ALL = 2;						
	
	/** Number of projections - computed at runtime. */
	protected int projections = -1;
	/** Number of detectors - computed at runtime. */
	protected int detectors = -1;
	/** smallest power of two not less than detectors, for the FFT */
	protected int powerOfTwo = 2;
	/** Width of image */
	protected int image_size_x = 256;
	/** Height of image */
	protected int image_size_y = 256;
	/** Negative or positive values allowed */
	protected int allowed = ALLOW_POSITIVE_ONLY;
	/** Angle between projections */
	protected double deltaTheta;
	/** Scale used for back projection */
	protected double scale = 1.0;								
	/** x offset to projected image */
	protected double xOffset = 0.0;
	/** y offset to projected image */
	protected double yOffset = 0.0;
	/** Centre of rotation x offset */
	protected double corXoffset = 0.0;
	/** Centre of rotation y offset */
	protected double corYoffset = 0.0;
	/** Minimum value in Back projected image */
	private double minValue = 1.0E9;							
	/** Maximum value in Back projected image */
	private double maxValue = -1.0E9;
	
	/** Sinogram data */
	protected double[][] sinogram;		
	/** Filtered version sinogram data */
	protected double[][] filtSinogram;
	/** Back projection */
	protected double[][] FBPimage;
	/** Name of back projection */
	protected String title = "";
	
	/** Filter applied to sinogram prior to back projection */
	private filter filt = new filter_none( powerOfTwo );
	/** Method used to find back projection value */
	private interpolation interp;
	/** FFT implementation */
	private FFT fft = new FFT();
	/** Colour map used when creating images */
	private colour_map col_map = new colour_map();
	/**
	 * constructor
	 */
	public fbp_algorithm()
	{
	}
   /**
	 * constructor
	 * @param imageSizeX horizontal size of back projected image.
	 * @param imageSizeY vertical size of back projected image.
	 */
	public fbp_algorithm( int imageSizeX, int imageSizeY )
	{
		image_size_x = imageSizeX;
		image_size_y = imageSizeY;	
	}
	/**
	 * load sinogram info.
	 * Gets the input information from a space, comma or tab delimited text file.
	 * @param strFileName name of input file.
	 * @return false if the file could not be parsed.
	 * @exception IOException problem reading from disk.
	 */		
	public boolean load( String strFileName ) throws IOException
	{
		FileReader input_file_getSize = new FileReader( strFileName );
		BufferedReader reader_getSize = new BufferedReader( input_file_getSize );
		projections = 1;
		// The delimiter is chosen from the first line, trying space, then comma, then tab; the
		// first that yields more than one value is used. A single-column line or an empty file
		// returns false.
		String firstLine = reader_getSize.readLine();
		if( firstLine == null )
			firstLine = "";
		String delimiter = " ";
		StringTokenizer strToken = new StringTokenizer( firstLine, delimiter );
		if( strToken.countTokens() <= 1)
		{
			delimiter = ",";
			strToken = new StringTokenizer( firstLine, delimiter );
			if( strToken.countTokens() <= 1)
			{
				delimiter = "\t";
				strToken = new StringTokenizer( firstLine, delimiter );
				if( strToken.countTokens() <= 1)
				{
					reader_getSize.close();
					return false;
				}
			}
		}
		detectors = strToken.countTokens();
		while( reader_getSize.ready())
		{
			String strInputText = reader_getSize.readLine();
			strToken = new StringTokenizer( strInputText, delimiter );	
			// Every later line must have exactly as many values as the first, or loading fails.
			if( strToken.countTokens() != detectors )
			{
				reader_getSize.close();
				return false;
			}
			projections++;			
		}
		
		reader_getSize.close();
		// Projections are taken to span half a turn; 180 rows give one degree between projections.
		deltaTheta = Math.PI / projections;
		sinogram = new double[projections][detectors];
		filtSinogram = new double[projections][detectors];
	
		// Second pass over the file; the first pass only counted rows so the arrays could be
		// sized.
		FileReader input_file = new FileReader( strFileName );
		BufferedReader reader = new BufferedReader( input_file );
		String strInputText;
		int projection=0;
		while( reader.ready())
		{
			strInputText = reader.readLine();
			strToken = new StringTokenizer( strInputText, delimiter );
			for( int j = 0; j < detectors ; j++ )
			{
				try
				{		
					sinogram[projection][j] = Double.parseDouble( strToken.nextToken() );
			
				}
				catch( NumberFormatException e )
				{
					reader.close();
					return false;
				}
			}
			projection++;
		}
		reader.close();	
		// With 300 detectors this gives 512; a count that is already a power of two, such as 256,
		// is kept.
		while( powerOfTwo < detectors )
		{
			powerOfTwo *= 2;
		} 
		return true;
	}
	/**
	 * load sinogram info.
	 * Gets the input information from a MIDAS spectra file.
	 * @param strFileName name of input file.
	 * @return true when the sinogram has been loaded.
	 * @exception IOException problem reading from disk.
	 */		
	public boolean loadMidas( String strFileName ) throws IOException	
	{
		
		readFenvaRen midasSinogram = new readFenvaRen( strFileName );
		// the reader gives a total of -1 when it read no data
		if( midasSinogram.getNumberOfDimensions() != 2 || midasSinogram.getTotal() == -1 )
			return false;
		projections = midasSinogram.getDimensionRange( 1 ); 
		detectors  = midasSinogram.getDimensionRange( 0 ); 
		deltaTheta = Math.PI / projections;
		// Starts at 1, unlike the field default of 2, so a single detector gives a width of 1.
		powerOfTwo = 1;
		while( powerOfTwo < detectors )
		{		
			powerOfTwo *= 2;
		} 
		/**  centre detector data within a power of two width for the fft */
		int offset = (powerOfTwo - detectors)/2;
		sinogram = new double[projections][powerOfTwo];
		filtSinogram = new double[projections][powerOfTwo];
		for( int i = 0; i < projections; i++ )
		{
			for( int j = 0; j < detectors; j++ )
			{
				sinogram[i][j + offset ] = midasSinogram.getValue( j + midasSinogram.getDimensionBase( 0 ), i + midasSinogram.getDimensionBase( 1 ) );
			}
		}
	    // From here on the padded width counts as the detector count, so filter copies back the
	    // whole padded row and backProject centres on it.
	    detectors = powerOfTwo;
		return true;
	}

	/**
	 * filter back projection data.
	 */	
	public void filter()
	{
		/** real and imaginary parts interleaved for the FFT */
		double[] data = new double[powerOfTwo*2];
		for( int i = 0; i < projections; i++ )
		{
			// Slots from detectors up to powerOfTwo are zero padding for the transform.
			for( int j = 0; j < powerOfTwo; j++ )
			{
				if( j < detectors ) data[ j*2 ] = sinogram[i][j];
				else data[ j*2 ] = 0.0;
				data[ j*2+1] = 0.0;
			}
			fft.transform( data, 1 );
			// Real and imaginary parts are interleaved, so j >> 1 is the frequency bin; both parts
			// of a bin get the same amplitude.
			for( int j = 0, jmax = data.length; j < jmax; j += 2 )
			{
				double filterValue = filt.getFilterAmplitude( j >> 1 ); 
				data[j] *= filterValue;
				data[j+1] *= filterValue;
			}	
			fft.transform( data, -1 );
			// Only the first detectors samples are kept; the padded tail is dropped.
			for( int j = 0; j < detectors; j++ )
			{
				filtSinogram[i][j] = data[ j*2 ];
			}				
		}			
	}

   /**
	* Back projection of detector data.
	*/	
	public void backProject()
	{
		// Allocates a fresh image at the current size, so call backProject again after setSize
		// before saving or drawing.
		FBPimage = new double[image_size_x][image_size_y];
		// scale holds the reciprocal of the value passed to setScale, so dividing by it multiplies
		// the offset by that value.
		double mid_x = image_size_x / 2.0 + xOffset / scale;
		double mid_y = image_size_y / 2.0 + yOffset/ scale; 
		/** correction for COR */
		double corX = corXoffset / scale;
		double corY = corYoffset / scale;

		double[][] lookupTable = new double[projections][2];
		// Half-detector offset puts a projected position of zero between the two middle detectors;
		// with 256 detectors it is 127.5, between detectors 127 and 128.
		double offset = detectors / 2.0 - 0.5;
		// The maximum starts at zero, so the reported maximum is never below zero even when every
		// pixel is negative.
		maxValue = 0.0;
		minValue = 1.0E9;
		for( int i = 0; i < projections; i++ )
		{
			lookupTable[i][0] = Math.cos( i * deltaTheta ); 
			lookupTable[i][1] = Math.sin( i * deltaTheta ); 
		}
		
		for( int i = 0; i < image_size_x; i++ )
		{			
			// The added 0.5 samples pixel centres; with 256 columns and no offset, mid_x is 128
			// and column 0 sits at x = -127.5.
			double x = i - mid_x + 0.5;
			for( int j = 0; j < image_size_y; j++ ) 
			{
				double pos;
				double imageValue = 0.0;
				double posX;
				double posY;
				// Negated so that image row 0 lies at positive y, at the top of the picture.
				double y = -( j - mid_y + 0.5);
				for( int k = 0; k < projections; k++ )
				{
					// Each term is the pixel coordinate, shifted by the centre-of-rotation offset
					// along this angle's cosine or sine, projected onto the detector axis; their
					// sum is x cos + y sin, times scale.
					posX = ( x - corX * lookupTable[k][0] ) * ( lookupTable[k][0] * scale );
					posY = ( y - corY * lookupTable[k][1] ) * ( lookupTable[k][1] * scale );			
					pos = posX + posY + offset;
					imageValue += interp.getInterpolationValue( pos, k );
				}
				// Values of the excluded sign are set to zero; ALLOW_ALL, or any other value,
				// keeps the sum as it is.
				if( allowed == ALLOW_NEGATIVE_ONLY && imageValue > 0.0 )
					imageValue = 0.0;
				else if( allowed == ALLOW_POSITIVE_ONLY && imageValue < 0.0 )
					imageValue = 0.0;
				if( imageValue > maxValue )
					maxValue = imageValue;
				if( imageValue < minValue )
					minValue = imageValue;
				FBPimage[i][j] = imageValue;
			}
		}
	}
	/**
	 * Save back projected image as a binary file of Java doubles.
	 * @param strFilename name of file to be saved.
	 * @exception IOException problem writing to disk
	 */	
	public void saveBinary( String strFilename ) throws IOException
	{
		FileOutputStream output_file = new FileOutputStream( strFilename );
		DataOutputStream image_writer = new DataOutputStream( output_file );
		// Written row by row with x varying fastest, as big-endian doubles; a 256 by 256 image is
		// 524288 bytes.
		for( int j = 0; j < image_size_y; j++ ) 
		{
			for( int i = 0; i < image_size_x; i++ )
			{
				image_writer.writeDouble( FBPimage[i][j] );	
			}
		}
		image_writer.close();
	}
	/**
	 * Save back projected image as comma delimited file.
	 * @param strFilename name of file to be saved.
	 * @exception IOException problem writing to disk.
	 */	
	public void saveCSV( String strFilename ) throws IOException
	{
			FileWriter file = new FileWriter( strFilename );
			PrintWriter outputFile = new PrintWriter( file );
		 	// Each text line holds one image row of constant j, with no trailing comma.
		 	for( int j = 0; j < image_size_y; j++ ) 
		  	{
		  	 	for( int i = 0; i < image_size_x; i++ )
		  	    {
		  	 		outputFile.print(FBPimage[i][j]);
		  	 		if( i < image_size_x - 1 )
		  	 			outputFile.print( "," );
		  	 	}
		  	 	outputFile.print( "\n" );
		  	}
		  	outputFile.close();
		  	// PrintWriter keeps write errors to itself, so they are asked for here.
		  	if( outputFile.checkError() )
		  		throw new IOException( "writing " + strFilename + " failed" );
	}
	/**
	 * Saves computed image formatted for use with Surfer surface plotting software.
	 * @param strFilename name of file to be saved.
	 * @exception IOException problem writing to disk. 
	 */	
	public void saveSurfer( String strFilename ) throws IOException
	{
		FileWriter file = new FileWriter( strFilename );
		PrintWriter outputFile = new PrintWriter( file );
		/** Surfer file format is x y I */
		for( int j = 0; j < image_size_y; j++ ) 
		{
			// One "x y value" line per pixel, with x varying fastest.
			for( int i = 0; i < image_size_x; i++ )
			{
				outputFile.println( i + " " + j + " " + FBPimage[i][j] );
			}
		}
		outputFile.close();
		if( outputFile.checkError() )
			throw new IOException( "writing " + strFilename + " failed" );
	}
	
	/**
	 * Saves computed image as a PNG file using the current colour map.
	 * @param strFilename name of file to be saved.
	 * @return true if image has been exported to PNG file. 
	 * @exception IOException problem writing to disk.
	 */		
	public boolean savePNG( String strFilename ) throws IOException
	{
		BufferedImage imagePNG = new BufferedImage( image_size_x, image_size_y, BufferedImage.TYPE_3BYTE_BGR );
		// Maps the minimum to 0 and the maximum to 100, the range passed to the colour map.
		double scaleValue = ( maxValue - minValue ) / 100.0;
		for( int j = 0; j < image_size_y; j++ ) 
		{
			for( int i = 0; i < image_size_x; i++ )
			{
				int colour = col_map.getValue( ( FBPimage[i][j] - minValue ) / scaleValue );
				imagePNG.setRGB( i , j, colour );
			}
		}
		File outputFile = new File( strFilename );
		return ImageIO.write( imagePNG, "png", outputFile );
	}
	/**
	 * Saves computed image as a PNG file using the current colour map and a user defined range.
	 * @param strFilename name of file to be saved.
	 * @param userMin minimum value to be used when creating image.
	 * @param userMax maximum value to be used when creating image. 
	 * @return true if image has been exported to PNG file. 
	 * @exception IOException problem writing to disk.
	 */	
	public boolean savePNG( String strFilename, double userMin, double userMax ) throws IOException
	{
		BufferedImage imagePNG = new BufferedImage( image_size_x, image_size_y, BufferedImage.TYPE_3BYTE_BGR );
		// The user range is mapped to 0 to 100, the range passed to the colour map.
		double scaleValue = ( userMax - userMin ) / 100.0;
		for( int j = 0; j < image_size_y; j++ ) 
		{
			for( int i = 0; i < image_size_x; i++ )
			{
				double value = ( FBPimage[i][j] - userMin ) / scaleValue;
				// Values outside the user range are clamped to 0 or 100.
				value = Math.max( Math.min( value, 100.0 ), 0.0 );
				int colour = col_map.getValue( value );
				imagePNG.setRGB( i , j, colour );
			}
		}
		File outputFile = new File( strFilename );
		return ImageIO.write( imagePNG, "png", outputFile );
	}
	
	/**
	 * Get computed image coloured with the current colour map.
	 * @return back projected image.
	 */
	public BufferedImage getImage() throws IOException
	{
		BufferedImage image = new BufferedImage( image_size_x, image_size_y, BufferedImage.TYPE_3BYTE_BGR );
		double scaleValue = ( maxValue - minValue ) / 100.0;
		for( int j = 0; j < image_size_y; j++ ) 
		{
			for( int i = 0; i < image_size_x; i++ )
			{
				int colour = col_map.getValue( ( FBPimage[i][j] - minValue ) / scaleValue );
				image.setRGB( i , j, colour );
			}
		}
		return image;
	}
	
	/**
	 * Get computed image coloured with the current colour map over a user defined range.
	 * @param userMin minimum value to be used when creating image.
	 * @param userMax maximum value to be used when creating image.
	 * @return back projected image.
	 */
	public BufferedImage getImage( double userMin, double userMax ) throws IOException
	{
		BufferedImage image = new BufferedImage( image_size_x, image_size_y, BufferedImage.TYPE_3BYTE_BGR );
		// Same mapping and clamping as the user-range savePNG.
		double scaleValue = ( userMax - userMin ) / 100.0;
		for( int j = 0; j < image_size_y; j++ ) 
		{
			for( int i = 0; i < image_size_x; i++ )
			{
				double value = ( FBPimage[i][j] - userMin ) / scaleValue;
				value = Math.max( Math.min( value, 100.0 ), 0.0 );
				int colour = col_map.getValue( value );
				image.setRGB( i , j, colour );
			}
		}
		return image;
	}

	/**
	 * Set the type of filter to be used prior to back projection.
	 * @param value filter identifier.
	 */	
	public void setFilter( int value )
	{
		// Filters are built with the current powerOfTwo, so call this after load or loadMidas; the
		// default filter was built with a width of 2. Any unknown identifier selects the ramp
		// filter.
		if( value ==  NONE )
			filt = new filter_none( powerOfTwo );
		else if( value == RAMP )
			filt = new filter_ramp( powerOfTwo );
		else if( value == SHEPP_LOGAN )
			filt = new filter_shepp_logan( powerOfTwo );
		else if( value == COSINE_FIL )
			filt = new filter_cosine( powerOfTwo );
		else if( value == HANN )
			filt = new filter_hann( powerOfTwo );
		else if( value == HAMMING )
			filt = new filter_hamming( powerOfTwo );
		else if( value == BUTTERWORTH )
			filt = new filter_butterworth( powerOfTwo );
		else
			filt = new filter_ramp( powerOfTwo );								
	}
	
	/**
	 * Set the type of interpolation to be used during back projection.
	 * @param value interpolation identifier.
	 */
	public void setInterpolation( int value )
	{
		// Passes the current filtSinogram array, which load or loadMidas allocates, so call this
		// after loading. Any unknown identifier selects nearest neighbour.
		if( value == NEAREST  )
			interp = new interpolation_nearest( filtSinogram );
		else if ( value == LINEAR )
			interp = new interpolation_linear( filtSinogram );
		else if ( value == COSINE_INT )
			interp = new interpolation_cosine( filtSinogram );
		else if ( value == CUBIC )
			interp = new interpolation_cubic( filtSinogram );
		else if ( value == CUBIC_SPLINE )
			interp = new interpolation_cubic_spline( filtSinogram );
		else
			interp = new interpolation_nearest( filtSinogram );
	}	
		
	/**
	 * Set scale - smaller values result in smaller projected image.
	 * @param value scale to be used for back projection.
	 */
	public void setScale( double value )
	{
		// Stores the reciprocal; setScale(4) makes getScale return 0.25. Zero falls back to 1.0 to
		// avoid dividing by zero.
		if( value != 0.0 )
			scale = 1.0 / value;
		else 
			scale = 1.0;
	}
	
	/**
	 * Set size of back projected image
	 * @param x width of image.
	 * @param y height of image. 
	 */	
	public void setSize( int x, int y )
	{
		image_size_x = x;
		image_size_y = y;
	}
	
	/**
	 * Set x-horizontal offset from centre of image.
	 * @param value offset value. 
	 */
	public void setXOffset( double value )
	{
		xOffset = value;	
	}
	
	/**
	 * Set y-vertical offset from centre of image.
	 * @param value offset value. 
	 */
	public void setYOffset( double value )
	{
		yOffset = value;	
	}
	
	/**
	 * Set x-horizontal centre of rotation offset.
	 * @param value offset value. 
	 */
	public void setCORXOffset( double value )
	{
		corXoffset = value;	
	}
	
	/**
	 * Set y-vertical centre of rotation offset.
	 * @param value offset value. 
	 */
	public void setCORYOffset( double value )
	{
		corYoffset = value;	
	}
	
	/**
	 * Set name of back projection.
	 * @param ti string representing name of projection.
	 */
	public void setTitle( String ti )
	{
		title = ti;
	}
	/**
	 * Direction of positive or negative values allowed in image.
	 * @param value identify of positive, negative or both.
	 */ 
	public void setAllowedValues( int value )
	{
		allowed = value;
	}
	
	/**
	 * Load the colour map used when creating images.
	 * @param path colour map file.
	 * @return true if the colour map has been loaded.
	 */
	public boolean setColourMap( String path )
	{
		return col_map.load( path );	
	}
	
	/**
	 * Get scale used for back projection.
	 * @return value scale for back projection.
	 */
	public double getScale()
	{
		return scale; 
	}
	/**
	 * Positive or negative values for back projection are allowed.
	 * @return identify of positive, negative or both.
	 */
	public int getAllowedValues()
	{
		return allowed;
	}	
	
	/**
	 * Get number of projections of sinogram.
	 * @return value number of projections.
	 */
	public int getNumberOfProjections()
	{
		return projections;
	}
	
	/**
	 * Get number of detectors at each projection.
	 * @return value number of detector channels.
	 */	
	public int getNumberOfPositions()
	{
		// After loadMidas this is the padded power-of-two width, not the count in the file.
		return detectors;
	}
	
	/**
	 * Get name of interpolation used to calculates back projections.
	 * @return string name of interpolation method.
	 */
	public String getInterpolationName()
	{
		return interp.getInterpolationName() ; 
	}
	
	/**
	 * Get name of filter applied to sinogram prior to back projection.
	 * @return string name of filter.
	 */
	public String getFilterName()
	{
		return filt.getFilterName();
	}
	
	/** 
	 * Get name of projection
	 * @return string name of projection.
	 */ 
	public String getTitle()
	{
		return title;
	}
	
	/**
	 * Get filter type applied to sinogram prior to back projection.
	 * @return filter type. 
	 */	
	public filter getFilter() 
	{
		return filt;
	}
	
	/**
	 *	Get the minimum back projected value.
	 *	@return minimum back projected value.
	 */
	public double getMinimumValue()											
	{
		return minValue;	
	}
	
	/**
	 *	Get the maximum back projected value.
	 *	@return maximum back projected value.
	 */
	public double getMaximumValue()											
	{
		return maxValue;	
	}
	
	/**
	 * Program version number.
	 * @return string value of version number specified in x.x format.
	 */
	public String getVersion()
	{
		return VERSION;
	}
}
