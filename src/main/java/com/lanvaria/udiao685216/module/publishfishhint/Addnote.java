/*
 * A note flag and its text; note defaults to false and notetext to null.
 */
package com.lanvaria.udiao685216.module.publishfishhint;

import com.lanvaria.udiao685216.module.BaseModel;

public class Addnote extends BaseModel {
    public boolean note;
    public String notetext;
}
