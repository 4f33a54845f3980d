/*
 * Copies locators from the first sheet of the STM object workbook into matching rows of the first
 * sheet of the SD workbook, then saves the SD workbook over its own file. The outcome is returned
 * as a status string rather than thrown.
 */
package application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**This class Appends the Locators into the Conform IQ import file.
 */
public class ExcelComponent {

	public static void main(String[] args) throws Exception {
		//Input Parameters
		String strSTMObjFile="C:\\STMMergeUtility\\ParabankRegister.xlsx";
		String strSDFile="C:\\STMMergeUtility\\ObjectRepository1.xlsx";	
		mergeExcel(strSDFile,strSTMObjFile);		
	}
	
	
	/**Copies the locator values of matching elements from the STM object file
	 * into the SD file and returns a status message.
	 */
	public static String mergeExcel(String strSDFile,String strSTMObjFile) {
		// The error text is preset, so any exception before the final assignment leaves it as the
		// result. Main compares against this exact text to choose the error dialog.
		String returnString="Error!!!!! Please check the files for right content";
		try {
		
			File fileSD=new File(strSDFile);
			File fileSTM=new File(strSTMObjFile);
			FileInputStream fis1 = new FileInputStream(fileSTM);
			FileInputStream fis2 = new FileInputStream(fileSD);
			XSSFWorkbook wb1 = new XSSFWorkbook(fis1);
			XSSFWorkbook wb2 = new XSSFWorkbook(fis2);
			XSSFSheet ws1= wb1.getSheetAt(0);
			XSSFSheet ws2 = wb2.getSheetAt(0);
			int rows1=ws1.getLastRowNum();
			int rows2=ws2.getLastRowNum();
			String compareSTMValue="";
			String compareSDValue="";	
			DataFormatter formatter=new DataFormatter();
			// Without this flag, formula cells would format as their formula text instead of their
			// last cached value.
			formatter.setUseCachedValuesForFormulaCells(true);
			for (int i=0; i<=rows1; i++)
		    {
				if (ws1.getRow(i)!=null)
				{
					compareSTMValue=formatter.formatCellValue(ws1.getRow(i).getCell(1));
					// The limit of 2 splits only at the first space. For example, "Button Login
					// Now" gives the name "Login Now". Cells with no space are skipped.
					String strElementName[]=compareSTMValue.split(" ", 2);
					if(strElementName.length>1)
					{
						compareSTMValue=strElementName[1].trim();
		
						// SD rows 0 and 1 are never compared. One name can match several SD rows,
						// and each of them is updated.
						for (int j=2; j<=rows2; j++)
	            		{
							if(ws2.getRow(j)!=null && ws2.getRow(j).getCell(3)!=null)
								{
								compareSDValue=formatter.formatCellValue(ws2.getRow(j).getCell(3));
								if(compareSTMValue.equals(compareSDValue))	
								{
									// STM columns C and D go to SD columns F and G. createCell
									// replaces any existing cell there, so a later STM row with
									// the same name overwrites earlier values.
									ws2.getRow(j).createCell(5).setCellValue(formatter.formatCellValue(ws1.getRow(i).getCell(2))); 
									ws2.getRow(j).createCell(6).setCellValue(formatter.formatCellValue(ws1.getRow(i).getCell(3)));
								
								}
	            			}
		        		}
				 	}
				}	
		    }
			FileOutputStream fos = new FileOutputStream(fileSD);		
			wb2.write(fos);
			returnString="Locators Copied to the ConformIQ Import file Successfully";
		}catch(
		Exception e) {
    		returnString="Error!!!!! Please check the files for right content";
    	}
  
		return returnString;
	}
}
