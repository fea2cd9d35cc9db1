/*
 * Lookup table from BackWorkerRef ordinals to switch case numbers. Done maps to 1, Ready maps to
 * 2, and any other constant keeps the array default of 0.
 */
package unnamed;

public final class EnumSwitchMap
{
    public static final int[] $SwitchMap$unnamed$BackWorkerRef;
    
    static {
        $SwitchMap$unnamed$BackWorkerRef = new int[BackWorkerRef.values().length];
        EnumSwitchMap.$SwitchMap$unnamed$BackWorkerRef[BackWorkerRef.Done.ordinal()] = 1;
        EnumSwitchMap.$SwitchMap$unnamed$BackWorkerRef[BackWorkerRef.Ready.ordinal()] = 2;
    }
}
