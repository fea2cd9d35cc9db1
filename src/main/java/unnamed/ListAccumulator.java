package unnamed;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.reflect.Lister;
import com.sun.xml.bind.v2.runtime.unmarshaller.Loader;
import com.sun.xml.bind.v2.runtime.unmarshaller.UnmarshallingContext;

import org.xml.sax.SAXException;

/**
 * Efficient collection of multiple items accumulated to form a collection property.
 */
public final class ListAccumulator<BeanT,PropT,ItemT,PackT> {

    /**
     * Current owner of the list property being unmarshalled.
     */
    public BeanT bean;

    /**
     * Accessor for the list property.
     */
    public PropertyAccessor<BeanT,PropT> propertyAccessor;

    /**
     * Accumulated list of items in {@link #lister} format.
     */
    public PackT pack;

    /**
     * Current {@link Lister}, which can be used to create a list of the specific property.
     */
    public Lister<BeanT,PropT,ItemT,PackT> lister;

    public final UnmarshallingContext context;

    /**
     * The accumulator is inactive until startPacking or addItem assigns bean; the context supplies
     * that bean.
     */
    public ListAccumulator(UnmarshallingContext context) {
        this.context = context;
    }

    private boolean isEmpty() {
        return bean == null && propertyAccessor == null && pack == null && lister == null;
    }

    /**
     * Configure accumulator state to accept e.g unmarshalled items
     *
     * @param acc Accessor
     * @param lister Lister
     * @throws org.xml.sax.SAXException
     */
    public void startPacking(PropertyAccessor<BeanT,PropT> acc, Lister<BeanT,PropT,ItemT,PackT> lister) throws SAXException {
        try {
            // If a pack is already open, the acc and lister passed here are ignored and the first
            // ones stay in use.
            if (!isActive()) {
                bean = (BeanT) context.l().f();
                propertyAccessor = acc;
                this.lister = lister;
                pack = lister.b(bean, acc);
            }
        } catch (AccessorException e) {
            Loader.a(e, true);
            this.lister = Lister.b();
            propertyAccessor = PropertyAccessor.f();
        }
    }

    /**
     * Adds an item and configure accumulator state to accept e.g unmarshalled items
     *
     * @param acc Accessor
     * @param lister Lister
     * @param item Item
     * @throws org.xml.sax.SAXException
     */
    public void addItem(PropertyAccessor<BeanT,PropT> acc, Lister<BeanT,PropT,ItemT,PackT> lister, ItemT item) throws SAXException {
        try {
            if (!isActive()) {
                bean = (BeanT) context.l().f();
                propertyAccessor = acc;
                this.lister = lister;
                pack = lister.b(bean, acc);
            }
            // The item is added through the lister passed to this call, so callers should pass the
            // one the pack was started with.
            lister.a(pack, item);
        } catch (AccessorException e) {
            Loader.a(e, true);
            this.lister = Lister.b();
            propertyAccessor = PropertyAccessor.f();
        }
    }

    /**
     * Does nothing when inactive. If lister.a throws, reset is skipped and the pack stays open.
     */
    public void endPacking() throws AccessorException {
        if (isActive()) {
            lister.a(pack, bean, propertyAccessor);
            reset();
        }
    }

    /**
     * Returns true if this accumulator is currently accepting items of unmarshalled items.
     */
    public boolean isActive() {
        // Only bean decides whether the accumulator is active; the other fields are not checked.
        return bean != null;
    }

    public void reset() {
        // When bean is null, the other fields are left as they are.
        if (bean == null)   return;

        bean = null;
        propertyAccessor = null;
        pack = null;
        lister = null;
    }


}
