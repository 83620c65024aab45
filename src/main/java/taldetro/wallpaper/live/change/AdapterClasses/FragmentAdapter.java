/*
 * Supplies a ViewPager with pages from a fixed list. Every page must be added with addFragments
 * before the adapter is handed to the pager, because the pager then calls getCount and getItem by
 * position and reads nothing else.
 */
package taldetro.wallpaper.live.change.AdapterClasses;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the wallpaper pages, one Fragment per page in the order they were added.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance that was added at this position, so the same fragment object comes
        // back each time this is called.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
