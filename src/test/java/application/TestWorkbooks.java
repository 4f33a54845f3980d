package application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**Writes and reads the STM and ConformIQ SD workbooks that the tests merge.
 */
class TestWorkbooks {

	/**STM sheet: a header row, then No | element | locator type | locator value for each {element, type, value};
	 * a null value leaves its cell empty, a Number makes a number cell.
	 */
	static File writeStm(File file, Object[]... rows) throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet ws = wb.createSheet();
		fill(ws.createRow(0), "No", "Element", "Locator Type", "Locator");
		for (int i = 0; i < rows.length; i++)
			fill(ws.createRow(i + 1), String.valueOf(i + 1), rows[i][0], rows[i][1], rows[i][2]);
		return save(wb, file);
	}

	/**SD sheet: two header rows, then a row whose column D holds each element name (null and Number as in writeStm).
	 */
	static File writeSd(File file, Object... names) throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet ws = wb.createSheet();
		// Empty strings make empty text cells in columns A to C, unlike null, which creates no
		// cell.
		fill(ws.createRow(0), "ConformIQ", "", "", "");
		fill(ws.createRow(1), "Type", "Window", "", "Element");
		// Names start at row 2, matching the SD rows the tests read back.
		for (int i = 0; i < names.length; i++)
			fill(ws.createRow(i + 2), "", "", "", names[i]);
		return save(wb, file);
	}

	/**The text of a cell of the first sheet, or null where it is empty.
	 */
	static String cell(File file, int row, int column) throws Exception {
		try (FileInputStream fis = new FileInputStream(file); XSSFWorkbook wb = new XSSFWorkbook(fis)) {
			// A missing row throws NullPointerException; only a missing cell gives null.
			// getStringCellValue throws on a number cell.
			XSSFCell cell = wb.getSheetAt(0).getRow(row).getCell(column);
			return cell == null ? null : cell.getStringCellValue();
		}
	}

	/**
	 * Any value other than a Number, a String or null throws ClassCastException.
	 */
	private static void fill(XSSFRow row, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i] instanceof Number)
				row.createCell(i).setCellValue(((Number) values[i]).doubleValue());
			else if (values[i] != null)
				row.createCell(i).setCellValue((String) values[i]);
	}

	private static File save(XSSFWorkbook wb, File file) throws Exception {
		try (FileOutputStream fos = new FileOutputStream(file)) {
			wb.write(fos);
		}
		wb.close();
		return file;
	}
}
