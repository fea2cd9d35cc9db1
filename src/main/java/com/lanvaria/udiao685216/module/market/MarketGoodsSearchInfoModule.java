/*
 * Carries search suggestions as two lists, history and hot, which share one Data type of id,
 * content text and an int c.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketGoodsSearchInfoModule extends BaseMarketModule {
    /**
     * Both lists are null until set; nothing here defaults them to empty.
     */
    public ArrayList<Data> history;
    public ArrayList<Data> hot;

    public ArrayList<Data> getHistory() {
        return history;
    }

    public ArrayList<Data> getHot() {
        return hot;
    }

    public void setHistory(ArrayList<Data> history) {
        this.history = history;
    }

    public void setHot(ArrayList<Data> hot) {
        this.hot = hot;
    }

    /**
     * One search entry; the same shape serves both lists, so a change here affects history and hot
     * alike.
     */
    public static class Data implements Serializable {
        public int id;
        public String content;
        public int c;

        public int getC() {
            return c;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setC(int c) {
            this.c = c;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
