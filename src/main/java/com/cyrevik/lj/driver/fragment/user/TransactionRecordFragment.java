/*
 * Shows transaction records as three swipeable pages (all, earnings, withdrawals), each a
 * TransactionRecordDataFragment built with its page index. initViews binds a RadioGroup of tabs, a
 * ViewPager and an UnderlinePageIndicator together. Checking a radio button moves the indicator to
 * the matching index, which selects that page. The fragment also always shows the toolbar, takes
 * its header title from a string resource and swallows the menu key.
 */
package com.cyrevik.lj.driver.fragment.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.lg.common.libary.log.Log;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

/**
 * @desc 交易记录
 * 
 */
public class TransactionRecordFragment extends LJBaseFragment implements RadioGroup.OnCheckedChangeListener {
	public RadioGroup mTabs;
	public RadioButton mRboALL,mRboEarning,mRboWithdraw;
    public ViewPager mViewPager;
    public UnderlinePageIndicator mIndicator;
    
    /**
     * Page indices shared by the adapter and onCheckedChanged; SUBTAB_COUNT must equal the number
     * of cases getItem handles.
     */
    public static final int SUBTAB_ALL = 0;
    public static final int SUBTAB_EARNING = 1;
    public static final int SUBTAB_WITHDRAW = 2;
    public static final int SUBTAB_COUNT = 3;


	@Override
	protected int getContainerView() {

		return R.layout.lg_lj_fragment_transacition_record;
	}
	@Override
	protected void initViews(View container) {
		
        mTabs = (RadioGroup) container.findViewById(R.id.tab);  	 
        mViewPager = (ViewPager) container.findViewById(R.id.viewpager);
		mIndicator = (UnderlinePageIndicator) container.findViewById(R.id.indicator);
		 
		mRboALL= (RadioButton) container.findViewById(R.id.rboALL);
		mRboEarning= (RadioButton) container.findViewById(R.id.rboEarning);
		mRboWithdraw= (RadioButton) container.findViewById(R.id.rboWithdraw);
	
        final FragmentAdapter fragAdapter = new FragmentAdapter(getFragmentManager());
		
        mViewPager.setAdapter(fragAdapter); 
        // With three pages and a limit of three on each side, every page stays in memory once
        // created, so switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(SUBTAB_COUNT);
        mIndicator.setViewPager(mViewPager,mTabs,false);
        
        // The listener is attached last, after the pager and indicator fields are assigned, so a
        // check change reaches both.
        mTabs.setOnCheckedChangeListener(this);
	}
	/**
	 * toolbar 是否显示，子fragment 重写
	 * 
	 * @return
	 */
	@Override
	public boolean isShowToolBar() {
		return true;
	}

	 public class FragmentAdapter extends FragmentPagerAdapter {

         public FragmentAdapter(FragmentManager fm) {
             super(fm);
         }

         @Override
         public Fragment getItem(int position) {
             Log.d("Common", "FragmentAdapter getItem:" + position);
             switch (position) {
             case SUBTAB_ALL:
                 return new TransactionRecordDataFragment(SUBTAB_ALL);
             case SUBTAB_EARNING:
                 return new TransactionRecordDataFragment(SUBTAB_EARNING);
             case SUBTAB_WITHDRAW:
                 return new TransactionRecordDataFragment(SUBTAB_WITHDRAW);
             default:
             	return null;
             }
         }

         @Override
         public int getCount() {
             return SUBTAB_COUNT;
         }
     }
	 
	   @Override 
	    public void onCheckedChanged(RadioGroup group, int checkedId) {
	        // Ignores check changes that arrive before initViews has assigned the pager and
	        // indicator.
	        if (null == mViewPager || null == mIndicator) {
	            return;
	        }
	        // Maps the checked button id to a page index; an id matching none of the three buttons
	        // leaves the current page as it is.
	        if (checkedId == mRboALL.getId()) {
	            mIndicator.setCurrentItem(SUBTAB_ALL);
	        } else if (checkedId == mRboEarning.getId()) {
	             mIndicator.setCurrentItem(SUBTAB_EARNING);
	        } else if (checkedId == mRboWithdraw.getId()) {
	        	 mIndicator.setCurrentItem(SUBTAB_WITHDRAW);
	        } 
	    }

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_myaccount_transrecord);
	}
	// 忽略菜单按钮点击效果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Returning true consumes the menu key so it never reaches the base handler; every other
		// key goes to super.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		else {
			return  super.onKeyDown(keyCode, keyEvent);
		}
	}

}
