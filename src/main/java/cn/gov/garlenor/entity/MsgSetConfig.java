/*
 * Pairs the list of available reminders (MsgRemind) with the list of a member's reminder settings
 * (MsgSet). Both lists are held as plain references.
 */
package cn.gov.garlenor.entity;

import java.util.List;

/**
 * 提醒设置配置 实体类。
 * */
public class MsgSetConfig {

    /**
     * Database Object: DATALIST 提醒列表
     */
    private List<MsgRemind> DATALIST;

    /**
     * Database Object: SETLIST 设置列表
     */
    private List<MsgSet> SETLIST;
    

    /**
     * 实例化类，默认不带参数
     */
    public MsgSetConfig() {
      
    }
    /**
     * 实例化类，带参数
     * @param dataList
     * @param setList
     */
    public MsgSetConfig(List<MsgRemind> dataList, List<MsgSet> setList) {
        // The lists are stored by reference. Later changes to the caller's lists show up in this
        // object.
        this.DATALIST = dataList;
        this.SETLIST = setList;        
    }
  
    /**
     * 获取提醒列表
     */
    public List<MsgRemind> getDATALIST() {
        // Returns the same list object, so callers that change it change this config. The result
        // is null if the list was never set.
        return DATALIST;
    }
    /**
     * 获取用户设置
     */
    public List<MsgSet> getSETLIST() {
        // Like the reminder list, this is null after the no-argument constructor until setSETLIST
        // is called.
        return SETLIST;
    }
    
    /**
     * 设置提醒列表
     * @param dataList
     */
    public void setDATALIST(List<MsgRemind> dataList) {
        this.DATALIST = dataList;
    }
    
    /**
     * 设置用户提醒设置
     * @param setList
     */
    public void setSETLIST(List<MsgSet> setList) {
        this.SETLIST = setList;
    }
}
