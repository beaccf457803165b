package com.cyretia.zhaoshang.bean;

/**
 * Read-only holder filled in one step by its six-argument constructor; with no setters the values
 * cannot change afterwards, and because a constructor is declared, no no-argument constructor
 * exists.
 */
public class CardList {
    private String i;
    private String i2;
    private String positon;
    private String company;
    private String pic;
    private String id;

    /**
     * Arguments are stored in parameter order; passing two of them swapped silently stores them
     * under the wrong getters.
     */
    public CardList(String i, String i2, String positon, String company, String pic, String id) {
        this.i = i;
        this.i2 = i2;
        this.positon = positon;
        this.company = company;
        this.pic = pic;
        this.id = id;
    }

    public String getI() {
        return i;
    }

    public String getI2() {
        return i2;
    }

    public String getPositon() {
        return positon;
    }

    public String getCompany() {
        return company;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }
}
