/*
 * Exposes the inclusive integer range start..end as a list of items, where position p maps to
 * start + p. For example, range 3..5 has three items: 3, 4 and 5.
 */
package unnamed;

/**
 * Представляет диапазон целых чисел.
 */
public class IntegerRange implements DataProvider2<Integer> {

    public int start;
    public int end;

    public IntegerRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemCount() {
        return end - start + 1;
    }

    @Override
    public Integer getItem(int position) {
        if(position >= 0 && position < getItemCount()) {
            return start + position;
        }

        // Positions outside 0..count-1 return 0 instead of throwing. If end is below start, the
        // count is zero or negative, so every position returns 0.
        return 0;
    }
}
