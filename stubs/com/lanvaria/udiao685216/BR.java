// Stand-in for the BR class the data binding compiler generates for the app (data binding runtime not
// served): the binding property ids, the same ones DataBinderMapperImpl.InnerBrLookup names.
package com.lanvaria.udiao685216;

public class BR {
    public static final int _all = 0;
    public static final int bind = 1;
    public static final int binding = 2;
    public static final int Adapter = 3;
    public static final int click = 4;
}
