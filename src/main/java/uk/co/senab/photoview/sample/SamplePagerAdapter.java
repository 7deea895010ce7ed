/*
 * Builds one ImageView page per asset photo, starting at a given index. The constructor stores
 * that index in the owner and sizes the pager from the highest-numbered one###.dat asset. Each
 * page's bitmap is loaded through BitmapLoader, using the file name the owner gives for that
 * position.
 */
package uk.co.senab.photoview.sample;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvano.common.BitmapLoader;

import java.io.IOException;

/**
 * One page per asset photo, from one<index>.dat up to the last oneNNN.dat.
 */
class SamplePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ViewPagerActivity owner;
    private int count;

    SamplePagerAdapter(Context context, int index, ViewPagerActivity owner) {
        this.context = context;
        this.owner = owner;
        // The start index is kept in the owner's baseIndex, not in this adapter.
        owner.baseIndex = index;
        try {
            for (String name : context.getAssets().list("")) {
                if (name.matches("one\\d{3}\\.dat")) {
                    // Only the highest number counts: with index 9 and files up to one017.dat, the
                    // count is 17 - 9 + 1 = 9. Numbers below the index leave it at 0, and gaps in
                    // the numbering are not checked.
                    count = Math.max(count, Integer.parseInt(name.substring(3, 6)) - index + 1);
                }
            }
        } catch (IOException e) {
            // If listing the assets fails, the count stays 0.
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // A file that cannot be loaded gives a null bitmap and an empty page.
        page.setImageBitmap(BitmapLoader.load(context, owner.getPhotoFileName(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page ImageView itself is the key object that instantiateItem returns.
        return view == object;
    }
}
