/*
 * Declares two callbacks: one receives the text after every change, the other the final text when
 * the user searches.
 */
package unnamed;

/**
 * SearchView's listener: the text after each change, and the text when the search key is pressed.
 */
public interface OnSearchListener {
    void onTextChanged(String text);
    void onSearch(String text);
}
