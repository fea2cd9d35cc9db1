/*
 * Carries a status code and a message, which stay 0 and null until assigned.
 */
package unnamed;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * Result handed to DiaryFragment.ResultCallback after a check-in entry was saved.
 */
public class DiaryResult extends BaseModel {

    public int code;
    public String message;
}
