/*
 * Drives the merge window through TestFX, where ApplicationExtension calls start on the FX thread
 * with a new Stage before each test. Each test therefore begins with a freshly built window whose
 * two text fields take the SD and STM paths. Tests fill or skip the fields, press Merge, and read
 * the alert that closeAlert dismisses. Some tests also reopen the SD workbook to check the copied
 * locators.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

@ExtendWith(ApplicationExtension.class)
class MainTest {

	@TempDir
	File dir;

	/**
	 * Kept with main so a test can change pathImages and run start again on the same window.
	 */
	Stage stage;

	Main main;

	@Start
	void start(Stage stage) throws Exception {
		this.stage = stage;
		main = new Main();
		main.start(stage);
	}

	@Test
	void windowShowsWithItsTitle() {
		assertTrue(stage.isShowing());
		assertEquals("iD2E - STM and ConformIQ Merge", stage.getTitle());
	}

	@Test
	void mergeWithEmptyFieldsShowsTheValidationAlert(FxRobot robot) {
		robot.clickOn("Merge");
		assertEquals("Select the ConformIQ and STM File locations", closeAlert(robot).getContentText());
	}

	@Test
	void mergeOfTwoWorkbooksShowsSuccessAndCopiesTheLocators(FxRobot robot) throws Exception {
		File stm = TestWorkbooks.writeStm(new File(dir, "stm.xlsx"), new String[] {"Textbox FirstName", "id", "firstName"});
		File sd = TestWorkbooks.writeSd(new File(dir, "sd.xlsx"), "FirstName");
		merge(robot, sd.getPath(), stm.getPath());
		assertEquals("Locators Copied to the ConformIQ Import file Successfully", closeAlert(robot).getContentText());
		assertEquals("firstName", TestWorkbooks.cell(sd, 2, 6));
	}

	@Test
	void mergeOfAMissingFileShowsTheErrorAlert(FxRobot robot) throws Exception {
		File sd = TestWorkbooks.writeSd(new File(dir, "sd.xlsx"), "FirstName");
		merge(robot, sd.getPath(), new File(dir, "missing.xlsx").getPath());
		assertEquals("Results of the Merge", closeAlert(robot).getHeaderText());
	}

	@Test
	void windowAndAlertShowWhenTheImagesAreMissing(FxRobot robot) throws Exception {
		// Runs on the FX thread because stage calls belong there, and get() blocks until the
		// rebuild is done; the empty temp directory makes every image lookup miss.
		WaitForAsyncUtils.asyncFx(() -> {
			stage.hide();
			main.pathImages = dir.getPath();
			main.start(stage);
			return null;
		}).get();
		assertTrue(stage.isShowing());
		robot.clickOn("Merge");
		assertEquals("Select the ConformIQ and STM File locations", closeAlert(robot).getContentText());
	}

	private void merge(FxRobot robot, String sdFile, String stmFile) {
		// Fields come back in scene order: the first takes the SD path and the second the STM
		// path, matching mergeExcel's argument order.
		List<TextField> fields = new ArrayList<>(robot.lookup(".text-field").queryAllAs(TextField.class));
		robot.clickOn(fields.get(0)).write(sdFile);
		robot.clickOn(fields.get(1)).write(stmFile);
		robot.clickOn("Merge");
	}

	private DialogPane closeAlert(FxRobot robot) {
		// The pane stays readable after OK closes the alert, so callers check its texts
		// afterwards.
		DialogPane pane = robot.lookup(".dialog-pane").queryAs(DialogPane.class);
		robot.clickOn(pane.lookupButton(ButtonType.OK));
		return pane;
	}
}
