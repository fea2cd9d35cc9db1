/*
 * Serializable data holder with an activity flag string and an integer residue count, each read
 * and set through plain accessors.
 */
package com.lanvaria.udiao685216.module;

public class ActivityContent extends BaseModel {
    public String is_activity;

    public int residue;

    public String getIs_activity() {
        return is_activity;
    }

    public int getResidue() {
        return residue;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

}
