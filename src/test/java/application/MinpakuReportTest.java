package application;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;

/**
 * Drives the real main window through TestFX. Every test starts with no .tsv or .properties files
 * in the working directory.
 */
@ExtendWith(ApplicationExtension.class)
class MinpakuReportTest extends FxRobot {

	private Stage stage;

	@Start
	void start(Stage stage) throws Exception {
		// These files are deleted before Main starts, because initialize reads the numbers file.
		for (File f : new File(".").listFiles((d, n) -> n.endsWith(".tsv") || n.endsWith(".properties"))) {
			f.delete();
		}
		this.stage = stage;
		new Main().start(stage);
	}

	private ListView<String> list() {
		return lookup("#NlstNotificationNo").queryListView();
	}

	private ComboBox<String> combo() {
		return lookup("#cbNotificationNo").queryComboBox();
	}

	/**
	 * Clears the field before typing each number; the dialog stays open after each registration.
	 */
	private void register(String... numbers) {
		TextField field = lookup("#NtxNotificationNo").query();
		for (String no : numbers) {
			interact(field::clear);
			clickOn(field).write(no);
			clickOn("#btnNRegist");
		}
	}

	private void setNumbers(String... numbers) {
		clickOn("#btnNotificationNo");
		register(numbers);
		clickOn("#btnNSet");
	}

	// アラートのヘッダを読んで閉じる
	private String alertHeader(KeyCode key) {
		// ENTER confirms the alert and ESCAPE cancels it, as deleteAsksFirst relies on.
		DialogPane pane = lookup(".dialog-pane").query();
		String header = pane.getHeaderText();
		type(key);
		return header;
	}

	// 届出番号の選択 (Xvfbではポップアップのクリックが不安定なため選択モデルで選ぶ)
	private void choose(String no) {
		Platform.runLater(() -> combo().getSelectionModel().select(no)); // アラートを待たない
		// This lets the selection handler run, and any alert it raises appear, before the next
		// lookup.
		WaitForAsyncUtils.waitForFxEvents();
	}

	private void typeInto(int row, int col, String text) {
		// Double-clicking starts the edit and ENTER commits it. The column index follows the save
		// order, so 7 is the name and 11 the passport number.
		doubleClickOn(lookup(".table-row-cell").nth(row).lookup(".table-cell").nth(col).queryAs(Node.class));
		write(text).type(KeyCode.ENTER);
	}

	@Test
	void registerAddsNumber() {
		clickOn("#btnNotificationNo");
		register("M123456789");
		assertEquals(List.of("M123456789"), list().getItems());
		assertEquals("", lookup("#NtxNotificationNo").queryAs(TextField.class).getText());
	}

	@Test
	void registerRejectsEmptyWrongAndDuplicate() {
		clickOn("#btnNotificationNo");
		register("M123456789");
		// The field was cleared by the last registration, so this submits an empty number.
		clickOn("#btnNRegist");
		assertEquals("届出番号が入力されていません", alertHeader(KeyCode.ENTER));
		// These have a non-digit, a different leading letter and too few digits.
		for (String wrong : new String[] { "M12345678X", "A123456789", "M1234" }) {
			register(wrong);
			assertEquals("入力された届出番号に誤りがあります", alertHeader(KeyCode.ENTER));
		}
		register("M123456789");
		assertEquals("届出番号が重複しています", alertHeader(KeyCode.ENTER));
		assertEquals(List.of("M123456789"), list().getItems());
	}

	@Test
	void deleteAsksFirst() {
		clickOn("#btnNotificationNo");
		register("M123456789");
		clickOn("M123456789").clickOn("#btnNDelete");
		// The first deletion is cancelled, so the number must remain.
		alertHeader(KeyCode.ESCAPE);
		assertEquals(1, list().getItems().size());
		clickOn("#btnNDelete");
		alertHeader(KeyCode.ENTER);
		assertEquals(0, list().getItems().size());
	}

	@Test
	void setHandsNumbersToMainWindow() throws Exception {
		setNumbers("M123456789");
		assertEquals("M123456789", combo().getValue());
		assertEquals("M123456789", Main.Mcontroller.SelectNotificationNo);
		setNumbers("M987654321");
		assertEquals(List.of("M123456789", "M987654321"), combo().getItems());
		// With two numbers nothing is selected, so the table stays empty.
		assertNull(combo().getValue());
		assertEquals("", Main.Mcontroller.SelectNotificationNo);
		assertEquals(0, Main.Mcontroller.tvAccommodationBook.getItems().size());
		// One window means setting the numbers closed the dialog.
		assertEquals(1, listWindows().size());
		Properties prop = new Properties();
		prop.load(Files.newInputStream(Paths.get("MinpakuReport.properties")));
		assertEquals("M123456789,M987654321", prop.getProperty("NotificationNo"));
	}

	@Test
	void closeLeavesNumbersUnchanged() {
		clickOn("#btnNotificationNo");
		register("M123456789");
		clickOn("#btnNClose");
		assertEquals(1, listWindows().size());
		assertEquals(0, combo().getItems().size());
	}

	@Test
	void bookFollowsNumber() throws Exception {
		setNumbers("M123456789", "M987654321");
		choose("M123456789");
		clickOn("#btnAdd").clickOn("#btnAdd");
		typeInto(0, 0, "2026/07/01");
		typeInto(1, 7, "山田 太郎");
		// Switching numbers saves the previous book.
		choose("M987654321");
		assertEquals(0, Main.Mcontroller.tvAccommodationBook.getItems().size());
		// Each row holds twelve fields, so eleven tabs, with trailing tabs kept. For example, the
		// first row is the date followed by eleven tabs.
		assertEquals(List.of("2026/07/01\t\t\t\t\t\t\t\t\t\t\t", "\t\t\t\t\t\t\t山田 太郎\t\t\t\t"),
				Files.readAllLines(Paths.get("M123456789.tsv")));
		choose("M123456789");
		assertEquals("2026/07/01", Main.Mcontroller.tvAccommodationBook.getItems().get(0).getStartDate());
		assertEquals("山田 太郎", Main.Mcontroller.tvAccommodationBook.getItems().get(1).getName());
	}

	@Test
	void restartKeepsNumbersAndBook() throws Exception {
		setNumbers("M123456789");
		clickOn("#btnAdd");
		typeInto(0, 11, "TK1234567");
		// Hiding the window saves the book. The new start reads the single number back, selects it
		// and loads its book.
		interact(() -> {
			stage.hide();
			try {
				new Main().start(stage);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("M123456789", combo().getValue());
		assertEquals("TK1234567", Main.Mcontroller.tvAccommodationBook.getItems().get(0).getPassportNumber());
	}

	@Test
	void unreadableBookIsKept() throws Exception {
		// Shift_JIS bytes fail UTF-8 decoding.
		byte[] sjis = "山田\t太郎\n".getBytes("Shift_JIS"); // UTF-8 でない名簿
		Files.write(Paths.get("M123456789.tsv"), sjis);
		Files.write(Paths.get("M987654321.tsv"), List.of("2026/07/01")); // 項目の足りない行
		setNumbers("M123456789");
		// With a single number, setting it selects it at once, so the alert comes without choose.
		assertEquals("宿泊者名簿を読み込めません", alertHeader(KeyCode.ENTER));
		setNumbers("M987654321");
		choose("M987654321");
		assertEquals("宿泊者名簿を読み込めません", alertHeader(KeyCode.ENTER));
		// Hiding saves while ReadError is set for M987654321. M123456789 was also not saved when
		// switching away, because its read had failed.
		interact(stage::hide);
		assertArrayEquals(sjis, Files.readAllBytes(Paths.get("M123456789.tsv")));
		assertEquals(List.of("2026/07/01"), Files.readAllLines(Paths.get("M987654321.tsv")));
	}
}
