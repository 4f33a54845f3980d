/*
 * Builds a JavaFX window where the user picks an SD workbook and an STM object workbook, runs
 * ExcelComponent.mergeExcel on them and shows the returned status in a dialog. The two paths are
 * held only in text fields: each "..." button fills its field through a file chooser, and the
 * Merge button reads both. Logos, the window icon and the dialog icons are loaded from a
 * resources/images folder two directory levels above the working directory. The shared file field
 * holds whichever file was picked last.
 */
package application;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**Main class Executed by User
 */
public class Main extends Application {
	
	//To get the Absolute Path
	File file;
	/**
	 * Holds the status string of the latest merge, which is passed straight to the result dialog.
	 */
	String contentText;
	Path fullPath = Paths.get(".").toAbsolutePath().normalize();
	/**
	 * Resolved once per instance from the working directory. For example, a working directory of
	 * /a/b/c gives /a/resources/images.
	 */
	String pathImages=fullPath.getParent().getParent().toString()+"/resources/images";
	
	/**Start method for 2E-Merge Utility Tool
	 * @throws FileNotFoundException 
	 */
    @Override
    public void start(Stage stage) throws FileNotFoundException {
    	
    	// Any exception while building the scene is only printed, and stage.show is skipped
    	// because it is the last step.
    	try
    	{
        	//ConformIQ SD file text 
        	Text text1 = new Text("ConformIQ SD File Name");
        
        	//STM object file text 
        	Text text2 = new Text("STM Object File Name");
        	
        	//Title display
        	Text text3 = new Text("iD2E - ConformIQ and STM Merge ");
        	
        	//Text field to load ConformIQ SD file
        	TextField textField1 = new TextField();
        
        	//Text field to load STM object file
        	TextField textField2 = new TextField();
    	       
        	//Button Merge
        	Button button1 = new Button("Merge");
        	// As the default button, Merge also fires when Enter is pressed in the window.
        	button1.defaultButtonProperty().set(true);
        	
        	/**Event Handler for Merge button
        	 */
        	button1.setOnAction(new EventHandler < ActionEvent > () {
        	

                @Override
                public void handle(ActionEvent event) {
                     
                	try {
                		// Both fields must be non-empty before merging. Otherwise a validation
                		// dialog asks for the two file locations.
                		if((!textField1.getText().equals(null)) && (!textField2.getText().equals(null)) && (!textField1.getText().equals("")) && (!textField2.getText().equals("")))
                		{
                			// The order of arguments matters: mergeExcel takes the SD path first
                			// and the STM path second, and only the SD file is rewritten.
                			contentText=ExcelComponent.mergeExcel(textField1.getText(),textField2.getText());                		
                			showAlertWithHeaderText(contentText);
                		}
                		else
                			showAlertWithoutHeaderText();

                	}
                	catch(Exception e) {
                		// If showing the result itself throws, a second dialog is tried, and a
                		// failure there is only printed.
                		try {
							showAlertWithHeaderText("\"Error!!!!! Please check the files for right content\"");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
                	}
                }
        	});	
        	
        	//Button to select the file
       	    Button btn1 = new Button();
       	    btn1.setText("...");
       	    btn1.setOnAction(new EventHandler<ActionEvent>() {
       		    	
       	    			@Override
       	    			public void handle(ActionEvent event) {                     
       	    				// Picking the SD file clears both fields, so the STM file has to be
       	    				// chosen after the SD file.
       	    				textField1.clear();
       	    				textField2.clear();
       	    				FileChooser fileChooser = new FileChooser();
       	    				FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Excel Files (*.xlsx)", "*.xlsx");
       	    				fileChooser.getExtensionFilters().add(extFilter);
       	    				// A null owner gives a dialog not tied to the main stage. Cancelling
       	    				// returns null, so the SD field stays empty after the clear above.
       	    				file = fileChooser.showOpenDialog(null);
       	    				if (file != null)
       	    					textField1.setText(file.getPath());                    
       	    			}

              	});	
        	
        		//Button to select the file
       	        Button btn2 = new Button();
       	        btn2.setText("...");
       		    btn2.setOnAction(new EventHandler<ActionEvent>() {
       		    	
       		    	@Override
       		    	public void handle(ActionEvent event) {                     
       		    		FileChooser fileChooser = new FileChooser();
       		    		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Excel Files (*.xlsx)", "*.xlsx");
       		    		fileChooser.getExtensionFilters().add(extFilter);
       		    		// This chooser leaves the SD field alone, and cancelling keeps any STM
       		    		// path already entered.
       		    		file = fileChooser.showOpenDialog(null);
       		    		if (file != null)
       		    			textField2.setText(file.getPath());                    
       		    	}

       		    });
        		    
       		//Load the logos in the UI
        	Image image1 = new Image(new File(pathImages+"/iD2ELogo.png").toURI().toString());
        	ImageView selectedImage = new ImageView(image1);
        	Image image2 = new Image(new File(pathImages+"/HexLogoWithName.png").toURI().toString());
        	ImageView selectedImage1 = new ImageView(image2);

        	//Image properties        			        	
        	selectedImage.setFitHeight(80);
        	selectedImage.setFitWidth(80);
        
        	selectedImage1.setFitHeight(120);
        	selectedImage1.setFitWidth(120);
        
        	HBox pictureRegion = new HBox();
        
        	// Insets are given as top, right, bottom and left. These margins place the title text
        	// between the two logos.
        	HBox.setMargin(selectedImage, new Insets(20, 20, 20, 20)); 
        	HBox.setMargin(selectedImage1, new Insets(10, 20, 20, 75));
        	HBox.setMargin(text3, new Insets(60,10, 10, 60));
        	pictureRegion.getChildren().add(selectedImage);
        	pictureRegion.getChildren().add(text3);
        	pictureRegion.getChildren().add(selectedImage1);
        
            //Layout for the UI
        	 GridPane gridPane = new GridPane();    
        	 gridPane.setMinSize(730, 400);
        	 gridPane.setPadding(new Insets(10, 10, 10, 10)); 
        	
        	 gridPane.setVgap(5); 
        	 gridPane.setHgap(5);
        	 gridPane.setAlignment(Pos.CENTER);       
                           
        	 //Arranging all the nodes in the grid 
        	 gridPane.add(text1, 0, 1);
        	 gridPane.add(text2, 0, 2); 
        	 gridPane.add(textField1, 1, 1);
        	 gridPane.add(textField2, 1, 2);
        	 gridPane.add(btn1, 2, 1);
        	 gridPane.add(btn2, 2, 2);
        	 gridPane.add(button1, 1, 3);        
        	 gridPane.setStyle("-fx-background-color: lightblue;");
        	 button1.setStyle("-fx-background-color: darkslateblue; -fx-text-fill: white;");
        	 text1.setStyle("-fx-font: normal bold 14px 'calibri' " );
        	 text2.setStyle("-fx-font: normal bold 14px 'calibri' " );
        	 text3.setStyle("-fx-font: normal bold 18px 'Segoe UI' " );

        
        	//Scene initialized with the group above the layout
        	Group root  = new Group();
        	Scene scene = new Scene(root);
			// A Group does not lay out its children, so the grid and the logo row both start at
			// the origin. The logo row, added second, is drawn over the grid's upper area.
			root.getChildren().add(gridPane);
			root.getChildren().add(pictureRegion);
        	        
			Image iconImage = new Image(new File(pathImages+"/HexawareLogo.jpg").toURI().toString()); 
        	stage.getIcons().add(iconImage);
        	stage.setTitle("iD2E - STM and ConformIQ Merge");  
	        stage.setScene(scene); 
	        stage.setResizable(true);
	        stage.show(); 
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    }
    
    
    public static void main(String[] args) {
    	launch(args);
    }

    //Message box showing Just Message.
    private void showAlertWithHeaderText(String contentText) throws Exception {
        
    	Alert alert;
    	Image iconImage = new Image(new File(pathImages+"/HexawareLogo.jpg").toURI().toString());
    	// The dialog type depends on an exact match with the error text from mergeExcel. Any other
    	// text, including the success message, is shown as information.
    	if (contentText.equals("Error!!!!! Please check the files for right content"))
    	{
    	  alert = new Alert(Alert.AlertType.ERROR);
          alert.setHeaderText("Results of the Merge");
          
    	}	
    	else
    	{
    	   alert = new Alert(Alert.AlertType.INFORMATION);
           alert.setHeaderText("Successful Merge of the Locators in the Model File");
           
    	}
    		
    	alert.setTitle("iD2E Merge");
        alert.setContentText(contentText);
        // The dialog's own stage is reached through its pane's scene, because Alert offers no
        // direct way to set a window icon.
        Stage alertStage = (Stage) alert.getDialogPane().getScene().getWindow();
    	alertStage.getIcons().add(iconImage);
        // showAndWait blocks the calling button handler until the user closes the dialog.
        alert.showAndWait();
        
   }
    
    
  //Message box if Proper details are not entered.
    private void showAlertWithoutHeaderText() throws Exception {
        Image iconImage = new Image(new File(pathImages+"/HexawareLogo.jpg").toURI().toString());
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle("Validation Alert");
        // A null header leaves only the title and the content text.
        alert.setHeaderText(null);
        alert.setContentText("Select the ConformIQ and STM File locations");
        Stage alertStage = (Stage) alert.getDialogPane().getScene().getWindow();
    	alertStage.getIcons().add(iconImage);
        alert.showAndWait();
   }
    
}
