/*
 * Holds one notarization history entry: ID, matter name, total fee, application time as text,
 * status and type. Several constructors fill different subsets of the fields.
 */
package cn.gov.garlenor.entity;

public class NotaHistory {
  private int APP_ID;            // 编号
  
  private String MATTER_NAME;    // 事项名称
  
  private double TOTAL;         // 费用

  private String APP_TIME;      // 申请时间

  private String STATUS;       // 办理状态
  
  private String TYPE;    //事项类型


  /**
   * This is the only constructor that sets every field, including APP_ID.
   */
  public NotaHistory(int APP_ID,String MATTER_NAME,double TOTAL, String APP_TIME,String STATUS,String TYPE) {
    this.APP_ID = APP_ID;
    this.MATTER_NAME = MATTER_NAME;
    this.TOTAL = TOTAL;
    this.APP_TIME = APP_TIME;
    this.STATUS = STATUS;
    this.TYPE=TYPE;
  }



  /**
   * Leaves APP_ID at 0 and TYPE null.
   */
  public NotaHistory(String MATTER_NAME,double TOTAL, String APP_TIME,String STATUS) {
    this.MATTER_NAME = MATTER_NAME;
    this.TOTAL = TOTAL;
    this.APP_TIME = APP_TIME;
    this.STATUS = STATUS;
  }
  
  /**
   * Sets TYPE but leaves APP_ID at 0.
   */
  public NotaHistory(String MATTER_NAME,double TOTAL, String APP_TIME,String STATUS,String TYPE) {
    this.MATTER_NAME = MATTER_NAME;
    this.TOTAL = TOTAL;
    this.APP_TIME = APP_TIME;
    this.STATUS = STATUS;
    this.TYPE=TYPE;
  }

  /**
   * Leaves the ints and doubles at zero and all strings null.
   */
  public NotaHistory() {
  }



  public int getAPP_ID() {
    return APP_ID;
  }

  /**
   * APP_TIME is kept as a string, exactly as given, with no parsing.
   */
  public String getAPP_TIME() {
    return APP_TIME;
  }

  public String getMATTER_NAME() {
    return MATTER_NAME;
  }

  public String getSTATUS() {
    return STATUS;
  }

  /**
   * The total is a double and is returned unchanged. Fees are not rounded.
   */
  public double getTOTAL() {
    return TOTAL;
  }

  public String getTYPE() {
    return TYPE;
  }

  public void setAPP_ID(int aPP_ID) {
    APP_ID = aPP_ID;
  }

  public void setAPP_TIME(String aPP_TIME) {
    APP_TIME = aPP_TIME;
  }

  public void setMATTER_NAME(String mATTER_NAME) {
    MATTER_NAME = mATTER_NAME;
  }

  public void setSTATUS(String sTATUS) {
    STATUS = sTATUS;
  }

  public void setTOTAL(double tOTAL) {
    TOTAL = tOTAL;
  }

  public void setTYPE(String tYPE) {
    TYPE = tYPE;
  }
  
}
