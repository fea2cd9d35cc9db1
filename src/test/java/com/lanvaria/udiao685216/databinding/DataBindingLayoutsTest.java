/*
 * Checks generated data-binding classes against their layouts under Robolectric with a plain
 * Application. The wave layout is inflated through DataBindingUtil, which must choose
 * WaveViewBinding and fill its fields from the layout's views. The title bar and coupon tests
 * build the Impl bindings directly on an inflated root, set a click handler, run
 * executePendingBindings so listeners are attached, then click views and record the ids that
 * reached the handler. Setting the handler back to null and binding again takes the listeners off.
 */
package com.lanvaria.udiao685216.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanvaria.udiao685216.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.IncludeCouponBinding;
import unnamed.IncludeMarketTitlebarBinding;
import unnamed.WaveViewBinding;

/**
 * The data-binding layouts inflate into their bindings: the views land in the binding's fields, and
 * a bound click handler reaches the views and is taken off them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    /**
     * One inflater from the application context, shared by the tests of an instance.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void waveTextInflatesThroughDataBindingUtilIntoItsBinding() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Attached to parent, so the binding's root becomes the parent's only child.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, com.elreria.baselib.R.layout.layout_wave_text, parent, true);

        assertTrue(binding instanceof WaveViewBinding);
        WaveViewBinding wave = (WaveViewBinding) binding;
        assertSame(parent.getChildAt(0), wave.getRoot());
        assertSame(wave.getRoot().findViewById(R.id.tv), wave.tv);
        assertSame(wave.getRoot().findViewById(R.id.wv), wave.wv);
        assertNull(wave.getRoot().getTag());
    }

    @Test
    public void titleBarHandlerIsBoundToBackAndRightTextAndUnbound() {
        View root = inflater.inflate(R.layout.include_market_titlebar, null);
        // Built with a null binding component straight on the inflated root, bypassing
        // DataBindingUtil.
        IncludeMarketTitlebarBinding titleBar = new IncludeMarketTitlebarBindingImpl(null, root);
        List<Integer> clicked = new ArrayList<>();

        titleBar.setHandler(view -> clicked.add(view.getId()));
        // Setting the handler only schedules the binding; without executePendingBindings the
        // clicks would reach nothing.
        titleBar.executePendingBindings();
        titleBar.ivBack.performClick();
        titleBar.tvRight.performClick();
        titleBar.tvTitle.performClick();
        // Only the back and right views carry the handler; the title's click adds nothing.
        assertEquals(List.of(R.id.left, R.id.rights), clicked);
        assertSame(root.findViewById(R.id.mid), titleBar.tvTitle);

        titleBar.setHandler(null);
        titleBar.executePendingBindings();
        titleBar.ivBack.performClick();
        // Back no longer reaches the handler, so the list stays at the two earlier ids.
        assertEquals(2, clicked.size());
    }

    @Test
    public void couponPickerTabsAndConfirmCallTheClickHandler() {
        View root = inflater.inflate(R.layout.include_coupon, null);
        IncludeCouponBinding coupon = new IncludeCouponBindingImpl(null, root);
        List<Integer> clicked = new ArrayList<>();

        coupon.setClick(view -> clicked.add(view.getId()));
        coupon.executePendingBindings();
        coupon.firstOptionLayout.performClick();
        coupon.secondOptionLayout.performClick();
        coupon.thirdOptionLayout.performClick();
        coupon.actionText.performClick();

        // All four views reach the same handler, in the order they were clicked.
        assertEquals(List.of(R.id.cl_coupon, R.id.cl_carry, R.id.cl_temp, R.id.tv_confirm), clicked);
        assertSame(root.findViewById(R.id.rv_coupon), coupon.recyclerView);
        assertSame(root.findViewById(R.id.view_temp_ticket), coupon.indicatorTemp);
    }
}
