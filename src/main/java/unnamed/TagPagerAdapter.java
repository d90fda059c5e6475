/*
 * Supplies the two tag pages: position 0 is hot and every other position is latest. Each page is a
 * TagVideoFragment that is created on first request and cached in a field. It gets the parent
 * fragment as its height provider and as setCondition2, plus a copy of the parent's arguments with
 * is_hot added. updateTagId writes the parent's current extra_id into the existing pages and
 * reloads them.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TagPagerAdapter extends FragmentPagerAdapter {

    final TagFragment tagFragment;

    public TagPagerAdapter(final TagFragment tagFragment, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tagFragment = tagFragment;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Position 0 is titled hot and any other position latest, matching getItem.
        return tagFragment.getResources().getString((position == 0 ? R.string.tab_hot_single : R.string.tab_latest_single));
    }

    @Override
    public int getCount() {
        // Fixed at two, so getItem's else branch only ever serves position 1.
        return 2;
    }

    @Override
    public Fragment getItem(final int position) {
        // The cached field returns the same instance on repeat calls, and it is what updateTagId
        // later reaches.
        if (position == 0) {
            // 最热
            if (hotFragment == null) {
                hotFragment = new TagVideoFragment();
                hotFragment.setHeightProvider(tagFragment);
                hotFragment.setCondition2(tagFragment);
                // The 2 is only an initial size. putAll copies every parent key, including
                // extra_id, and is_hot then marks the page kind.
                final Bundle bundle = new Bundle(2);
                bundle.putAll(tagFragment.getArguments());
                bundle.putBoolean("is_hot", true);
                hotFragment.setArguments(bundle);
                if (TagFragment.DEBUG) {
                    LogUtil.debug("TagFragment:play", "hottestFragment=" + hotFragment);
                }
            }
            return hotFragment;
        } else {
            // 最新
            if (latestFragment == null) {
                latestFragment = new TagVideoFragment();
                latestFragment.setHeightProvider(tagFragment);
                latestFragment.setCondition2(tagFragment);
                final Bundle bundle = new Bundle(2);
                bundle.putAll(tagFragment.getArguments());
                bundle.putBoolean("is_hot", false);
                latestFragment.setArguments(bundle);
                if (TagFragment.DEBUG) {
                    LogUtil.debug("TagFragment:play", "latestFragment=" + latestFragment);
                }
            }
            return latestFragment;
        }
    }

    /**
     * Each is null until getItem has built that page, and updateTagId skips null pages.
     */
    TagVideoFragment hotFragment;
    TagVideoFragment latestFragment;

    public void updateTagId() {
        // This reads the parent's arguments at call time, so it follows any id placed there before
        // resetUi.
        final long tagId = tagFragment.getArguments().getLong("extra_id");
        if (hotFragment != null) {
            // A fragment's arguments cannot be replaced once it is added, so the id is written
            // into the bundle the page already holds before it reloads.
            hotFragment.getArguments().putLong("extra_id", tagId);
            hotFragment.reload();
        }
        if (latestFragment != null) {
            latestFragment.getArguments().putLong("extra_id", tagId);
            latestFragment.reload();
        }
    }
}
