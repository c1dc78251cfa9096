/*
 * Holds twenty-six string fields for a member record, from ids and names through contact details
 * to the parents' names and ID card numbers. The only constructor takes all of them in declaration
 * order. Each getter and setter reads or writes one field with no validation or conversion, so
 * dates, codes and numbers stay raw strings.
 */
package cn.gov.garlenor.bean.response;

public class User {
	private String MEMBER_ID;
	
	private String MEMBER_NO;
	
	private String NAME;
	
	/**
	 * CREDENTIALS_TYPE and CARD_TYPE are separate fields, and each is set only through its own
	 * constructor argument or setter.
	 */
	private String CREDENTIALS_TYPE;
	
	private String SEX;
	
	/**
	 * Stored as text with no date parsing, so its format is whatever the caller supplied.
	 */
	private String BIRTHDAY;
	
	private String CREDENTIALS_NO;
	
	private String DOMICILE;
	
	private String ADDRESS;
	
	private String CARD_TYPE;
	
	private String MOBILE;
	
	private String EMAIL;
	
	private String NAME_SPELL;
	
	private String NICKNAME_SPELL;
	
	private String NICKNAME;
	
	private String BIRTHPLACE;
	
	private String VOCATION;
	
	private String COMPANY;
	
	private String TEL;
	
	/**
	 * POST_ADDRESS and POSTCODE are independent of ADDRESS and DOMICILE; setting one does not
	 * change the others.
	 */
	private String POST_ADDRESS;
	
	private String POSTCODE;
	
	private String COUNTRY_CODE;
	
	private String FATHER_NAME;
	
	private String FATHER_IDCARD;
	
	private String MOTHER_NAME;
	
	private String MOTHER_IDCARD;

	/**
	 * Twenty-six String parameters in a row means a swapped pair compiles silently and lands in
	 * the wrong fields. They run MEMBER_ID, MEMBER_NO, NAME, CREDENTIALS_TYPE, SEX, BIRTHDAY,
	 * CREDENTIALS_NO and onward in exactly the field order, ending with MOTHER_IDCARD. Any of them
	 * may be null.
	 */
	public User(String mEMBER_ID, String mEMBER_NO, String nAME,
			String cREDENTIALS_TYPE, String sEX, String bIRTHDAY,
			String cREDENTIALS_NO, String dOMICILE, String aDDRESS,
			String cARD_TYPE, String mOBILE, String eMAIL, String nAME_SPELL,
			String nICKNAME_SPELL, String nICKNAME, String bIRTHPLACE,
			String vOCATION, String cOMPANY, String tEL, String pOST_ADDRESS,
			String pOSTCODE, String cOUNTRY_CODE, String fATHER_NAME,
			String fATHER_IDCARD, String mOTHER_NAME, String mOTHER_IDCARD) {
		super();
		MEMBER_ID = mEMBER_ID;
		MEMBER_NO = mEMBER_NO;
		NAME = nAME;
		CREDENTIALS_TYPE = cREDENTIALS_TYPE;
		SEX = sEX;
		BIRTHDAY = bIRTHDAY;
		CREDENTIALS_NO = cREDENTIALS_NO;
		DOMICILE = dOMICILE;
		ADDRESS = aDDRESS;
		CARD_TYPE = cARD_TYPE;
		MOBILE = mOBILE;
		EMAIL = eMAIL;
		NAME_SPELL = nAME_SPELL;
		NICKNAME_SPELL = nICKNAME_SPELL;
		NICKNAME = nICKNAME;
		BIRTHPLACE = bIRTHPLACE;
		VOCATION = vOCATION;
		COMPANY = cOMPANY;
		TEL = tEL;
		POST_ADDRESS = pOST_ADDRESS;
		POSTCODE = pOSTCODE;
		COUNTRY_CODE = cOUNTRY_CODE;
		FATHER_NAME = fATHER_NAME;
		FATHER_IDCARD = fATHER_IDCARD;
		MOTHER_NAME = mOTHER_NAME;
		MOTHER_IDCARD = mOTHER_IDCARD;
	}

	/**
	 * Getters return the stored references directly; each returns null if null was passed to the
	 * constructor or setter.
	 */
	public String getADDRESS() {
		return ADDRESS;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public String getBIRTHPLACE() {
		return BIRTHPLACE;
	}

	public String getCARD_TYPE() {
		return CARD_TYPE;
	}

	public String getCOMPANY() {
		return COMPANY;
	}

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public String getCREDENTIALS_NO() {
		return CREDENTIALS_NO;
	}

	public String getCREDENTIALS_TYPE() {
		return CREDENTIALS_TYPE;
	}

	public String getDOMICILE() {
		return DOMICILE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public String getFATHER_IDCARD() {
		return FATHER_IDCARD;
	}

	public String getFATHER_NAME() {
		return FATHER_NAME;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public String getMEMBER_NO() {
		return MEMBER_NO;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public String getMOTHER_IDCARD() {
		return MOTHER_IDCARD;
	}

	public String getMOTHER_NAME() {
		return MOTHER_NAME;
	}

	public String getNAME() {
		return NAME;
	}

	public String getNAME_SPELL() {
		return NAME_SPELL;
	}

	public String getNICKNAME() {
		return NICKNAME;
	}

	public String getNICKNAME_SPELL() {
		return NICKNAME_SPELL;
	}

	public String getPOSTCODE() {
		return POSTCODE;
	}

	public String getPOST_ADDRESS() {
		return POST_ADDRESS;
	}

	public String getSEX() {
		return SEX;
	}

	public String getTEL() {
		return TEL;
	}

	public String getVOCATION() {
		return VOCATION;
	}

	/**
	 * Each setter overwrites one field and accepts null or empty strings without checks.
	 */
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public void setBIRTHPLACE(String bIRTHPLACE) {
		BIRTHPLACE = bIRTHPLACE;
	}

	public void setCARD_TYPE(String cARD_TYPE) {
		CARD_TYPE = cARD_TYPE;
	}

	public void setCOMPANY(String cOMPANY) {
		COMPANY = cOMPANY;
	}

	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}

	public void setCREDENTIALS_NO(String cREDENTIALS_NO) {
		CREDENTIALS_NO = cREDENTIALS_NO;
	}

	public void setCREDENTIALS_TYPE(String cREDENTIALS_TYPE) {
		CREDENTIALS_TYPE = cREDENTIALS_TYPE;
	}

	public void setDOMICILE(String dOMICILE) {
		DOMICILE = dOMICILE;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public void setFATHER_IDCARD(String fATHER_IDCARD) {
		FATHER_IDCARD = fATHER_IDCARD;
	}

	public void setFATHER_NAME(String fATHER_NAME) {
		FATHER_NAME = fATHER_NAME;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public void setMEMBER_NO(String mEMBER_NO) {
		MEMBER_NO = mEMBER_NO;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public void setMOTHER_IDCARD(String mOTHER_IDCARD) {
		MOTHER_IDCARD = mOTHER_IDCARD;
	}

	public void setMOTHER_NAME(String mOTHER_NAME) {
		MOTHER_NAME = mOTHER_NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setNAME_SPELL(String nAME_SPELL) {
		NAME_SPELL = nAME_SPELL;
	}

	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}

	public void setNICKNAME_SPELL(String nICKNAME_SPELL) {
		NICKNAME_SPELL = nICKNAME_SPELL;
	}

	public void setPOSTCODE(String pOSTCODE) {
		POSTCODE = pOSTCODE;
	}

	public void setPOST_ADDRESS(String pOST_ADDRESS) {
		POST_ADDRESS = pOST_ADDRESS;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public void setTEL(String tEL) {
		TEL = tEL;
	}

	public void setVOCATION(String vOCATION) {
		VOCATION = vOCATION;
	}

	/**
	 * Defers to Object.toString, so the result is the class name, an at sign and the hexadecimal
	 * hash code, showing none of the fields.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
