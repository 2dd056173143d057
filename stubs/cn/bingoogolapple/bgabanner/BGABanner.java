// Stand-in for BGABanner (cn.bingoogolapple:bga-banner, not served by Maven Central): a ViewPager of
// image pages. u(enterId, skipId, delegate) is the app's name for setEnterSkipViewIdAndDelegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BGABanner extends FrameLayout {
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager pager;
    private int[] pages = new int[0];

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages.length; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(pages[position]);
                container.addView(image);
                return image;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }

    public void setData(int... resIds) {
        pages = resIds;
        pager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only click listeners are set here; unlike the library, this stub never shows the enter view
     * and hides the skip view on the last page, or does the reverse on earlier pages.
     */
    public void u(int enterResId, int skipResId, final GuideDelegate delegate) {
        if (delegate == null) return;
        for (int id : new int[]{enterResId, skipResId}) {
            View v = id == 0 ? null : getRootView().findViewById(id);
            if (v != null) v.setOnClickListener(view -> delegate.onClickEnterOrSkip());
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(listener);
    }
}
