// Stand-in for Sobot's Information: who opens the customer-service chat, and how.
package com.sobot.chat.api.model;

public class Information {
    private String uid;
    private String uname;
    private String face;
    private String appkey;
    private boolean artificialIntelligence;
    private int artificialIntelligenceNum;

    public void setUid(String uid) { this.uid = uid; }
    public void setUname(String uname) { this.uname = uname; }
    public void setFace(String face) { this.face = face; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public void setArtificialIntelligence(boolean on) { this.artificialIntelligence = on; }
    public void setArtificialIntelligenceNum(int num) { this.artificialIntelligenceNum = num; }
}
