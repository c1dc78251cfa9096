/*
 * Holds one to-do message record. It carries IDs, a title, content, two int status codes, a
 * message text and a flag, with a getter and setter for each. It is serializable, so it can be
 * passed whole wherever Java serialization is used.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

/**
 * 代办消息 实体类。
 */
public class Message implements Serializable {


    /**
     * An explicit serialVersionUID means stored or passed instances still deserialize after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database Object: ID 编号
     */
    private int ID;

    /**
     * Database Object: APP_ID
     */
    private int APP_ID;

    /**
     * Database Object: TITLE 标题
     */
    private String TITLE;

    /**
     * Database Object: CONTENT 内容
     */
    private String CONTENT;

    /**
     * Database Object: STATUS 状态
     */
    private int STATUS;

    /**
     * Database Object: APPLY_STATUS 申请状态
     */
    private int APPLY_STATUS;

    /**
     * Database Object: MSG 消息
     */
    private String MSG;

    /**
     * FLAG 标记
     */
    private int FLAG;

    /**
     * The parameter order is ID, APP_ID, TITLE, CONTENT, STATUS, APPLY_STATUS, MSG, FLAG. Swapping
     * two ints here would not be caught by the compiler.
     */
    public Message(int iD, int aPP_ID, String tITLE, String cONTENT,
            int sTATUS, int aPPLY_STATUS, String mSG, int fLAG) {
        // Calls Object's constructor, so no other setup happens before the fields are assigned.
        super();
        ID = iD;
        APP_ID = aPP_ID;
        TITLE = tITLE;
        CONTENT = cONTENT;
        STATUS = sTATUS;
        APPLY_STATUS = aPPLY_STATUS;
        MSG = mSG;
        FLAG = fLAG;
    }

    /**
     * Returns the application status code exactly as stored. This class gives no meaning to its
     * values.
     */
    public int getAPPLY_STATUS() {
        return APPLY_STATUS;
    }

    public int getAPP_ID() {
        return APP_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    /**
     * FLAG is an int like the status fields, and it is not interpreted anywhere in this class.
     */
    public int getFLAG() {
        return FLAG;
    }

    public int getID() {
        return ID;
    }

    public String getMSG() {
        return MSG;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setAPPLY_STATUS(int aPPLY_STATUS) {
        APPLY_STATUS = aPPLY_STATUS;
    }

    public void setAPP_ID(int aPP_ID) {
        APP_ID = aPP_ID;
    }

    public void setCONTENT(String cONTENT) {
        CONTENT = cONTENT;
    }

    public void setFLAG(int fLAG) {
        FLAG = fLAG;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public void setMSG(String mSG) {
        MSG = mSG;
    }

    public void setSTATUS(int sTATUS) {
        STATUS = sTATUS;
    }

    public void setTITLE(String tITLE) {
        TITLE = tITLE;
    }

}
