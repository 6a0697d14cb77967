package application;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Keeps the notification numbers in MinpakuReport.properties and one tab-separated book per
 * number, named number + ".tsv", both in the working directory.
 */
public class MinpakuReportController implements Initializable {

	private static final String PROPERTIES = "MinpakuReport.properties";

	@FXML
	public ComboBox<String> cbNotificationNo;

	@FXML
	public TableView<AccommodationBook> tvAccommodationBook;

	public ArrayList<String> ALNotificationNo = new ArrayList<>();
	public ObservableList<String> ObNotificationNo = FXCollections.observableArrayList();
	public String SelectNotificationNo = "";
	/**
	 * True while the current number's book failed to load; saving is blocked so that file keeps
	 * its bytes.
	 */
	private boolean ReadError = false;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		cbNotificationNo.setItems(ObNotificationNo);

		// 届出番号の読み込み
		Properties prop = new Properties();
		try (InputStream in = new FileInputStream(PROPERTIES)) {
			prop.load(in);
		} catch (FileNotFoundException e) {
			// 初回起動
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The numbers are joined by commas, and empty entries are skipped, so a missing property
		// gives an empty list.
		for (String strNo : prop.getProperty("NotificationNo", "").split(",")) {
			if (strNo.isEmpty() == false) {
				ALNotificationNo.add(strNo);
				ObNotificationNo.add(strNo);
			}
		}
		// A number is selected automatically only when exactly one exists; with several, the user
		// must choose.
		if (ALNotificationNo.size() == 1) {
			cbNotificationNo.getSelectionModel().select(0);
			cbNotificationNo_onAction(null); // 表示前は選択しても onAction が呼ばれない
		}
	}

	// 届出番号の保存
	public void WriteMinpakuReportProperties() {
		Properties prop = new Properties();
		// A number containing a comma would come back as two numbers on the next read.
		prop.setProperty("NotificationNo", String.join(",", ALNotificationNo));
		try (OutputStream out = new FileOutputStream(PROPERTIES)) {
			prop.store(out, "MinpakuReport");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 宿泊者名簿の保存
	public void SaveAccommodationBook(String notificationNo) {
		// An empty number means nothing has been selected yet.
		if (notificationNo == null || notificationNo.isEmpty() || ReadError) {
			return;
		}
		ArrayList<String> lines = new ArrayList<>();
		for (AccommodationBook b : tvAccommodationBook.getItems()) {
			// Twelve columns in this order, read back by index when a number is selected; both
			// sides must keep the same order.
			lines.add(String.join("\t", b.getStartDate(), b.getStartTime(), b.getEndDate(), b.getEndTime(),
					b.getNumberPeople(), b.getKind(), b.getGroup(), b.getName(), b.getAddress(),
					b.getProfession(), b.getNationality(), b.getPassportNumber()));
		}
		try {
			// Replaces the whole file, so an empty table writes an empty file.
			Files.write(Paths.get(notificationNo + ".tsv"), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// cbNotificationNo
	@FXML
	private void cbNotificationNo_onAction(ActionEvent event) {

		String notificationNo = cbNotificationNo.getValue();
		if (notificationNo == null) { // 項目の入れ替え中
			return;
		}
		// The previous book must be saved before the table is cleared. This still uses the
		// previous ReadError, so a book that failed to load is not written back.
		SaveAccommodationBook(SelectNotificationNo);
		SelectNotificationNo = notificationNo;

		// 宿泊者名簿の読み込み
		tvAccommodationBook.getItems().clear();
		ReadError = false;
		try {
			// Bytes that are not valid UTF-8 raise an IOException here, which the handler treats
			// as an unreadable book.
			for (String line : Files.readAllLines(Paths.get(notificationNo + ".tsv"), StandardCharsets.UTF_8)) {
				// The limit of -1 keeps trailing empty fields, so a row with empty last columns
				// still splits into 12 parts. A shorter line throws, but rows added before it stay
				// shown; ReadError keeps them from being saved.
				String[] s = line.split("\t", -1);
				tvAccommodationBook.getItems().add(new AccommodationBook(s[0], s[1], s[2], s[3], s[4], s[5],
						s[6], s[7], s[8], s[9], s[10], s[11]));
			}
		} catch (NoSuchFileException e) {
			// 名簿なし
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			ReadError = true; // 読めなかった名簿は上書きしない
			Alert alert = new Alert(AlertType.ERROR);
			alert.setTitle("宿泊者名簿");
			alert.setHeaderText("宿泊者名簿を読み込めません");
			alert.setContentText(notificationNo + ".tsv");
			alert.showAndWait();
		}
	}

	// btnNotificationNo
	@FXML
	private void btnNotificationNo_onClick(MouseEvent event) throws IOException {

		Stage stage = new Stage();
		stage.setTitle("届出番号設定");
		stage.setScene(new Scene(FXMLLoader.load(getClass().getResource("NotificationNo.fxml"))));
		// Modality must be set before show.
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.show();
	}

	// btnAdd
	@FXML
	private void btnAdd_onClick(MouseEvent event) {

		// A new row has all twelve fields empty.
		tvAccommodationBook.getItems().add(new AccommodationBook("", "", "", "", "", "", "", "", "", "", "", ""));
	}
}
