/*
 * Holds one accommodation-book entry as twelve JavaFX StringProperty fields, from the stay dates
 * and times through to the guest's passport number. Each field has a property accessor plus a
 * getter and setter that read and write that same property object, so a value set through one path
 * is seen through the others and by anything bound to the property. Only the start time, end time,
 * profession and nationality getters turn a null value into an empty string; the other eight
 * getters return null as stored.
 */
package application;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class AccommodationBook {

	/**
	 * The fields start with capital letters, and the property accessors follow them, e.g.
	 * StartDateProperty rather than startDateProperty.
	 */
	private StringProperty StartDate;
	private StringProperty StartTime;
	private StringProperty EndDate;
	private StringProperty EndTime;
	private StringProperty NumberPeople;
	private StringProperty Kind;
	private StringProperty Group;
	private StringProperty Name;
	private StringProperty Address;
	private StringProperty Profession;
	private StringProperty Nationality;
	private StringProperty PassportNumber;

	/**
	 * The twelve arguments are stored in the same order as the fields are declared, each wrapped
	 * in its own SimpleStringProperty; a null argument is kept as a null value rather than
	 * rejected.
	 */
	public AccommodationBook(String startDate, String starttime, String enddate, String endtime, String numberpeople, String kind, String group, String name, String address,
			String profession, String nationality, String passportnumber) {
		StartDate = new SimpleStringProperty(startDate);
		StartTime = new SimpleStringProperty(starttime);
		EndDate = new SimpleStringProperty(enddate);
		EndTime = new SimpleStringProperty(endtime);
		NumberPeople = new SimpleStringProperty(numberpeople);
		Kind = new SimpleStringProperty(kind);
		Group = new SimpleStringProperty(group);
		Name = new SimpleStringProperty(name);
		Address = new SimpleStringProperty(address);
		Profession = new SimpleStringProperty(profession);
		Nationality = new SimpleStringProperty(nationality);
		PassportNumber = new SimpleStringProperty(passportnumber);
	}

	/**
	 * Returns the live property object itself, so calling set on it changes what getStartDate
	 * returns afterwards.
	 */
	public StringProperty StartDateProperty() {
		return this.StartDate;
	}

	public String getStartDate() {
		return this.StartDateProperty().get();
	}

	public void setStartDate(String startdate) {
		this.StartDateProperty().set(startdate);
	}

	public StringProperty StartTimeProperty() {
		return this.StartTime;
	}

	/**
	 * A null start time comes back as "", so callers can use isEmpty or equals without a null
	 * check; getStartDate has no such guard and can return null.
	 */
	public String getStartTime() {
		String starttime = this.StartTimeProperty().get();
		if (starttime == null)
			starttime = "";
		return starttime;
	}

	public void setStartTime(String starttime) {
		this.StartTimeProperty().set(starttime);
	}

	public StringProperty EndDateProperty() {
		return this.EndDate;
	}

	public String getEndDate() {
		return this.EndDateProperty().get();
	}

	public void setEndDate(String enddate) {
		this.EndDateProperty().set(enddate);
	}

	public StringProperty EndTimeProperty() {
		return this.EndTime;
	}

	/**
	 * Same null-to-empty rule as getStartTime, e.g. an entry built with a null end time yields "".
	 */
	public String getEndTime() {
		String endtime = this.EndTimeProperty().get();
		if (endtime == null)
			endtime = "";
		return endtime;
	}

	public void setEndTime(String endtime) {
		this.EndTimeProperty().set(endtime);
	}

	public StringProperty NumberPeopleProperty() {
		return this.NumberPeople;
	}

	public String getNumberPeople() {
		return this.NumberPeopleProperty().get();
	}

	public void setNumberPeople(String numberpeople) {
		this.NumberPeopleProperty().set(numberpeople);
	}

	public StringProperty KindProperty() {
		return this.Kind;
	}

	public String getKind() {
		return this.KindProperty().get();
	}

	public void setKind(String kind) {
		this.KindProperty().set(kind);
	}

	public StringProperty GroupProperty() {
		return this.Group;
	}

	public String getGroup() {
		return this.GroupProperty().get();
	}

	public void setGroup(String group) {
		this.GroupProperty().set(group);
	}

	public StringProperty NameProperty() {
		return this.Name;
	}

	public String getName() {
		return this.NameProperty().get();
	}

	public void setName(String name) {
		this.NameProperty().set(name);
	}

	public StringProperty AddressProperty() {
		return this.Address;
	}

	public String getAddress() {
		return this.AddressProperty().get();
	}

	public void setAddress(String address) {
		this.AddressProperty().set(address);
	}

	public StringProperty ProfessionProperty() {
		return this.Profession;
	}

	/**
	 * Profession is one of the four fields whose getter never returns null.
	 */
	public String getProfession() {
		String profession = this.ProfessionProperty().get();
		if (profession == null)
			profession = "";
		return profession;
	}

	public void setProfession(String profession) {
		this.ProfessionProperty().set(profession);
	}

	public StringProperty NationalityProperty() {
		return this.Nationality;
	}

	/**
	 * A null nationality is returned as "", which ReportData.InitializeReportData maps to the last
	 * nationality entry.
	 */
	public String getNationality() {
		String nationality = this.NationalityProperty().get();
		if (nationality == null)
			nationality = "";
		return nationality;
	}

	public void setNationality(String nationality) {
		this.NationalityProperty().set(nationality);
	}

	public StringProperty PassportNumberProperty() {
		return this.PassportNumber;
	}

	public String getPassportNumber() {
		return this.PassportNumberProperty().get();
	}

	public void setPassportNumber(String passportnumber) {
		this.PassportNumberProperty().set(passportnumber);
	}
}
