/*
 * Saves PublishFishActivity's publish module, fishing id and user info into a Bundle, and restores
 * them from it. Both methods use the same three keys, so the restored values match those saved.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.publishFishing.PublishFishingModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

public class PublishFishActivityAutoSaveState {

  public static void restoreState(PublishFishActivity target, Bundle state) {
    // A missing key yields null for each field. The casts assume saveState stored these exact
    // types.
    target.publishModule = (PublishFishingModule) state.getSerializable("uploadFishingData");
    target.fishingId = state.getString("getFishingid");
    target.userInfo = (UserinfoContent) state.getSerializable("userInfoData");
  }

  public static void saveState(PublishFishActivity target, Bundle state) {
    state.putSerializable("uploadFishingData",target.publishModule);
    state.putString("getFishingid",target.fishingId);
    state.putSerializable("userInfoData",target.userInfo);
  }
}
