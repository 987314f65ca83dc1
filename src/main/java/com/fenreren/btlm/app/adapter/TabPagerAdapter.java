package com.fenreren.btlm.app.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are framework Fragments that are detached, not removed, when they leave, and found again
 * by tag. saveState returns null, so no pager state is kept.
 */
public abstract class TabPagerAdapter extends PagerAdapter {
	private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    public TabPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * A single transaction collects every attach, add and detach until finishUpdate commits it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {//creacion del frame de cada uno de los fragments
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
 
        long itemId = getItemId(position);
 
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);//busca un Fragment por sus metadatos (tags)
        if (fragment != null) {
            mCurTransaction.attach(fragment);//volver a enganchar la vista del fragmento que detacho previamente
        } else {
            fragment = getItem(position);//contenido del fragment
            mCurTransaction.add(container.getId(), fragment,//caja(Layout) en donde se colocara el Fragment
                    makeFragmentName(container.getId(), itemId));//pone los metadatos al fragment
        }
        // New or reattached pages start with their menu and user-visible hint off. setPrimaryItem
        // turns them on only for the current page.
        if (fragment != mCurrentPrimaryItem) {//si el fragment no esta actualmente en uso
            fragment.setMenuVisibility(false);//you hidde the menu
            fragment.setUserVisibleHint(false);
        }
 
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the FragmentManager, so instantiateItem can find it by
        // tag and reattach it.
        mCurTransaction.detach((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != mCurrentPrimaryItem) {
        	if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss avoids an exception when committing after state is saved.
            // executePendingTransactions creates fragment views before isViewFromObject compares
            // them.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only once its fragment has created its view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a unique identifier for the item at the given position.
     *
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Container id 7 and item id 2 give "android:switcher:7:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
