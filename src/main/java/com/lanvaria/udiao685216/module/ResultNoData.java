/*
 * Bare reply with public fields only and no accessors; fishing_id stays null if the reply lacks
 * it.
 */
package com.lanvaria.udiao685216.module;

/**
 * Reply of a publish that carries no data besides the id of the new catch.
 */
public class ResultNoData extends BaseModel {

    public int code;
    public String message;
    public String fishing_id;
}
