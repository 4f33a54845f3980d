/*
 * Checks ExcelComponent.mergeExcel against small workbooks that TestWorkbooks writes into a fresh
 * temporary directory. The STM sheet has element, locator type and locator rows, and the SD sheet
 * has element names in column D. Each test merges, checks the returned message, then reopens the
 * SD file to read columns 5 and 6, or compares its bytes.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelComponentTest {

	@TempDir
	File dir;

	@Test
	void mergeCopiesLocatorsOfMatchingElementsUpToTheLastRows() throws Exception {
		File stm = TestWorkbooks.writeStm(new File(dir, "stm.xlsx"),
				new String[] {"Textbox FirstName", "id", "firstName"},
				new String[] {"Button Register", "xpath", "//input[@value='Register']"},
				new String[] {"Link LogOut", "linkText", "Log Out"});
		// SD names fill rows 2 to 5, so 'Unknown' on row 4 matches no STM element and stays empty,
		// while 'LogOut' on the last row is still filled.
		File sd = TestWorkbooks.writeSd(new File(dir, "sd.xlsx"), "FirstName", "Register", "Unknown", "LogOut");

		assertEquals("Locators Copied to the ConformIQ Import file Successfully", ExcelComponent.mergeExcel(sd.getPath(), stm.getPath()));
		assertEquals("id", TestWorkbooks.cell(sd, 2, 5));
		assertEquals("firstName", TestWorkbooks.cell(sd, 2, 6));
		assertEquals("//input[@value='Register']", TestWorkbooks.cell(sd, 3, 6));
		assertNull(TestWorkbooks.cell(sd, 4, 5));
		assertEquals("linkText", TestWorkbooks.cell(sd, 5, 5));
		assertEquals("Log Out", TestWorkbooks.cell(sd, 5, 6));
	}

	@Test
	void mergeReadsEmptyAndNumberCellsAsText() throws Exception {
		File stm = TestWorkbooks.writeStm(new File(dir, "stm.xlsx"),
				new Object[] {null, "id", "x"},
				new Object[] {"Textbox FirstName", "id", null},
				new Object[] {"Item 7", "index", 7});
		// Row 2 has an empty name that must not pick up the null-element STM row; row 4 holds the
		// number 7, which must match 'Item 7' and receive '7', not '7.0'.
		File sd = TestWorkbooks.writeSd(new File(dir, "sd.xlsx"), null, "FirstName", 7);

		assertEquals("Locators Copied to the ConformIQ Import file Successfully", ExcelComponent.mergeExcel(sd.getPath(), stm.getPath()));
		assertNull(TestWorkbooks.cell(sd, 2, 5));
		// A null STM locator is written to the SD row as an empty string rather than left as no
		// cell.
		assertEquals("", TestWorkbooks.cell(sd, 3, 6));
		assertEquals("7", TestWorkbooks.cell(sd, 4, 6));
	}

	@Test
	void mergeWithAMissingFileReturnsTheErrorAndLeavesTheOtherFile() throws Exception {
		File sd = TestWorkbooks.writeSd(new File(dir, "sd.xlsx"), "FirstName");
		byte[] before = Files.readAllBytes(sd.toPath());

		assertEquals("Error!!!!! Please check the files for right content", ExcelComponent.mergeExcel(sd.getPath(), new File(dir, "missing.xlsx").getPath()));
		assertArrayEquals(before, Files.readAllBytes(sd.toPath()));
	}
}
