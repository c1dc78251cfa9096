/*
 * Holds a title and content pair for home-screen information. The object is serializable and has
 * plain getters and setters.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

public class HomeInfo implements Serializable{
  private String TITLE;    // 标题
  
  private String CONTENT;       // 内容
  
  /**
   * The no-argument form leaves both fields null until the setters are called.
   */
  public HomeInfo(){
    
  }

  public HomeInfo(String TITLE, String CONTENT) {
    this.TITLE = TITLE;
    this.CONTENT = CONTENT;
  }

  public String getCONTENT() {
    return CONTENT;
  }

  public String getTITLE() {
    return TITLE;
  }

  public void setCONTENT(String cONTENT) {
    CONTENT = cONTENT;
  }

  public void setTITLE(String tITLE) {
    TITLE = tITLE;
  }

}
