/*
 * Backs a ViewPager with a list of fragments fixed at construction, serving page i as fragment i,
 * with an optional title array.
 */
package com.gartero.chat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments; titles may be null (tabs set their own texts).
 */
public class ContactPagerAdapter extends FragmentPagerAdapter {

    private final CharSequence[] titles;
    private final List<? extends Fragment> fragments;

    public ContactPagerAdapter(FragmentManager fm, CharSequence[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so the pager has no positions to request.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is returned only when the array exists and covers the position; with 3 fragments
        // and 2 titles, page 2 gets null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
