/*
 * Holds one shared instance, built once with a zero byte argument.
 */
package unnamed;

public final class AddFpHolder {
    public static final com.yxcorp.kuaishou.addfp.android.a.a_2 INSTANCE =
            new com.yxcorp.kuaishou.addfp.android.a.a_2((byte) 0);
}
