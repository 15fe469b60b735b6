/*
 * One navigation entry made of a type (HEADER or ITEM), a title and a fixed drawable resource id;
 * the two-argument constructor makes an ITEM.
 */
package com.renlalix.collectoricrrs.model;

public class HomeNavData {

    public static final int HEADER = 1;
    public static final int ITEM = 2;

    public String title;
    public int type;

    /**
     * Final, so only the title and the type can change after construction.
     */
    public final int drawableId;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public HomeNavData(int type, String title, int drawableId) {
        this.type = type;
        this.title = title;
        this.drawableId = drawableId;
    }

    public HomeNavData(String title, int drawableId){
        this(ITEM, title, drawableId);
    }
}
