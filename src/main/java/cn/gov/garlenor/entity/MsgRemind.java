/*
 * Holds one reminder item, an int ID and a name, with plain getters and setters.
 */
package cn.gov.garlenor.entity;

/**
 * 提醒事项列表 实体类。
 * */
public class MsgRemind
{
    /**
     * Database Object: ID 编号
     */
    private int ID;
    
    /**
     * Database Object: NAME 提醒项目名称
     */
    private String NAME;
    

    /**
     * 实例化类，默认不带参数
     */
    public MsgRemind()
    {
      
    }
    /**
     * 实例化类，带参数
     * @param ID
     * @param NAME
     */
    public MsgRemind(int ID, String NAME)
    {
        // Stores both values as given. A null name is kept as null.
        this.ID = ID;
        this.NAME = NAME;        
    }
  
    /**
     * 获取ID
     */
    public int getID() {
        return ID;
    }
    /**
     * Returns the stored name; setNAME assigns the same field from its title argument.
     */
    public String getNAME()
    {
        return this.NAME;
    }
    
    /**
     * 设置ID编号
     * @param id
     */
    public void setID(int id) {
        this.ID = id;
    }
    /**
     * 设置提醒项目名称
     * @param title
     */
    public void setNAME(String title) {
        this.NAME = title;
    }
}
