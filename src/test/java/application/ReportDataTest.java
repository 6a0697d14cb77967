/*
 * Checks that InitializeReportData parses slash-separated dates, the people count and flag, and
 * turns a nationality name into a numeric code.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ReportDataTest {

	@Test
	void initializeReadsDatesPeopleNationalityAndFlag() {
		ReportData data = new ReportData();
		data.InitializeReportData("2026/07/01", "2026/07/03", "2", "米国", 1);
		assertEquals(LocalDate.of(2026, 7, 1), data.getStartDate());
		assertEquals(LocalDate.of(2026, 7, 3), data.getEndDate());
		assertEquals(2, data.getNumberPeople());
		// The name 米国 is expected to map to code 18.
		assertEquals(18, data.getNationality());
		assertEquals(1, data.getDateflag());
	}

	@Test
	void unknownOrEmptyNationalityIsOther() {
		ReportData data = new ReportData();
		data.InitializeReportData("2026/07/01", "2026/07/03", "2", "", 0);
		assertEquals(21, data.getNationality());
		// The same object is reinitialized; an unlisted name also yields 21.
		data.InitializeReportData("2026/07/01", "2026/07/03", "2", "ブラジル", 0);
		assertEquals(21, data.getNationality());
	}
}
