/*
 * Holds the check-in diary response: a code, a message and a DataBean grouping today's entry, a
 * history list and a weather background. All three classes are plain holders. Their setters store
 * references as given, and their fields are public.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * The check-in diary: today's card, totals and the history list.
 */
public class DiaryHomeModule extends BaseModel {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * today, history and weatherbackground are independent and each may be null when absent.
     */
    public static class DataBean extends BaseModel {
        public TodayBean today;
        /**
         * The history list holds TotalBean rows, which carry more fields than today's entry.
         */
        public ArrayList<TotalBean> history;
        public WeatherBarModule weatherbackground;

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public ArrayList<TotalBean> getHistory() {
            return history;
        }

        public void setHistory(ArrayList<TotalBean> history) {
            // Stores the list reference itself, so later changes to that list show through
            // getHistory.
            this.history = history;
        }

        public WeatherBarModule getWeatherbackground() {
            return weatherbackground;
        }

        public void setWeatherbackground(WeatherBarModule weatherbackground) {
            this.weatherbackground = weatherbackground;
        }

        /**
         * Today's entry: id, number and weight, all held as text.
         */
        public static class TodayBean extends BaseModel {
            public String id;
            public String number;
            public String weight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        /**
         * A history row repeats id, number and weight and adds title and card.
         */
        public static class TotalBean extends BaseModel {
            public String id;
            public String title;
            public String card;
            public String number;
            public String weight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
