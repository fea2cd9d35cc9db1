/*
 * Response with a status code, a message and two keyword lists, data and red, of the same entry
 * type.
 */
package com.lanvaria.udiao685216.module.searchhistoryhot;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.List;

public class SearchHistoryHot extends BaseModel {
    public int code;//状态码
    public String msg;//msg
    public List<SearchHistoryHotContent> data;//data
    public List<SearchHistoryHotContent> red;//red
}
