/*
 * Wraps one search keyword string.
 */
package com.lanvaria.udiao685216.module.searchhistoryhot;

import com.lanvaria.udiao685216.module.BaseModel;

public class SearchHistoryHotContent extends BaseModel{
    public String keyword;
}
