/*
 * Supplies a pager with exactly one page that shows a message, a counter, and an image picked by
 * isComplete: a "done" image when true, a "scanning" image otherwise. All values are fixed at
 * construction, so showing new ones needs a new adapter.
 */
package com.renvorio.android.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.PageChildFrameBinding;

public class ChildPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;

    private String msg;
    private String counter;

    /**
     * The constructor always overwrites this default; a null Boolean passed in would fail when
     * unboxed in instantiateItem.
     */
    private Boolean isComplete = false;

    public ChildPagerAdapter(Context mContext, String message, String count, Boolean isComplete) {
        this.mContext = mContext;
        msg = message;
        counter = count;
        this.isComplete = isComplete;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PageChildFrameBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.page_child_frame, container, false);


        binding.childRlLabel.setText( msg );
        binding.childRlCount.setText( counter );
        
        if (isComplete) {
            binding.imageBg.setImageResource(R.drawable.ic_child_done);
        } else {
            binding.imageBg.setImageResource(R.drawable.ic_child_scanning);
        }

        // The root is added to the container and returned as the page key, which lets
        // isViewFromObject match by identity and destroyItem remove it.
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always a single page.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
