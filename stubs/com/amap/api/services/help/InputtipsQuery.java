// Stand-in for AMap search's InputtipsQuery: the typed text and the city to suggest in.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean limit) { this.cityLimit = limit; }

    String getKeyword() { return keyword; }

    /** The city to search in; none when the search is not limited to it. */
    String getCity() { return cityLimit ? city : ""; }
}
