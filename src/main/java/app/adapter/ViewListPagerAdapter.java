/*
 * Serves a list of ready-made views as ViewPager pages. Each page's view is added to the container
 * when it is instantiated and removed when it is destroyed. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With a null or empty list there is nothing to remove. Otherwise the view at that
        // position is taken out of the container.
        if (null == views || views.isEmpty()) return;

        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null or empty list no page exists and null is returned, which matches getCount
        // being 0 in that case.
        if (null == views || views.isEmpty()) return null;

        View view = views.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return null == views ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view it added as the page
        // key.
        return view == object;
    }
}
