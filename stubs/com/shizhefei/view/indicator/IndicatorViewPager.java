// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): joins an Indicator to
// a ViewPager: one adapter gives both the tabs and the pages, a tapped tab turns the pager, a turned
// page selects its tab and is reported to the page change listener. The one-letter members are the
// names the callers use: a(adapter) = setAdapter, a() = getAdapter, a(int, boolean) = setCurrentItem,
// c(int) = setPageOffscreenLimit, a(e) = setOnIndicatorPageChangeListener, a(Indicator.b) =
// setOnIndicatorItemClickListener; c = IndicatorFragmentPagerAdapter, e = OnIndicatorPageChangeListener.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {
    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private e pageChangeListener;
    private int currentPage;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener((view, select, preSelect) -> viewPager.setCurrentItem(select, true));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int previous = currentPage;
                currentPage = position;
                indicatorView.setCurrentItem(position, true);
                if (pageChangeListener != null) {
                    pageChangeListener.a(previous, position);
                }
            }
        });
    }

    public void a(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        viewPager.setAdapter(adapter.getPagerAdapter());
        currentPage = viewPager.getCurrentItem();
        indicatorView.setCurrentItem(currentPage, false);
    }

    public IndicatorPagerAdapter a() {
        return adapter;
    }

    public void a(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public void c(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void a(e listener) {
        pageChangeListener = listener;
    }

    public void a(Indicator.b listener) {
        indicatorView.setOnIndicatorItemClickListener(listener);
    }

    /** OnIndicatorPageChangeListener: a page was turned from preItem to currentItem. */
    public interface e {
        void a(int preItem, int currentItem);
    }

    /** Gives the tabs and the pages; a() = notifyDataSetChanged (both). */
    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();

        void a();
    }

    /**
     * IndicatorFragmentPagerAdapter: a fragment per page. c() = count, a(int, View, ViewGroup) = the
     * tab view, c(int) = the page's fragment, a(Object) = getItemPosition.
     */
    public abstract static class c implements IndicatorPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter;

        @SuppressWarnings("deprecation")
        public c(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return c.this.c(position);
                }

                @Override
                public int getCount() {
                    return c.this.c();
                }

                @Override
                public int getItemPosition(Object object) {
                    return c.this.a(object);
                }
            };
            indicatorAdapter = new Indicator.IndicatorAdapter() {
                @Override
                public int getCount() {
                    return c.this.c();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return c.this.a(position, convertView, parent);
                }
            };
        }

        public abstract int c();

        public abstract View a(int position, View convertView, ViewGroup container);

        public abstract Fragment c(int position);

        public int a(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public void a() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }
    }

    /**
     * A view per page. c() = count, b(int, View, ViewGroup) = the tab view, a(int, View, ViewGroup) =
     * the page view, a(Object) = getItemPosition.
     */
    public abstract static class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return c();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = IndicatorViewPagerAdapter.this.a(position, null, container);
                ViewParent parent = page.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.a(object);
            }
        };
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return c();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return b(position, convertView, parent);
            }
        };

        public abstract int c();

        public abstract View b(int position, View convertView, ViewGroup container);

        public abstract View a(int position, View convertView, ViewGroup container);

        public int a(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public void a() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }
    }
}
