package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lemon.dhruvilgems.R;

public class ContactUsFragment extends Fragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private final String[] LOCATIONS = {"Surat"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PollsTheme));
        View view = localInflater.inflate(R.layout.contactus_fragment, container, false);
        ButterKnife.bind(this, view);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return LOCATIONS[position];
            }

            @Override
            public int getCount() {
                return LOCATIONS.length;
            }

            @Override
            public Fragment getItem(int position) {
                return ContactLocationFragment.newInstance(LOCATIONS[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
