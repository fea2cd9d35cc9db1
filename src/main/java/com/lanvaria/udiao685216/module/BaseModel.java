/*
 * Serializable base type; its serialVersionUID is pinned to 1 instead of being computed from the
 * class.
 */
package com.lanvaria.udiao685216.module;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public static final long serialVersionUID = 1L;
}
