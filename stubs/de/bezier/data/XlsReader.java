// Stand-in for the XlsReader of the Processing library de.bezier.data, which no registry serves:
// only the members DataViz calls, reading the first sheet of an .xls file through Apache POI.
package de.bezier.data;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;

import processing.core.PApplet;

public class XlsReader {
	Sheet sheet;

	//open the file the way the sketch finds its data, and take its first sheet
	public XlsReader(PApplet parent, String name) {
		try (InputStream in = parent.createInput(name)) {
			sheet = new HSSFWorkbook(in).getSheetAt(0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	//index of the last row; row 0 is the header
	public int getLastRowNum() {
		return sheet.getLastRowNum();
	}

	public String getString(int row, int col) {
		return cell(row, col).getStringCellValue();
	}

	public int getInt(int row, int col) {
		return (int)cell(row, col).getNumericCellValue();
	}

	public float getFloat(int row, int col) {
		return (float)cell(row, col).getNumericCellValue();
	}

	Cell cell(int row, int col) {
		return sheet.getRow(row).getCell(col);
	}
}
