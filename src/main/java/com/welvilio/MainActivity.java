/*
 * Reader screen that shows one text as a vertical scroll, as swipeable pages in a ViewPager, or as
 * page-curl bitmaps in a CurlView, picking the mode from the inherited mFlipEffect and mIsPoem
 * values. The size of the hidden mTextView is captured into mWidth and mHeight, and getPages hands
 * those to PageSplitter to cut the asset text into screen-sized pages. changeFlipEffect is the
 * switch point: it runs after startup, on rotation and from reconfigPages, and each mode hides the
 * views of the others. mCurrentPageIndex carries the reading position across modes and is read
 * back from the curl view when the previous mode was curl.
 */
package com.welvilio;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.welvilio.fragments.PageFragment;
import com.welvilio.utils.AppUtils;
import com.welvilio.utils.PageSplitter;
import com.welvilio.widget.AppProgressDialog;
import com.welvilio.widget.TextViewEx;

import fi.harism.curl.CurlPage;
import fi.harism.curl.CurlView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseSlidingActivity implements BaseSlidingActivity.MainActivityHandler {
	
	/**
	 * Holds the bitmap most recently built by PageProvider.loadBitmap; each call replaces it.
	 */
	Bitmap useThisBitmap=null;
	

	private TextView mTextView;
	
	private CurlView mCurlView;
	
	/** Holds the text for the scroll effect. **/
	private ScrollView mScrollView;
	
	private ViewPager mViewPager;
	private PageAdapter mAdapter;

	LinearLayout mLinearLayout;
	private int mWidth;
	
	private int mHeight;
	/**
	 * The callback returns false and handles nothing; the handler only posts the delayed start-up
	 * runnable on the main thread.
	 */
	Handler mHandler=new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg) 
			{
				return false;
			}
		});
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActivityHandler = this;
		mContext=this;
		// The progress dialog stays up until the delayed runnable below dismisses it.
		mPg = AppProgressDialog.show(mContext);
		
		initScreen();
		// Waiting 2000 ms gives layout a chance to run the listener on mTextView first, so mWidth
		// and mHeight are set before changeFlipEffect splits pages with them.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				changeFlipEffect();
				mPg.dismiss();

			}
		}, 2000);
		
	}

	private void initScreen() {
		
		mLinearLayout = (LinearLayout) findViewById(R.id.layout_contents);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		
		mScrollView=(ScrollView) findViewById(R.id.main_scroll);
		
		mCurlView=(CurlView) findViewById(R.id.curl);
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		
		mTextView=(TextView) findViewById(R.id.text_temp);
		// Each layout pass stores the view's size, e.g. left 0 and right 1080 give mWidth 1080;
		// PageSplitter and the curl pages use these values as the page area.
		mTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                mWidth = right - left;
                mHeight = bottom - top;
            }
        });
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// Resetting mTextView to fill its parent makes it lay out again at the new screen size,
		// which refreshes mWidth and mHeight through its listener.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mTextView.setLayoutParams(layoutParams);
		
		super.onConfigurationChanged(newConfig);
		
		// Landscape switches the text to the curl effect, as poems always slide. Portrait goes back
		// to the chosen effect.
		if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE && !mIsPoem) {
			initCurlEffect();
		} else {
			changeFlipEffect();
		}
	}
	
	
	/**
	 * Builds the pager: poems get one page per poem asset, other text gets pages from getPages;
	 * then the reading position is restored and a transformer is applied.
	 */
	@SuppressLint("NewApi")
	private void initSlideEffect() {
		
		String string="";
		
		try{
			InputStream inputStream;
			inputStream = getAssets().open("new_2.html");
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			string = new String(buffer);
		}catch (Exception ex){
		}
		
		// The pager stays hidden while its adapter is replaced and is shown again once the current
		// item is set.
		mViewPager.removeAllViews();
		
		mScrollView.setVisibility(View.GONE);
		mCurlView.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);
		
		
		List<CharSequence> pages=null;
		
		if (mIsPoem) {
			/*
			 * Showing poems, stopping at the first one that can't be read.
			 */
			
			String poem = null;
			List<CharSequence> poems=new ArrayList<CharSequence>();
			// Reads poem1.html up to poem44.html, so there are at most 44 pages; if poem5 cannot
			// be opened, only four are shown.
			for (int i = 1; i < 45; i++) {
				try{ 
					InputStream inputStream = getAssets().open("poem"+i+".html");
					int size = inputStream.available();
					byte[] buffer = new byte[size];
					inputStream.read(buffer);
					inputStream.close();
					poem = new String(buffer);
					poems.add(poem);
				}catch (Exception ex){
					ex.printStackTrace();
					break;
				}
			}
			
			mAdapter=new PageAdapter(getFragmentManager(), poems,true);
		} else {
			string=string.replace("<p>", "&\n");
			pages=getPages(string);
			mAdapter=new PageAdapter(getFragmentManager(), pages,false);
		}
				
		mViewPager.setAdapter(mAdapter);
		
		/*
		 * Every time user changes the page we change the value variable
		 * "mCurrentPageIndex" containing the page we're currently reading.
		 * 
		 * This is to know that if the user changes flip effect then it's easy for him
		 * to continue reading at the same page.
		 */
		if (mPreviousFlipEffect== 3) 
		{
			// Coming from the curl mode, the curl view's index is the latest reading position.
			mCurrentPageIndex = mCurlView.getCurrentIndex();
		}
		
		mViewPager.setCurrentItem(mCurrentPageIndex);
		// Recording the mode now lets the next switch know whether to read the index from the curl
		// view.
		mPreviousFlipEffect = mFlipEffect;
		mViewPager.setVisibility(View.VISIBLE);
		
		try {
			
			/*
			 * Pages use the transformer of the chosen flip effect,
			 * poems always use the stack transformer.
			 */
			
			if (!mIsPoem) {
				// mFlipEffect 1 maps to TRANSFORM_CLASSES index 0 (DefaultTransformer) and 2 to
				// index 1 (StackTransformer); a failed instantiation is only printed, leaving the
				// pager without that transformer.
				mViewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(mFlipEffect-1).clazz.newInstance());
			}
			else {
				mViewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(1).clazz.newInstance());
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Poem positions are not stored, so browsing poems leaves the saved text page
				// unchanged.
				if (!mIsPoem) {
					mCurrentPageIndex = position;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

	}
	
	/**
	 * Shows the whole text in one selectable TextViewEx inside the scroll view, then scrolls to an
	 * offset estimated from mCurrentPageIndex.
	 */
	private void initScrollEffect() {
		
		mScrollView.setVisibility(View.VISIBLE);
		mLinearLayout.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.GONE);
		mCurlView.setVisibility(View.GONE);

		String string="";
		
		// Clearing first keeps repeated calls from stacking several copies of the text.
		mLinearLayout.removeAllViews();
		if (!mIsPoem) {
			
			try{
				InputStream inputStream;
				inputStream = getAssets().open("ahadqayumhaqida.html");
				
				int size = inputStream.available();
				byte[] buffer = new byte[size];
				inputStream.read(buffer);
				inputStream.close();
				string = new String(buffer);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			try{
				InputStream inputStream;
				inputStream = getAssets().open("poem1.html");
				
				int size = inputStream.available();
				byte[] buffer = new byte[size];
				inputStream.read(buffer);
				inputStream.close();
				string = new String(buffer);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		TextViewEx tv=new TextViewEx(mContext);
		tv.setPadding(15, 15, 15, 15);
		tv.setLineSpacing(mLineSpacing, 1);
		
		tv.setText(Html.fromHtml(string));
		tv.setTextSize(mfontSize);
		tv.setTextIsSelectable(true);
		tv.setTypeface(getTypeFace());
		
		tv.setLayoutParams(layoutParams);
		setBackground(tv);
		
		getPages(string);
		

		// Posting defers the scroll until the scroll view has handled the view added below, so
		// there is content to scroll to.
		mScrollView.post(new Runnable() {
			
			@Override
			public void run() {
				
				if (mPreviousFlipEffect== 3) {
					
					/*
					 * Continue from the page reached in the curl effect.
					 */
					mCurrentPageIndex = mCurlView.getCurrentIndex();
				}
				
				mPreviousFlipEffect = mFlipEffect;
				// Each page counts as one screen height minus 250 pixels, e.g. page 4 on a
				// 1920-pixel screen scrolls to 4*1920 - 4*250 = 6680.
				mScrollView.scrollTo(0, (mCurrentPageIndex*(AppUtils.getHeight(mContext)))-(mCurrentPageIndex*250));
				
			}
		});
		
		mLinearLayout.addView(tv);
	}

	/**
	 * Builds the curl pages on a worker thread and shows the curl view from the UI thread only
	 * after its page provider is set.
	 */
	private void initCurlEffect() {
		
		mPg = AppProgressDialog.show(mContext);
		
		mViewPager.setVisibility(View.GONE);
		mTextView.setVisibility(View.VISIBLE);
		
		/*
		 * Always hiding at start
		 */
		mCurlView.setVisibility(View.INVISIBLE);
		mCurlView.setAllowLastPageCurl(false);

		new Thread(new Runnable() 
		{

			@Override
			public void run() {

				// getPages reads and splits the text asset itself, using the current mWidth and
				// mHeight.
				List<CharSequence> pages=getPages("");
				List<String> pageTexts=new ArrayList<String>();

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getHeight(mContext));
				for (int i = 0; i < pages.size(); i++)
				{
					TextViewEx pageTextView=new TextViewEx(mContext);
					pageTextView.setLayoutParams(layoutParams);
					pageTextView.setLineSpacing(mLineSpacing, 1);
					pageTextView.setTextSize(mfontSize);
					pageTextView.setTypeface(getTypeFace());
					pageTextView.setLayoutParams(layoutParams);
					setBackground(pageTextView);

					String pageContent = pages.get(i).toString();

					pageContent=pageContent.replace("\n", "<p>");

					pageTextView.setText(Html.fromHtml(pageContent));

					// The last page, which may be short, starts at the top; the fuller pages are
					// centered vertically.
					if (i==(pages.size()-1)) 
					{
						pageTextView.setGravity(Gravity.TOP);
					}
					else {
						pageTextView.setGravity(Gravity.CENTER_VERTICAL);
					}
					// Laying the view out at the measured size before building the cache lets it
					// render without being attached to a window.
					pageTextView.setDrawingCacheEnabled(true);
					pageTextView.layout(0, 0,mWidth, mHeight);
					pageTextView.buildDrawingCache();


					/*
					 * generating textView to bitmap
					 */
					if (pageTextView.getDrawingCache()!=null) 
					{
						Bitmap.createBitmap(pageTextView.getDrawingCache());
						// A page's text is kept only when its drawing cache exists, so pageTexts
						// can be shorter than pages.
						pageTexts.add(pageTextView.getText().toString());
					}

				}

				mCurlView.setPageProvider(new PageProvider(pageTexts));

				// View changes must run on the UI thread, so showing the curl view, restoring the
				// index and closing the dialog are posted there.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() 
					{
						mCurlView.setVisibility(View.VISIBLE);
						mCurlView.setCurrentIndex(mCurrentPageIndex);
						mPreviousFlipEffect= mFlipEffect;

						mPg.dismiss();
					}
				});
						
			}
		}).start();
	}
	
	
	/**
	 * Supplies the curl view with a page count and with bitmaps drawn from the stored page texts.
	 */
	private class PageProvider implements CurlView.PageProvider
	{
		
		private List<String> mPages;
		
		public PageProvider() 
		{
		}

		public PageProvider(List<String> pages) 
		{
			this.mPages=pages;
		}

		@Override
		public int getPageCount()
		{
			// With no page texts the view still reports five pages, each drawn by loadBitmap as a
			// blank bitmap.
			int noOfPages=5;
			
			if (mPages != null &&mPages.size()>0) 
			{
				noOfPages= mPages.size();
			}
			
			return  noOfPages;
		}

		/**
		 * Returns a width by height bitmap with the text of page index drawn from a fresh
		 * TextViewEx; when pages exist, index must be below mPages.size().
		 */
		private Bitmap loadBitmap(int width, int height, int index) {
			
			//generate bitmap
			Bitmap txtBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			
			useThisBitmap=Bitmap.createScaledBitmap(txtBitmap, txtBitmap.getWidth(), txtBitmap.getHeight(), true);
			
			String pageText =null;
			Canvas c=new Canvas(useThisBitmap);
			
			if (mPages != null &&mPages.size()>0 )
			{
				 pageText= mPages.get(index);
				 
				 
				 TextViewEx tv=new TextViewEx(getApplicationContext());
				 tv.setText(pageText);
				 // setBackground below replaces this grey for mBgColor 0 to 4, so it stays only
				 // for other values.
				 tv.setTextColor(0xffc0c0c0);
				 tv.setTextSize(mfontSize);
				 tv.setTypeface(getTypeFace());
				 setBackground(tv);
				 tv.setPadding(15, 15, 15, 15);
				 tv.setLineSpacing(mLineSpacing, 1);
				 // The text view is laid out at the full display size, not at the width and height
				 // of the bitmap.
				 tv.layout(0, 0,getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
				 tv.draw(c);
			}
			c.drawBitmap(useThisBitmap, 0, 0, null);
			
			return useThisBitmap;
		}


		@Override
		public void updatePage(CurlPage page, int width, int height, int index) 
		{
			
			if (index >= mCurrentPageIndex-2
					|| index <= mCurrentPageIndex+2||index==mCurrentPageIndex)
			{
				System.out.println("case portrait orientation...");
				/*
				 * Both sides of a curl page show the same text.
				 */
				Bitmap frontBitmap = loadBitmap(width, height,index);
				Bitmap backBitmap = loadBitmap(width, height,index);
				page.setTexture(frontBitmap, CurlPage.SIDE_FRONT);
				page.setTexture(backBitmap, CurlPage.SIDE_BACK);
			}
		}
	}
	
	/**
	 * Maps mFontType 0, 1 and 2 to font assets; any other value returns null.
	 */
	private Typeface getTypeFace() {
		Typeface typeface = null;
		if (mFontType == 0) {
			typeface = Typeface.createFromAsset(getAssets(),"fonts/dorid_sans.ttf");
		} else if (mFontType == 1) {
			typeface = Typeface.createFromAsset(getAssets(),"fonts/roboto_regular.ttf");
		} else if (mFontType == 2) {
			typeface = Typeface.createFromAsset(getAssets(),"fonts/dactylographe.ttf");
		}
		return typeface;
	}

	/**
	 * Sets a background and a matching text color for mBgColor 0 to 4, e.g. 2 gives white text on
	 * black; other values leave the view as it was.
	 */
	private void setBackground(TextViewEx textView) {
		if (mBgColor == 0) {
			textView.setBackgroundResource(R.drawable.gradient_bg1);
			textView.setTextColor(getResources().getColor(R.color.black));
		
		} else if (mBgColor == 1) {
			textView.setBackgroundResource(R.drawable.gradient_bg2);
			textView.setTextColor(getResources().getColor(R.color.black));
		}
		else if(mBgColor==2) {
			textView.setBackgroundColor(getResources().getColor(R.color.black));
			textView.setTextColor(getResources().getColor(R.color.white));
		} else if(mBgColor==3) {
			textView.setBackgroundColor(getResources().getColor(R.color.bg_color_yellowish));
			textView.setTextColor(getResources().getColor(R.color.black));
		} else if(mBgColor==4) {
			textView.setBackgroundColor(getResources().getColor(R.color.white));
			textView.setTextColor(getResources().getColor(R.color.black));
		} 
	}
	
	/**
	 * Reads ahadqayumhaqida.html, turns its line and paragraph breaks into newlines and lets
	 * PageSplitter cut it into pages of mWidth by mHeight with the current line spacing.
	 */
	private List<CharSequence> getPages(String text) 
	{
		List<CharSequence> pages=null ; 		
		
		try
		{
			String string="";
		
				InputStream inputStream;
				inputStream = getAssets().open("ahadqayumhaqida.html");
				
				int size = inputStream.available();
				byte[] buffer = new byte[size];
				inputStream.read(buffer);
				inputStream.close();
				string = new String(buffer);

				//Line breaks and paragraph ends become newlines for the splitter
				string=string.replace("<br>", "\n");
				string=string.replace("</p>", "\n");
					
				PageSplitter pageSplitter=new PageSplitter(mWidth, mHeight, mLineSpacing);
				Paint textPaint =new Paint();
				textPaint.setTypeface(getTypeFace());
				textPaint.setTextSize(mfontSize);
				// The font size is treated as density-independent and converted to pixels, e.g.
				// size 18 at density 2.0 gives 36 pixels; this replaces the size set just above.
				float textSizeInPixels =  getApplicationContext().getResources().getDisplayMetrics().density * mfontSize;
		        textPaint.setTextSize(textSizeInPixels);
		        pageSplitter.append(string, textPaint);
		        pages=pageSplitter.getPages();
			
			
		}catch (Exception ex) 
		{
			// On any Exception or Error the progress dialog is closed and null is returned.
			if (mPg.isShowing()) 
			{
				mPg.dismiss();
			}
		}
		catch (Error e) 
		{
			if (mPg.isShowing()) 
			{
				mPg.dismiss();
			}
		}
	
		return pages;
	}
	
	@Override
	public void setChapter(String chapterNo) {
	}

	@Override
	public void changeFlipEffect() {
		try {
			if (mIsPoem)
			{
				initSlideEffect();
			} 
			else {
				mTextView.setText("");
				
				if (mFlipEffect < 3) {
					mScrollView.setVisibility(View.VISIBLE);
					mCurlView.setVisibility(View.GONE);
					if (mFlipEffect == 0) 
					{
						initScrollEffect();
						
					} 
					else 
					{
						initSlideEffect();
				        // The slide mode hides the scroll text container that initScrollEffect
				        // fills.
				        mLinearLayout.setVisibility(View.GONE);
					}
				} else {
					if (mFlipEffect==3){

						if (mPreviousFlipEffect== 3) 
						{
							// Reading the curl view's index directly lets the rebuilt curl pages
							// reopen at the same page.
							mCurrentPageIndex = mCurlView.mCurrentIndex;
						}

						initCurlEffect();
					}
					// For any value of 3 or more the scroll view is hidden, though only 3 starts
					// the curl mode.
					mScrollView.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	@Override
	public void onPause() {
        super.onPause();
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
        super.onResume();
		mCurlView.onResume();
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
      
        // After the normal back handling, the reading position is logged and the whole process is
        // ended.
        Log.d("last open page number =", mCurrentPageIndex+"");
        
        android.os.Process.killProcess(android.os.Process.myPid());
        
    } 
	
	/**
	 * Order matters: slide effect n uses entry n-1, and poems use entry 1.
	 */
	private static final ArrayList<TransformerItem> TRANSFORM_CLASSES;

	static {
	    TRANSFORM_CLASSES = new ArrayList<TransformerItem>();
	    TRANSFORM_CLASSES.add(new TransformerItem(DefaultTransformer.class));
	    TRANSFORM_CLASSES.add(new TransformerItem(StackTransformer.class));
	}

	/**
	 * Pairs a transformer class with its simple class name, which toString returns.
	 */
	private static final class TransformerItem {

	    final Class<? extends ViewPager.PageTransformer> clazz;
	    final String title;

	    public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
	        this.clazz = clazz;
	        title = clazz.getSimpleName();
	    }

	    @Override
	    public String toString() {
	        return title;
	    }        
	}
	
	/**
	 * Builds one PageFragment per page and hands it the current text settings in a Bundle.
	 */
	private static final class PageAdapter extends FragmentStatePagerAdapter {
		
		List<CharSequence> mPages;
		
		/*
		 * Whether the pages are poems.
		 */
		boolean isPoem;
		
		public PageAdapter(FragmentManager fm,List<CharSequence> pages,boolean isPoem) {
			super(fm);
			this.mPages = pages;
			this.isPoem=isPoem;
		}

		@Override
		public Fragment getItem(int position) {
			
			Bundle bundle = new Bundle();
	        bundle.putInt("lineSpacing", mLineSpacing);
	        bundle.putInt("fontsize", mfontSize);
	        bundle.putInt("fontType", mFontType);
	        bundle.putInt("bgColor", mBgColor);
	        bundle.putBoolean("isPoem", isPoem);
	         
	        // Only the final position is flagged, e.g. with 10 pages only position 9 gets
	        // isLastPage.
	        if (position==mPages.size()-1) {
	        	bundle.putBoolean("isLastPage", true);
	        }
	       
	        PageFragment pageFragment = PageFragment.newInstance(mPages.get(position).toString(),bundle);
	        pageFragment.setArguments(bundle);
	        return pageFragment;
		}

		@Override
		public int getCount() {
			return mPages.size();
		}
	}
	
	/**
	 * A view wider than tall, as in landscape, shows two pages side by side; otherwise it shows
	 * one.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {

		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
			}
		}

	}

    @Override
    public void reconfigPages() {
    	// Rebuilding through changeFlipEffect applies the current font, spacing and color settings
    	// to the pages.
    	changeFlipEffect();
    }
    
    @Override
    public void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	/*
    	 * invoking garbage collector
    	 */
    	System.gc();
    }
}
