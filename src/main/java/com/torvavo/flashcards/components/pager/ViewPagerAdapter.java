package com.torvavo.flashcards.components.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that keeps track of its instantiated pages.
 * Each getInstantiated..ByPosition/View lookup is a linear search over those pages.
 * {@link #reloadData()} bumps the data version so that pages of older versions get recreated.
 */
public abstract class ViewPagerAdapter<V extends View> extends PagerAdapter {

    private final List<PageInfo<V>> instantiatedPages = new ArrayList<>();

    private int version;
    private int currentPosition;

    public ViewPagerAdapter(){
        currentPosition = 0;
        version = 0;
    }

    /**
     * this method is invoked when we have a new {@code pageInfo} data
     * and ready to bind these data to a view contained in it
     */
    protected abstract void bindPageInfo(final PageInfo<V> pageInfo);

    /**
     * @param parent a parent of a new page view
     * @param position a position of a new page view
     */
    protected abstract V createPageView(final ViewGroup parent, int position);


    /**
     * Items handed back by the pager must be the PageInfo objects returned from instantiateItem.
     * Anything else fails the assertion.
     */
    protected PageInfo<V> convertPageInfo(final Object item){
        Assert.always(item instanceof PageInfo, "Unexpected page info: %s", item);
        return (PageInfo<V>) item;
    }

    protected List<PageInfo<V>> getInstantiatedPages(){ return instantiatedPages; }
    protected int getCurrentPosition(){ return currentPosition; }
    protected void setCurrentPosition(final int position) { currentPosition = position; }

    /**
     * Returns null when no page at that position is currently instantiated.
     */
    protected  PageInfo<V> getInstantiatedPageInfoByPosition(final int position){
        for (PageInfo<V> pageInfo : getInstantiatedPages()){
            if (pageInfo.getPosition() == position){
                return pageInfo;
            }
        }
        return null;
    }

    /**
     * Matches by reference identity, not equals.
     */
    protected PageInfo<V> getInstantiatedPageInfoByView(final V view){
        for (PageInfo<V> pageInfo : getInstantiatedPages()){
            if (pageInfo.getView() == view){
                return pageInfo;
            }
        }
        return null;
    }

    /**
     * Every existing page now carries an older version, so getItemPosition returns POSITION_NONE
     * for all of them. The pager then destroys and recreates them.
     */
    protected void reloadData(){
        version++;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object item) {
        final PageInfo<V> pageInfo = convertPageInfo(item);
        // Must mirror instantiateItem, so the lookups only ever see live pages.
        instantiatedPages.remove(pageInfo);
        container.removeView(pageInfo.getView());
    }

    @Override
    public PageInfo<V> instantiateItem(final ViewGroup container, final int position) {
        final PageInfo<V> pageInfo =
                new PageInfo<V>(position, createPageView(container, position), version);
        // The page is registered before binding, so bindPageInfo can already find it through the
        // lookup methods.
        instantiatedPages.add(pageInfo);
        bindPageInfo(pageInfo);
        container.addView(pageInfo.getView());
        return pageInfo;
    }

    @Override
    public int getItemPosition(Object item) {
        final PageInfo<V> pageInfo = convertPageInfo(item);
        // Pages of the current version keep their position, so a plain notifyDataSetChanged does
        // not recreate them.
        return pageInfo.getVersion() == version ? pageInfo.getPosition() : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object item) {
        return convertPageInfo(item).getView() == view;
    }

    @Override
    public void setPrimaryItem (ViewGroup container, int position, Object item){
        super.setPrimaryItem(container, position, item);
        // Records the position the pager reports as primary.
        setCurrentPosition(position);
    }

    public static class PageInfo<V extends View> {

        private final int mPosition;
        private final int version;
        private final V mView;

        PageInfo(final int aPosition, final V aView, final int version){
            mPosition = aPosition;
            this.version = version;
            mView = aView;
        }

        @Override
        public String toString() { return super.toString() + ":" + getPosition() + ":" + getView(); }

        public int getPosition() { return mPosition; }
        public int getVersion() { return version; }
        public V getView() { return mView; }

    }

}
