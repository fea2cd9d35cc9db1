/*
 * Base class that makes subclasses serializable under one fixed serialVersionUID.
 */
package com.zhihu.matisse.udiao;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public static final long serialVersionUID = 1L;// 序列化id
}
