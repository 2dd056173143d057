/*
 * Feeds a list of BaseFragment pages to a ViewPager through FragmentPagerAdapter. The page count
 * is the list size, and each page is the fragment at that index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    /**
     * The list is kept by reference, so the caller's later changes alter getCount. The pager only
     * picks this up after notifyDataSetChanged.
     */
    public List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
