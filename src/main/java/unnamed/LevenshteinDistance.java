/*
 * Computes the edit distance between two strings using two table rows, and memoizes results by
 * source and target pair. distance checks the static cache first; on a miss it builds a new
 * instance, whose constructor prepares the rows and whose computeDistance fills them. closestMatch
 * calls distance for each candidate and keeps the nearest one.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.WeakHashMap;

public class LevenshteinDistance
{
    /**
     * Keys are held weakly, so entries can disappear once their key object is garbage-collected. A
     * missing entry only means the distance is computed again.
     */
    public static final WeakHashMap<AbstractMap.SimpleEntry<String, String>, Integer> CACHE = new WeakHashMap<AbstractMap.SimpleEntry<String, String>, Integer>();
    public final String source;
    public final String target;
    public int[] previous;
    public int[] current;
    
    public LevenshteinDistance(final String source, final String target) {
        this.source = source;
        this.target = target;
        // Both rows are sized by the source length plus one. The first row, 0..n, is the distance
        // from each source prefix to an empty target.
        this.previous = new int[source.length() + 1];
        this.current = new int[source.length() + 1];
        for (int i = 0; i <= source.length(); ++i) {
            this.previous[i] = i;
        }
    }
    
    public static int distance(final String source, final String target) {
        final AbstractMap.SimpleEntry<String, String> signature = new AbstractMap.SimpleEntry<String, String>(source, target);
        Integer distance;
        if (CACHE.containsKey(signature)) {
            distance = LevenshteinDistance.CACHE.get(signature);
        }
        else {
            distance = null;
        }
        if (distance == null) {
            // Each computation uses a new instance, because computeDistance changes the row arrays
            // and swaps them.
            distance = new LevenshteinDistance(source, target).computeDistance();
            CACHE.put(signature, distance);
        }
        return distance;
    }
    
    private void swapRows() {
        final int[] temp = this.previous;
        this.previous = this.current;
        this.current = temp;
    }
    
    public static String closestMatch(final String input, final String[] candidates) {
        return closestMatch(input, Arrays.asList(candidates));
    }
    
    public static String closestMatch(final String input, final Collection<String> candidates) {
        int smallestDistance = Integer.MAX_VALUE;
        String closestMatch = null;
        for (final String candidate : candidates) {
            final int distance = distance(input, candidate);
            // The strict comparison keeps the first candidate among equal distances. An empty
            // collection returns null.
            if (smallestDistance > distance) {
                smallestDistance = distance;
                closestMatch = candidate;
            }
        }
        return closestMatch;
    }
    
    private int min3(final int a, final int b, final int c) {
        return Math.min(a, Math.min(b, c));
    }
    
    // Two-row dynamic programming: after each swap, "previous" is filled with the new row
    // while "current" holds the row from the step before.
    private int computeDistance() {
        // Example: for source "ab" and target "b", the rows go from [0,1,2] to [1,1,1], giving a
        // distance of 1. An empty target skips the loop and returns the source length.
        for (int i = 0; i < this.target.length(); ++i) {
            this.swapRows();
            this.previous[0] = i + 1;
            for (int j = 0; j < this.source.length(); ++j) {
                final int cost = (this.source.charAt(j) == this.target.charAt(i)) ? 0 : 1;
                this.previous[j + 1] = this.min3(this.current[j] + cost, this.previous[j] + 1, this.current[j + 1] + 1);
            }
        }
        return this.previous[this.source.length()];
    }
}
