/*
 * Reads a binary spectrum file whose 512-byte header and counts are stored little-endian, and
 * keeps the header fields and a flat array of counts. The constructor does all the reading. The
 * getters and the two export methods then work only from the fields it filled. Counts are loaded
 * only for a one- or two-dimensional spectrum whose layout code is 0 and type code is 5, and only
 * if the stated ranges fit in the file. Otherwise flagReadSuccess stays false, so getValue and
 * getTotal return -1 and the exports write nothing.
 */
package FenvaRen;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class readFenvaRen {
	private int magicNumber, version, dimensions, data_array_layout, data_array_type;
	private int data_pointer, error_array_layout, error_array_type, error_pointer;
	private int string_space_base, string_space_free, string_space_top;
	private int counts_space_base, counts_space_free, counts_space_top;
	private int[] dimension_base, dimension_range;
	private int[] information_pointer;
	private int[] annotation_pointer;
	private int[] calibration_pointer;
	private int[] efficiency_pointer;
	private String spectrum_name;
	private String creation_time, modification_time;
	private int[] data;
	private boolean flagReadSuccess;
	private int total;
	
	/**
	 * Layout and type codes, set in the constructor, that the header's data_array_layout and
	 * data_array_type are compared against.
	 */
	public int histogram_matrix, histogram_half_matrix;
	public int integer_8_bit_unsigned, integer_8_bit_signed;
	public int integer_16_bit_unsigned, integer_16_bit_signed;
	public int integer_32_bit_unsigned, integer_32_bit_signed;
	public int float_32_bit;
	
	public readFenvaRen(String path)
			throws IOException {
		magicNumber = -1;
		version = -1;
		spectrum_name = "";
		dimensions = -1;
		creation_time = "";
		modification_time = "";
		dimension_base = new int[8];
		dimension_range = new int[8];
		information_pointer = new int[32];
		annotation_pointer = new int[8];
		calibration_pointer = new int[8];
		efficiency_pointer = new int[8];
		data_array_layout = -1;
		data_array_type = -1;
		data_pointer = -1;
		error_array_layout = -1;
		error_array_type = -1;
		error_pointer = -1;
		string_space_base = -1;
		string_space_free = -1;
		string_space_top = -1;
		counts_space_base = -1;
		counts_space_free = -1;
		counts_space_top = -1;
		total = 0;
		
		flagReadSuccess = false;
		
		histogram_matrix = 0;
		histogram_half_matrix = 1;
		integer_8_bit_unsigned = 0;
		integer_8_bit_signed = 1;
		integer_16_bit_unsigned = 2;
		integer_16_bit_signed = 3;
		integer_32_bit_unsigned = 4;
		integer_32_bit_signed = 5;
		float_32_bit = 6;
		
		FileInputStream input_file = new FileInputStream(path);
		DataInputStream file_reader = new DataInputStream(input_file);
		
		// The bytes available at open are used as the file length. A file shorter than the
		// 512-byte header keeps every default and the flag stays false.
		int SIZE = file_reader.available();
		if(SIZE < 512)
		{
			file_reader.close();
			return;
		}
		
		//read in header
		magicNumber = readInt(file_reader);
		// On a wrong magic value the reader stops before the version, so every later field stays
		// at -1 or empty.
		if(magicNumber != 0x189C5E39)
		{
			file_reader.close();
			return;
		}
		version = readInt(file_reader);
		
		// The name is a fixed 32 bytes and each byte is cast straight to a char, so any padding
		// bytes remain in the string. The two time strings below are read the same way, 20 bytes
		// each.
		for(int i = 0 ; i < 32 ; i++)
			spectrum_name += (char) file_reader.readByte();
		dimensions = readInt(file_reader);
		for(int i = 0 ; i < 20 ; i++)
			creation_time += (char) file_reader.readByte();
		
		for(int i = 0 ; i < 20 ; i++)
			modification_time += (char) file_reader.readByte();
		
		for(int i = 0 ; i < 8 ; i++)
			dimension_base[i] = readInt(file_reader);
		
		for(int i = 0 ; i < 8 ; i++)
			dimension_range[i] = readInt(file_reader);
		
		for(int i = 0 ; i < 32 ; i++)
			information_pointer[i] = readInt(file_reader);
		
		for(int i = 0 ; i < 8 ; i++)
			annotation_pointer[i] = readInt(file_reader);
		
		for(int i = 0 ; i < 8 ; i++)
			calibration_pointer[i] = readInt(file_reader);

		for(int i = 0 ; i < 8 ; i++)
			efficiency_pointer[i] = readInt(file_reader);
		
		data_array_layout = readInt(file_reader);
		data_array_type = readInt(file_reader);
		file_reader.skipBytes(8);
		data_pointer = readInt(file_reader);
		
		error_array_layout = readInt(file_reader);
		error_array_type = readInt(file_reader);
		file_reader.skipBytes(8);
		error_pointer = readInt(file_reader);
		
		string_space_base = readInt(file_reader);
		string_space_free = readInt(file_reader);
		string_space_top = readInt(file_reader);
		
		counts_space_base = readInt(file_reader);
		counts_space_free = readInt(file_reader);
		counts_space_top = readInt(file_reader);
		
		// The fields read so far take 436 bytes, so skipping 76 leaves the stream at byte 512,
		// where the counts are read.
		file_reader.skipBytes(76);
		
		// number of 32-bit values that follow the 512-byte header
		long maxCounts = (SIZE - 512L) / 4;
		
		//Read in data array
		if(data_array_layout == histogram_matrix && data_array_type == integer_32_bit_signed)
		{
			if(dimensions == 1)
			{
				int imax = dimension_range[0];
				// The range must fit in the counts actually present. For example, a file of 1536
				// bytes gives maxCounts 256, so a range of 300 is rejected before the array is
				// allocated.
				if(imax < 0 || imax > maxCounts)
				{
					file_reader.close();
					return;
				}
				data = new int[imax];
				for(int i = 0 ; i < imax ; i++)
				{
					data[i] = readInt(file_reader);
					total += data[i];
				}
				flagReadSuccess = true;
			}
			else if(dimensions == 2)
			{
				// The product is taken in long so that a huge pair of ranges cannot wrap around to
				// a small int and pass this check.
				if(dimension_range[0] < 0 || dimension_range[1] < 0
						|| (long) dimension_range[0] * dimension_range[1] > maxCounts)
				{
					file_reader.close();
					return;
				}
				// Counts are stored with the second index varying fastest, which is the order
				// getValue(x, y) indexes by.
				int imax = dimension_range[0]*dimension_range[1];
				data = new int[imax];
				for(int i = 0 ; i < imax ; i++)
				{
					data[i] = readInt(file_reader);
					total += data[i];
				}
				flagReadSuccess = true;
			}
		}	
		file_reader.close();
	}
	public String getSpectrumName()
	{
		return spectrum_name;
	}
	public String getCreationTime()
	{
		return creation_time;
	}
	public String getLastModifiedTime()
	{
		return modification_time;
	}
	public int getNumberOfDimensions()
	{
		return dimensions;
	}
	public int getDimensionBase(int d)
	{
		return dimension_base[d];
	}
	public int getDimensionRange(int d)
	{
		return dimension_range[d];
	}
	public int getArrayLayout()
	{
		return data_array_layout;
	}
	public int getArrayType()
	{
		return data_array_type;
	}
	public int getValue(int x)
	{
		// Coordinates are offset by the dimension base. With base 100 and range 50, x = 120 maps
		// to index 20, while x = 99 or x = 150 gives -1.
		int posX = x - dimension_base[0];
		// Returns -1 when nothing was loaded, the spectrum is not one-dimensional, or x is outside
		// the range.
		if(flagReadSuccess && dimensions == 1 && posX >= 0 && posX < dimension_range[0])
			return data[posX];
		else
			return -1;
	}
	public int getValue(int x, int y)
	{	
		if(flagReadSuccess && dimensions == 2)
		{
			int posX, posY;
			posX = x - dimension_base[0];
			posY = y - dimension_base[1];
			// An index outside either range returns -1 before the flat index is computed.
			if(posX < 0 || posY < 0 || posX >= dimension_range[0] || posY >= dimension_range[1])
				return -1;
			
			// With ranges 4 and 3 and both bases 0, the point (2, 1) reads data[2*3+1] = data[7].
			return data[posX*dimension_range[1]+ posY];
		}
		else
			return -1;
		
	}
	public int getTotal()
	{
		if(flagReadSuccess)
			return total;
		else
			return -1;
	}
	/**
	 * For a 1D spectrum each line is "channel,value". For a 2D spectrum each line is one
	 * second-axis value, running through the first axis, with a comma after every value including
	 * the last.
	 */
	public void saveAsCSV(String strFilename)
        throws IOException{
		if(flagReadSuccess){
	        FileWriter file = new FileWriter(strFilename);
	        PrintWriter outputFile = new PrintWriter(file);
	        
	        if(dimensions == 1)
	        {
	        	for(int i = dimension_base[0] , imax = dimension_range[0]+i ; i < imax ; i++)
	        	{
	        		outputFile.println(i + "," + getValue(i));
	        	}
	        }
	        else if(dimensions == 2)
	        {
	        	for(int i = dimension_base[1] , imax = dimension_range[1]+i ; i < imax ; i++)
	        	{
	        		for(int j = dimension_base[0] , jmax = dimension_range[0]+j ; j < jmax ; j++)
	        			outputFile.print(getValue(j,i) + ",");
	        		outputFile.print("\n");
	        	}
	        }
	        outputFile.close();
		}
	}
	/**
	 * Writes space-separated lines only for counts at or above minValue: "channel value" for 1D,
	 * and "x y value" for 2D with y in the outer loop.
	 */
	public void saveAsAscii(String strFilename , int minValue)
        throws IOException{
		if(flagReadSuccess){
	        FileWriter file = new FileWriter(strFilename);
	        PrintWriter outputFile = new PrintWriter(file);
	        int value;
	        if(dimensions == 1)
	        {
	        	for(int i = dimension_base[0] , imax = dimension_range[0]+i ; i < imax ; i++)
	        	{
	        		value = getValue(i);
	        		if(value >= minValue)
	        			outputFile.println(i + " " + value);
	        	}
	        }
	        else if(dimensions == 2)
	        {
	        	for(int i = dimension_base[1] , imax = dimension_range[1]+i ; i < imax ; i++)
	        	{
	        		for(int j = dimension_base[0] , jmax = dimension_range[0]+j ; j < jmax ; j++)
	        		{
	        			value = getValue(j,i);
	        			if(value >= minValue)
	        				outputFile.println(j + " " + i + " " + getValue(j,i));
	        		}
	        	}
	        }
	        outputFile.close();
		}
	}
	// little-endian 32-bit integer
	private int readInt(DataInputStream dis)
            throws IOException{
		int accum = 0;
		for (int shiftBy = 0 ; shiftBy < 32 ; shiftBy += 8) {
			
			// Masking with 0xFF stops readByte's sign extension from setting high bits. The first
			// byte is least significant, so the bytes 01 00 00 00 give 1, the reverse of
			// DataInputStream.readInt.
			accum |= (dis.readByte() & 0xFF) << shiftBy;
		}
		return accum;
	}
}
