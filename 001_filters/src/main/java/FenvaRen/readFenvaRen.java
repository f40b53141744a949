package FenvaRen;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Reads a one- or two-dimensional MIDAS histogram into memory. The getters and savers return -1 or
 * write nothing unless the header and data were read successfully.
 */
public class readFenvaRen {

	// items read from MIDAS spectrum file header
	private int   magicNumber   		 = -1;
	private int   version       		 = -1;
	private String spectrum_name    	 = "";
	private int   dimensions    		 = -1;
	private String creation_time 		 = "";
	private String modification_time = "";
	private int[] dimension_base         = new int[8];
	private int[] dimension_range        = new int[8];
	private int[] information_pointer    = new int[32];
	private int[] annotation_pointer     = new int[8];
	private int[] calibration_pointer    = new int[8];
	private int[] efficiency_pointer     = new int[8];
	private int   data_array_layout      = -1;
	private int   data_array_type        = -1;
	private int   data_pointer           = -1;
	private int   error_array_layout     = -1;
	private int   error_array_type       = -1;
	private int   error_pointer          = -1;
	private int   string_space_base      = -1;
	private int   string_space_free      = -1;
	private int   string_space_top       = -1;
	private int   counts_space_base      = -1;
	private int   counts_space_free      = -1;
	private int   counts_space_top       = -1;
	private int   total                  = 0;
	private int[] data;
	private boolean flagReadSuccess = false;
	
	// public constants for the data layouts and array types supported
	public int histogram_matrix      = 0;
	public int histogram_half_matrix = 1;
	public int integer_8_bit_unsigned    = 0;
	public int integer_8_bit_signed      = 1;
	public int integer_16_bit_unsigned   = 2;
	public int integer_16_bit_signed     = 3;
	public int integer_32_bit_unsigned   = 4;
	public int integer_32_bit_signed     = 5;
	public int float_32_bit              = 6;

    public readFenvaRen(String fileName) throws IOException {

		// Open the file and read required information
		// all multi-byte integers are little endian byte order
		FileInputStream fi = new FileInputStream(fileName);
		// The header is a fixed 512 bytes. The data array is read directly after it, so every read
		// and skip below must keep this byte count.
		DataInputStream di = new DataInputStream(fi);
		// check that the file is long enough to contain a MIDAS header
		if (di.available() >= 512) {
			// If the first word differs, nothing more is read and every field keeps its default
			// value.
			magicNumber = readInt(di);
			// The magic number identifies this as a MIDAS spectrum file
			if (magicNumber == 412900921) {
				// read rest of MIDAS header and save required information
				version = readInt(di);
		        	// Each name or time is built from a fixed number of bytes, one char per byte,
		        	// so any padding bytes stay in the string.
		        	for (int i=0; i<32; i++) {spectrum_name = spectrum_name + ((char) di.readByte());}
				dimensions = readInt(di);
		        	for (int i=0; i<20; i++) {creation_time = creation_time + ((char) di.readByte());}
		        	for (int i=0; i<20; i++) {modification_time = modification_time + ((char) di.readByte());}
		        	for (int i=0; i<8; i++) {dimension_base[i] = readInt(di);}
		        	for (int i=0; i<8; i++) {dimension_range[i] = readInt(di);}
		        	for (int i=0; i<32; i++) {information_pointer[i] = readInt(di);}
		        	for (int i=0; i<8; i++) {annotation_pointer[i] = readInt(di);}
		        	for (int i=0; i<8; i++) {calibration_pointer[i] = readInt(di);}
		        	for (int i=0; i<8; i++) {efficiency_pointer[i] = readInt(di);}
				data_array_layout = readInt(di);
				data_array_type = readInt(di);
		        	di.skipBytes(8);
				data_pointer = readInt(di);
				error_array_layout = readInt(di);
				error_array_type = readInt(di);
		        	di.skipBytes(8);
				error_pointer = readInt(di);
				string_space_base = readInt(di);
				string_space_free = readInt(di);
				string_space_top = readInt(di);
				counts_space_base = readInt(di);
				counts_space_free = readInt(di);
				counts_space_top = readInt(di);
		        	// This brings the bytes consumed to exactly 512, so the next read is the first
		        	// data value.
		        	di.skipBytes(76);
				// only read histogram data files
				// only read 32 bit signed integer data
				if ((data_array_layout == histogram_matrix) && (data_array_type == integer_32_bit_signed)) {
					// The size check uses long arithmetic so that a large range cannot wrap around
					// and pass the check.
					if ((dimensions==1) && (dimension_range[0] >= 0)
							&& ((long) dimension_range[0] * 4L <= di.available())) {
						data = new int[dimension_range[0]];
						int range_0 = dimension_range[0];
						for (int i=0; i<range_0; i++) {
							data[i] = readInt(di);
							total = total + data[i];
						}
						flagReadSuccess = true;
					} else if ((dimensions==2) && (dimension_range[0] >= 0) && (dimension_range[1] >= 0)
							&& ((long) dimension_range[0] * (long) dimension_range[1] * 4L <= di.available())) {
						// available() is an int, so passing the long check also keeps
						// range_0*range_1 within int range.
						data = new int[dimension_range[0]*dimension_range[1]];
						int range_0 = dimension_range[0];
						int range_1 = dimension_range[1];
						// The second dimension varies fastest. With dimension_range[1]=4, the cell
						// at (index0=2, index1=3) is stored at 11.
						for (int i=0; i<(range_0*range_1); i++) {
							data[i] = readInt(di);
							total = total + data[i];
						}
						flagReadSuccess = true;
					}
				}
				di.close();
			}
		}
	}

	public String getSpectrumName() {return spectrum_name;}
	
	public String getCreationTime() {return creation_time;}
	
	public String getLastModifiedTime() {return modification_time;}

	public int getNumberOfDimensions() {return dimensions;}

	public int getDimensionBase(int i) {return dimension_base[i];}

	public int getDimensionRange(int i) {return dimension_range[i];}

	public int getArrayLayout() {return data_array_layout;}

	public int getArrayType() {return data_array_type;}

	public int getValue(int i) {
		// Callers pass channel numbers in the file's own coordinates, so the dimension base is
		// subtracted to get the array index.
		int index = i - dimension_base[0];
		if ((flagReadSuccess) && (dimensions==1) && (index<dimension_range[0])) {return data[index];}
		else {return -1;}
	}

	public int getValue(int i, int j) {
		if ((flagReadSuccess) && (dimensions==2)) {
			int index0 = i - dimension_base[0];
			int index1 = j - dimension_base[1];
			if ((index0<dimension_range[0]) && (index1<dimension_range[1])) {
				// This uses the same order the data was read in: row index0, column index1.
				return data[ (index0 * dimension_range[1]) + index1];
			} else {return -1;}
		} else {return -1;}
	}

	public int getTotal() {
		if (flagReadSuccess) {return total;
		} else {return -1;}
	}

	public void saveAsCSV(String fileName) throws IOException {
		// save file as comma separated variable (CSV) file
		if (flagReadSuccess) {
			FileWriter fw = new FileWriter(fileName);
			PrintWriter pw = new PrintWriter(fw);
			if (dimensions==1) {
				// 1D spectrum
				for (int i = dimension_base[0]; i < (dimension_base[0]+dimension_range[0]); i++) {pw.println("" + i + "," + getValue(i));}
			} else if (dimensions==2) {
				// 2D spectrum
				for (int j = dimension_base[1]; j < (dimension_base[1]+dimension_range[1]); j++) {
					for (int i = dimension_base[0]; i < (dimension_base[0]+dimension_range[0]); i++) {
						pw.print("" + getValue(i,j) + ",");
					}
					pw.print("\n");
				}
			}
			pw.close();
		}
	}

	public void saveAsAscii(String fileName, int threshold) throws IOException {
		// save file as ascii file
		// only data above threshold is written
		if (flagReadSuccess) {
			FileWriter fw = new FileWriter(fileName);
			PrintWriter pw = new PrintWriter(fw);
			if (dimensions==1) {
				// 1D spectrum
				int value;
				// Channels whose value is below the threshold are left out, so the output may have
				// gaps.
				for (int i = dimension_base[0]; i < (dimension_base[0]+dimension_range[0]); i++) {
					value = getValue(i);
					if (value>=threshold) {
						pw.println("" + i + " " + value);
					}
				}
			} else if (dimensions==2) {
				// 2D spectrum
				for (int j = dimension_base[1]; j < (dimension_base[1]+dimension_range[1]); j++) {
					for (int i = dimension_base[0]; i < (dimension_base[0]+dimension_range[0]); i++) {
						if (getValue(i,j)>=threshold) {
							pw.println("" + i + " " + j + " " + getValue(i,j));
						}
					}
				}
			}
			pw.close();
		}
	}

	// METHOD TO READ AN INTEGER FROM AN INPUT STREAM (ASSUMES INTEL LITTLE ENDIAN BYTE-ORDERING)
	private int readInt(DataInputStream is) throws IOException {
		int value = 0;
		// The bytes are little endian. The bytes 01 02 03 04 give 0x04030201. Masking with 0xFF
		// stops a negative byte from setting the higher bits.
		for(int k = 0; k < 32; k += 8) {
			value = value | ((is.readByte() & 0xFF) << k);
		}
		return value;
	}

}
