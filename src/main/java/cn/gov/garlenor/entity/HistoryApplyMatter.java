/*
 * Holds one applied matter for a history list: its name, its fee and its processing status as
 * text.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

public class HistoryApplyMatter implements Serializable {
  
  /**
   * A fixed serialVersionUID keeps serialized instances readable when the class changes
   * compatibly.
   */
  private static final long serialVersionUID = 1L;

  private String MATTER_NAME;    // 事项名称
  
  /**
   * The fee is a double, so amounts such as 0.1 are stored in binary floating point.
   */
  private double FEE;         // 费用

  private String STATUS;       // 办理状态
  
  /**
   * The arguments are assigned in order: name, fee, status.
   */
  public HistoryApplyMatter(String mATTER_NAME, double fEE, String sTATUS) {
    this.MATTER_NAME = mATTER_NAME;
    this.FEE = fEE;
    this.STATUS = sTATUS;
  }

  public double getFEE() {
    return FEE;
  }

  public String getMATTER_NAME() {
    return MATTER_NAME;
  }

  public String getSTATUS() {
    return STATUS;
  }

  public void setFEE(double fEE) {
    FEE = fEE;
  }

  public void setMATTER_NAME(String mATTER_NAME) {
    MATTER_NAME = mATTER_NAME;
  }

  public void setSTATUS(String sTATUS) {
    STATUS = sTATUS;
  }
  
  
   
}
