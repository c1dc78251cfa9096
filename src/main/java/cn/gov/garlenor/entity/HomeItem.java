/*
 * Holds one home-screen entry: an ID, a title, an int image value and a file path. It is
 * serializable and has getters and setters.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

public class HomeItem implements Serializable
{

    /**
     * Kept fixed so serialized entries stay compatible across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID编号
     */
    private int ID;

    /**
     * 标题
     */
    private String TITLE;

    /**
     * 对应的图片
     */
    private int IMG_ID;

    /**
     * 文件路径
     */
    private String FILE_PATH;

    /**
     * Leaves ID and IMG_ID at 0 and both strings null.
     */
    public HomeItem()
    {
    }

    public HomeItem(int ID, String TITLE, int IMG_ID, String FILE_PATH)
    {
        this.ID = ID;
        this.TITLE = TITLE;
        this.IMG_ID = IMG_ID;
        this.FILE_PATH = FILE_PATH;
    }

    /**
     * This form leaves ID at 0. Callers that need a real ID must call setID.
     */
    public HomeItem(String TITLE, int IMG_ID, String FILE_PATH)
    {
        this.TITLE = TITLE;
        this.IMG_ID = IMG_ID;
        this.FILE_PATH = FILE_PATH;
    }

    public String getFILE_PATH()
    {
        return FILE_PATH;
    }

    public int getID()
    {
        return ID;
    }

    public int getIMG_ID()
    {
        // IMG_ID is stored as given. No check is made that it refers to anything.
        return IMG_ID;
    }

    public String getTITLE()
    {
        return TITLE;
    }

    public void setFILE_PATH(String fILE_PATH)
    {
        FILE_PATH = fILE_PATH;
    }

    public void setID(int iD)
    {
        ID = iD;
    }

    public void setIMG_ID(int iMG_ID)
    {
        IMG_ID = iMG_ID;
    }

    public void setTITLE(String tITLE)
    {
        TITLE = tITLE;
    }

}
