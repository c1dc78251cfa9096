/*
 * Holds one entry of the notice list, an int notice ID and a title. It is serializable, with
 * getters and setters.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

/**
 * 公告列表实体类。 NOTICE_ID 公告ID TITLE 公告标题
 * */
public class Notice implements Serializable {

    
    /**
     * A fixed ID keeps serialized notices compatible across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database Object: NOTICE_ID 编号
     */
    private int NOTICE_ID;

    /**
     * Database Object: TITLE 标题
     */
    private String TITLE;

    /**
     * 实例化类，默认不带参数
     */
    public Notice() {

    }

    /**
     * 实例化类，带参数
     * 
     * @param noticeId
     * @param title
     */
    public Notice(int noticeId, String title) {
        // Stores the ID and title as given. A null title stays null.
        this.NOTICE_ID = noticeId;
        this.TITLE = title;
    }

    /**
     * 获取NOTICE_ID
     */
    public int getNOTICE_ID() {
        return NOTICE_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    /**
     * 设置NOTICE_ID编号
     * 
     * @param NOTICE_ID
     */
    public void setNOTICE_ID(int NOTICE_ID) {
        // Replaces only the ID; the title is unchanged.
        this.NOTICE_ID = NOTICE_ID;
    }

    /**
     * 设置公告标题
     * 
     * @param TITLE
     */
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
