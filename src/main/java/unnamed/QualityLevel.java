/*
 * Defines only EXCELLENT, so getText on any value of this enum returns that single word.
 */
package unnamed;

/**
 * Air quality of a forecast day, with the word the 15-day chart prints for it.
 */
public enum QualityLevel {
    EXCELLENT("优");

    private final String text;

    QualityLevel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
