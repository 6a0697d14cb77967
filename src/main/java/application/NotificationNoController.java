/*
 * Dialog controller that edits the list of notification numbers held by the main controller
 * reached through Main.Mcontroller. initialize copies that controller's ALNotificationNo into a
 * local observable list shown in the ListView. Register and delete change only this local list.
 * The set button saves the current book, writes the local list back into the main controller's two
 * lists, fixes the selected number, persists the settings and hides the window. The close button
 * hides the window without copying anything back.
 */
package application;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;

public class NotificationNoController implements Initializable {

    @FXML
    private Button btnNRegist;

    @FXML
    private Button btnNDelete;

    @FXML
    private Button btnNSet;

    @FXML
    private Button btnNClose;

    @FXML
    private TextField NtxNotificationNo;

    @FXML
    private ListView<String> NlstNotificationNo;

	/**
	 * Backing list of the ListView; edits here stay local until btnNSet_onClick copies them to the
	 * main controller.
	 */
	private ObservableList<String> items;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		items = FXCollections.observableArrayList();
		NlstNotificationNo.setItems(items);

		// Main.Mcontroller must already be assigned when this dialog loads, since its list seeds
		// the local one.
		MinpakuReportController cntr = Main.Mcontroller;
		for (int i = 0; i < cntr.ALNotificationNo.size(); i++) {
			items.add(cntr.ALNotificationNo.get(i));
		}
    }

    // btnNRegist
	@FXML
	private void btnNRegist_onClick(MouseEvent event) {

		System.out.println("btnNRegist_onClick");
        String notificationNo= NtxNotificationNo.getText();
        
        //何も入力されていない場合
        if(notificationNo.isEmpty()) {
        	Alert alert = new Alert(AlertType.INFORMATION);
    		alert.setTitle("届出番号設定");
    		alert.setHeaderText("届出番号が入力されていません");
    		alert.showAndWait();
    		return;
        }

        //入力された内容に誤りがある場合
        if(notificationNo.length() == 10) {
        	if((notificationNo.charAt(0) == 'M') &&
        		(Character.isDigit(notificationNo.charAt(1)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(2)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(3)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(4)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(5)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(6)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(7)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(8)) == true) &&
		    	(Character.isDigit(notificationNo.charAt(9)) == true)
	    	   )
        	{
        		//正しい届出番号
        	}
        	else{
                Alert alert = new Alert(AlertType.INFORMATION);
          		alert.setTitle("届出番号設定");
        		alert.setHeaderText("入力された届出番号に誤りがあります");
        		alert.setContentText(notificationNo);
        		alert.showAndWait();
        		return;
        	}
        }
        else {
            Alert alert = new Alert(AlertType.INFORMATION);
      		alert.setTitle("届出番号設定");
    		alert.setHeaderText("入力された届出番号に誤りがあります");
    		alert.setContentText(notificationNo);
    		alert.showAndWait();
    		return;
        }

        //すでに登録ずみの場合
        int nLoop = NlstNotificationNo.getItems().size();
	    for(int i=0; i <= nLoop-1; i++) {
	       	String strNo = NlstNotificationNo.getItems().get(i);
	       	if(strNo.equals(notificationNo)) {
	            Alert alert = new Alert(AlertType.INFORMATION);
	      		alert.setTitle("届出番号設定");
		   		alert.setHeaderText("届出番号が重複しています");
		   		alert.setContentText(notificationNo);
		   		alert.showAndWait();
		   		return;
	       	}
	    }

	    //リストへ追加
	    items.add(notificationNo);
	    // Clearing the field after a successful add lets the next number be typed straight away.
	    NtxNotificationNo.setText("");
	}

    // btnNDelete
	@FXML
	private void btnNDelete_onClick(MouseEvent event) {

		System.out.println("btnNDelete_onClick");
		// Uses the focused index rather than the selected index; -1 means no row has focus, and
		// then nothing is removed.
		int nPos = NlstNotificationNo.getFocusModel().getFocusedIndex();
		if(nPos == -1) {
			return;
		}

		Alert alert = new Alert(AlertType.CONFIRMATION);
		alert.setTitle("届出番号削除");
		alert.setHeaderText("選択された届出番号を削除しますか？");
		alert.setContentText(NlstNotificationNo.getItems().get(nPos));
		Optional<ButtonType> result = alert.showAndWait();
		// Only an OK answer removes the entry; any other button leaves the list unchanged.
		if(result.get() == ButtonType.OK) {//OKの場合
			items.remove(NlstNotificationNo.getFocusModel().getFocusedIndex());
		}
	}

    // btnNSet
	@FXML
	private void btnNSet_onClick(MouseEvent event) {

		System.out.println("btnNSet_onClick");
		MinpakuReportController cntr = Main.Mcontroller;
		// Saving runs first, while SelectNotificationNo still names the previously chosen number,
		// because the code below replaces that selection.
		cntr.SaveAccommodationBook(cntr.SelectNotificationNo);

		// Both main-controller lists are cleared and refilled from the dialog list in the same
		// order, so they stay in step.
		cntr.ALNotificationNo.clear();
		cntr.ObNotificationNo.clear();
		int nLoop = NlstNotificationNo.getItems().size();
		for (int i = 0; i <= nLoop - 1; i++) { // ArrayListとcbNotificationNo
			String strNo = NlstNotificationNo.getItems().get(i);
			cntr.ALNotificationNo.add(strNo);
			cntr.ObNotificationNo.add(strNo);
		}
		// With exactly one number it is selected in cbNotificationNo automatically and becomes
		// SelectNotificationNo. With zero or several numbers the selection is set to "" and
		// tvAccommodationBook is emptied, so no book is shown until one is chosen.
		if (cntr.ALNotificationNo.size() == 1) {
			cntr.cbNotificationNo.getSelectionModel().select(0);
			cntr.SelectNotificationNo = cntr.cbNotificationNo.getValue();
		} else {
			cntr.SelectNotificationNo = "";
			cntr.tvAccommodationBook.getItems().clear(); // 一旦クリア
		}
		// Called only after the lists and selection are updated, so the new state is what gets
		// written.
		cntr.WriteMinpakuReportProperties();

		btnNSet.getScene().getWindow().hide();

	}    

    // btnNClose
	@FXML
	private void btnNClose_onClick(MouseEvent event) {

		System.out.println("btnNClose_onClick");
		// Registered or deleted numbers are not copied back here, so they are discarded unless the
		// set button was used.
		btnNClose.getScene().getWindow().hide();

	}    

}
