/*
 * Wrapper around one PublishFishingData plus three strings. The data object is built eagerly and
 * the strings start empty, so none of them start as null.
 */
package com.lanvaria.udiao685216.module.publishFishing;

import com.lanvaria.udiao685216.module.BaseModel;

public class PublishFishingModule extends BaseModel {
    public PublishFishingData data=new PublishFishingData();
    public String randomuser="";
    public String randomcode="";
    public String token="";
}
