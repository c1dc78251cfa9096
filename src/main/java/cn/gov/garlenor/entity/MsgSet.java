/*
 * Holds one reminder setting that links a member ID to a reminder ID (P_ID), with its own record
 * ID. MsgSetConfig groups these settings.
 */
package cn.gov.garlenor.entity;

/**
 * 提醒设置 实体类。 MEMBER_ID 用户ID P_ID 设置的提醒ID
 * */
public class MsgSet
{

    /**
     * Database Object: MEMBER_ID 用户ID
     */
    private int MEMBER_ID;

    /**
     * Database Object: ID 编号
     */
    private int ID;

    /**
     * Database Object: P_ID 提醒设置
     */
    private int P_ID;

    /**
     * 实例化类，默认不带参数
     */
    public MsgSet()
    {

    }

    /**
     * 实例化类，带参数
     * 
     * @param MEMBER_ID
     * @param iD
     * @param P_ID
     */
    public MsgSet(int MEMBER_ID, int iD, int P_ID)
    {
        // The argument order is member ID, record ID, then P_ID. The member ID comes first, not
        // the record ID.
        this.MEMBER_ID = MEMBER_ID;
        this.ID = iD;
        this.P_ID = P_ID;
    }

    /**
     * 获取ID
     */
    public int getID()
    {
        return ID;
    }

    public int getMEMBER_ID()
    {
        return MEMBER_ID;
    }

    /**
     * P_ID holds the ID of the reminder this setting refers to, according to the field's own note.
     */
    public int getP_ID()
    {
        return P_ID;
    }

    /**
     * 设置ID编号
     * 
     * @param id
     */
    public void setID(int id)
    {
        this.ID = id;
    }

    /**
     * 设置用户ID
     * 
     * @param MEMBER_ID
     */
    public void setMEMBER_ID(int MEMBER_ID)
    {
        // Changing the member ID moves this setting to another member without touching P_ID.
        this.MEMBER_ID = MEMBER_ID;
    }

    /**
     * 设置提醒设置
     * 
     * @param P_ID
     */
    public void setP_ID(int P_ID)
    {
        // Each field is independent: changing P_ID leaves ID and MEMBER_ID as they were.
        this.P_ID = P_ID;
    }
}
