/*
 * Converts one book entry's text fields into typed values: the start and end dates, the number of
 * people as an int, the nationality as an index into a fixed table, and a date-category flag
 * passed through unchanged.
 */
package application;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ReportData {
	private LocalDate dtStartDate;
	private LocalDate dtEndDate;
	private int nNumberPeople = 0;
	/**
	 * getNationality returns an index into this 22-entry array; the last entry, index 21, is the
	 * fallback.
	 */
	private String[] lsNationality = {"日本",
			 "韓国",
			 "台湾",
			 "香港",
			 "中国",
			 "タイ",
			 "シンガポール",
			 "マレーシア",
			 "インドネシア",
			 "フィリピン",
			 "ベトナム",
			 "インド",
			 "英国",
			 "ドイツ",
			 "フランス",
			 "イタリア",
			 "スペイン",
			 "ロシア",
			 "米国",
			 "カナダ",
			 "オーストラリア",
			 "その他"
	};
	private int nNationality = 0;
	private int nDateflag = 0;

	// ◇コンストラクタ
	public ReportData() {

	}

	// ◇帳簿データ初期化
	public void InitializeReportData(String strStartDate, String strEndDate,
			String NumberPeople, String strNationality, int flag) {
		// 日付
		dtStartDate = LocalDate.parse(strStartDate, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
		// The yyyy/MM/dd pattern needs zero-padded month and day; an unpadded or otherwise
		// malformed date throws DateTimeParseException.
		dtEndDate = LocalDate.parse(strEndDate, DateTimeFormatter.ofPattern("yyyy/MM/dd"));

		// 人数
		nNumberPeople = Integer.parseInt(NumberPeople);

		// 日付区分
		nDateflag = flag;

		// 国籍
		nNationality = lsNationality.length - 1;
		// An empty or unmatched nationality keeps index 21; for example "米国" matches and gives 18.
		if (strNationality.equals("") == false) {
			for (int i = 0; i < lsNationality.length; i++) {
				if (lsNationality[i].equals(strNationality)) {
					nNationality = i;
				}
			}
		}
	}

	// ◇外部へ公開するメソッド
	// ・申告した滞在期間
	public LocalDate getStartDate() {
		return dtStartDate;
	}

	public LocalDate getEndDate() {
		return dtEndDate;
	}

	// ・申告した人数
	public int getNumberPeople() {
		return nNumberPeople;
	}

	// ・申告した国籍
	public int getNationality() {
		return nNationality;
	}

	// ・日付区分
	public int getDateflag() {
		return nDateflag;
	}

}
