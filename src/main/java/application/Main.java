/*
 * Loads MinpakuReport.fxml into the main window and, when the window is hidden, saves the
 * accommodation book for the controller's selected notification number.
 */
package application;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Main extends Application {

	public static MinpakuReportController Mcontroller;

	@Override
	public void start(Stage primaryStage) throws Exception {
		FXMLLoader loader = new FXMLLoader(getClass().getResource("MinpakuReport.fxml"));
		Parent root = loader.load();
		// Read after load(), since getController() returns the controller only once the FXML is
		// loaded.
		Mcontroller = loader.getController();
		primaryStage.setTitle("民泊報告");
		primaryStage.setScene(new Scene(root));
		// 閉じる時に宿泊者名簿を保存
		primaryStage.setOnHidden(e -> Mcontroller.SaveAccommodationBook(Mcontroller.SelectNotificationNo));
		primaryStage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
