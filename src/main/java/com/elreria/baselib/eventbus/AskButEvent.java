/*
 * Carries no data; a receiver can tell it apart only by its type.
 */
package com.elreria.baselib.eventbus;

public class AskButEvent {

    public AskButEvent(){
        super();
    }
}
