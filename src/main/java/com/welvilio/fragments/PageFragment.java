/*
 * Shows one page of text in a fragment, using the plain or the poem layout. newInstance puts the
 * message into the caller's Bundle and attaches it as the arguments. onCreateView copies the
 * display settings from that Bundle into static fields and renders the text as HTML. It then
 * styles the TextView through getTypeFace and setBackground, which read those statics. Because the
 * fields are static, they hold the settings of the page created most recently and are shared by
 * every instance.
 */
package com.welvilio.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.R;

@SuppressLint("NewApi")
public class PageFragment extends Fragment{
	
	public static int mLineSpacing;
	public static int mfontSize;
	public static int mFontType;
	public static int mBgColor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// getArguments must be non-null here; missing int keys read as 0, which picks the first
		// font and the first background.
		Bundle b=getArguments();
		mLineSpacing=b.getInt("lineSpacing");
		mfontSize=b.getInt("fontsize");
		mFontType=b.getInt("fontType");
		mBgColor=b.getInt("bgColor");
		final boolean isPoem=b.getBoolean("isPoem", false);
		boolean isLastPage=b.getBoolean("isLastPage", false);
		View v;
		if(!isPoem)
			v= inflater.inflate(R.layout.page_view_screen, container, false);
		else
			v= inflater.inflate(R.layout.poem_view, container, false);
		
		TextView pageTextView=(TextView)v.findViewById(R.id.page_view);
		pageTextView.setTextIsSelectable(true);
		String message=getArguments().getString("msg");
		// Html.fromHtml treats a newline as plain whitespace, so each double newline becomes two
		// breaks; "a\n\nb" shows a, a blank line, then b.
		message=message.replace("\n\n", "<br><br>").replace("/n/n", "/n");
	    pageTextView.setText(Html.fromHtml(message));
	    // mLineSpacing is extra spacing in pixels, and the multiplier of 1 keeps the normal line
	    // height.
	    pageTextView.setLineSpacing(mLineSpacing, 1);
	    // The single-argument setTextSize takes the size in scaled pixels (sp).
	    pageTextView.setTextSize(mfontSize);
	   
	    setBackground(pageTextView);
	   
	    
	    pageTextView.setTypeface(getTypeFace());
	    
	    if(isLastPage)
	    	pageTextView.setGravity(Gravity.TOP);
	    else
	    	pageTextView.setGravity(Gravity.CENTER_VERTICAL);
	    
	    return v;
	}
	/**
	 * Loads the font asset chosen by mFontType; any value other than 0, 1 or 2 returns null.
	 */
	private Typeface getTypeFace() {
		Typeface typeface=null;
		if(mFontType==0)
			typeface=Typeface.createFromAsset(getActivity().getAssets(), "fonts/dorid_sans.ttf");
		else if(mFontType==1)
			typeface=Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_regular.ttf");
		else if(mFontType==2)
			typeface=Typeface.createFromAsset(getActivity().getAssets(), "fonts/dactylographe.ttf");
		
		return typeface;
		
	}
	@SuppressWarnings("deprecation")
	private void setBackground(TextView textView) {
		// Values outside 0..4 leave the layout's own background and text color unchanged.
		if(mBgColor==0){
			textView.setBackgroundResource(R.drawable.gradient_bg1);
			textView.setTextColor(getResources().getColor(R.color.black));
		}else if(mBgColor==1){
			textView.setBackgroundResource(R.drawable.gradient_bg2);
			textView.setTextColor(getResources().getColor(R.color.black));
		}else if(mBgColor==2){
			textView.setBackgroundColor(getResources().getColor(R.color.black));
			textView.setTextColor(getResources().getColor(R.color.white));
		}else if(mBgColor==3){
			textView.setBackgroundColor(getResources().getColor(R.color.bg_color_yellowish));
			textView.setTextColor(getResources().getColor(R.color.black));
		}else if(mBgColor==4){
			textView.setBackgroundColor(getResources().getColor(R.color.white));
			textView.setTextColor(getResources().getColor(R.color.black));
		}
		
	}
	/**
	 * Writes the message under "msg" into the given Bundle, then attaches that same Bundle as the
	 * arguments read by onCreateView.
	 */
	public static PageFragment newInstance(final String message,Bundle b) {
		final PageFragment f=new PageFragment();
		
		b.putString("msg", message);
		f.setArguments(b);
		return f;
	}

}
