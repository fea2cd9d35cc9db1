/*
 * Declares get and set pairs for two persisted fields: the history text and the search time as a
 * long.
 */
package unnamed;

/**
 * The accessors Realm's annotation processor gives the MarketSearchBean proxy: the bean implements
 * them over its own fields, and a managed copy reaches the stored values through them.
 */
public interface RealmModelAccess {
    String realmGet$historyinfo();

    void realmSet$historyinfo(String historyinfo);

    long realmGet$searchTime();

    void realmSet$searchTime(long searchTime);
}
