/*
 * Init model for the publish form: code and msg, the counts imgcount and initcircleRange, option
 * lists, titles and hint strings. The option lists from waters to grow stay null until set. photo
 * and photoEnv instead start as empty ArrayLists.
 */
package com.lanvaria.udiao685216.module.publishfishhint;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PublishFishInitModule extends BaseModel {
    public int code;
    public int imgcount;
    public int initcircleRange;
    public String userlevel;
    public String msg;
    /**
     * Stays null until set, so callers must check it before reading note or notetext.
     */
    public Addnote addnote;
    public String uniqueid;
    /**
     * waters and water are two separate lists; neither is filled from the other.
     */
    public ArrayList<String> waters;
    public ArrayList<String> water;
    public ArrayList<String> length;
    public ArrayList<String> mode;
    public ArrayList<String> fishweight;
    public ArrayList<String> fingerling;
    public ArrayList<String> grow;
    public String title1;
    public String title2;
    public String title3;
    public String title4;
    public String title5;
    public String hint;
    public String inputips1;
    public String inputips2;
    public String tishi2;
    public String photo_add;
    public String photo_add_env;
    /**
     * Starts as an empty list, so callers can add to it or loop over it without a null check
     * unless it is replaced with null.
     */
    public List<String> photo = new ArrayList<>();
    public List<String> photoEnv = new ArrayList<>();

}
