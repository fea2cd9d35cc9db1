/*
 * Buffers events in static lists and later hands them all to p.a. addEvent keeps pendingEvents
 * bounded by moving the oldest entry into overflowEvents once the list grows past 200. flushEvents
 * copies and clears both lists under the pendingEvents lock. It then sends the pending events
 * unchanged and converts each overflow event into a bd before sending it.
 */
package unnamed;

import java.util.LinkedList;

import com.bytedance.embedapplog.p;
import com.bytedance.embedapplog.ax;
import com.bytedance.embedapplog.av;
import com.bytedance.embedapplog.bd;

public class EventCache {
    /**
     * This list doubles as the lock for both lists, so overflowEvents must only be touched while
     * synchronized on pendingEvents.
     */
    static public final LinkedList<av> pendingEvents = new LinkedList<>();
    static public final LinkedList<av> overflowEvents = new LinkedList<>();

    public static void addEvent(av event) {
        synchronized (pendingEvents) {
            // A new event is added freely until the list holds 201. At 201, the oldest is polled
            // out (200) and the new one is added (201), so the list never exceeds 201.
            if(pendingEvents.size()>200){
                av dropped = pendingEvents.poll();
                TeaLogger.warn("drop event in cache", null);
                overflowEvents.add(dropped);
            }
            pendingEvents.add(event);
        }
    }

    public static void flushEvents() {
        LinkedList<av> pending = new LinkedList<>();
        LinkedList<av> overflow = new LinkedList<>();

        synchronized (pendingEvents) {
            pending.addAll(pendingEvents);
            overflow.addAll(overflowEvents);

            pendingEvents.clear();
            overflowEvents.clear();
        }

        // Dispatch runs outside the lock, so callers of addEvent are not blocked while p.a
        // processes the snapshot.
        while(!pending.isEmpty()){
            p.a(pending.poll());
        }

        while(!overflow.isEmpty()){
            av event = overflow.poll();
            bd tmp = null;

            // An overflow event that is none of bd, ax or Event leaves tmp null, and that null is
            // what gets passed to p.a.
            if(event instanceof bd){
                tmp = (bd) event;
            }else if(event instanceof ax){
                ax ax=(ax) event;
                tmp = new bd(ax.i() + ax.j(),"16",1);
            }else if(event instanceof Event){
                Event ev=(Event) event;
                tmp = new bd(ev.j(),"16",1);
            }

            p.a(tmp);
        }
    }
}
