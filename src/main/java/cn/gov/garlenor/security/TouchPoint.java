/*
 * Holds a screen touch point's x and y coordinates and its grid row and column indices, all as
 * public mutable fields. Three int constants name touch modes.
 */
package cn.gov.garlenor.security;

/**
 * 表示屏幕触点。
 */
public final class TouchPoint {
    
    /**
     * These mode values are static but not final, so any code can reassign them.
     */
    public static int MODE_NONE = 0;
    public static int MODE_SINGLE = 1;
    public static int MODE_DOUBLE = 2;

    public TouchPoint() {
    }

    /**
     * Sets only the coordinates. The row and column indices stay 0.
     */
    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 触点x坐标。
     */
    public float x;

    /**
     * 触点y坐标。
     */
    public float y;

    /**
     * 宫格行索引。
     */
    public int rowIndex = 0;

    /**
     * 宫格列索引。
     */
    public int colIndex = 0;

}
