/*
 * Wraps a single content string for a notice's detail. It is serializable.
 */
package cn.gov.garlenor.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable
{

    private String CONTENT;

    public NoticeInfo()
    {

    }

    /**
     * Stores the content reference as given.
     */
    public NoticeInfo(String content)
    {
        this.CONTENT = content;
    }

    public String getCONTENT()
    {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT)
    {
        this.CONTENT = CONTENT;
    }
}
