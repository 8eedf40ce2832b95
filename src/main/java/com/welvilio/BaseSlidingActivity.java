/*
 * Builds the reading screen: a content layout with a banner ad, a chapter list in a sliding menu
 * behind it, and a custom action bar with menu, settings and links buttons. The reader settings
 * (font size, line spacing, font type, background and flip effect) live in static fields. The
 * settings popup opens one dialog per setting; each dialog writes its field and then notifies
 * MainActivityHandler, mostly through reconfigPages. Picking a chapter row updates mCurrentChapter
 * and mIsPoem, calls the handler and closes the menu. onCreate must set both layouts before the
 * action bar and menu setup, because those look up views inside them.
 */
package com.welvilio;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.utils.AppUtils;
import com.welvilio.widget.AppProgressDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings fields are static, so their values are shared by every instance of this activity in
 * the same process rather than reset per activity.
 */
public abstract class BaseSlidingActivity extends SlidingFragmentActivity {

	/**
	 * Row index of the selected chapter; ChapterAdapter shows the indicator only on this row, and
	 * initSlidingMenu resets it to 0.
	 */
	static int mCurrentChapter = 0;

	/**
	 * The default of 22 lies inside the 15 to 30 range that the font dialog allows.
	 */
	public static int mfontSize = 22;
	/**
	 * Extra spacing passed as the add argument of setLineSpacing with a multiplier of 1; the
	 * dialog allows 1 to 20.
	 */
	public static int mLineSpacing = 3;
	/**
	 * All dialogs and chapter rows report their changes through this handler.
	 */
	MainActivityHandler mActivityHandler;
	public Dialog mPg;
	public static int mFontType = 1;
	/**
	 * Index of the chosen background tile, 0 to 4, in the same order setBg uses.
	 */
	public static int mBgColor = 4;
	public static int mFlipEffect = 1;
	public static int mPreviousFlipEffect = 1;
	/**
	 * True when the selected row's type field equals "poem", ignoring case; set on each row click.
	 */
	public static boolean mIsPoem = false;
	public static int mCurrentPageIndex = 0;

	Context mContext;
	ChapterAdapter mChapterAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// Both layouts are set first, because initActionBar and initSlidingMenu look up views
		// inside them.
		setContentView(R.layout.activity_main);
		setBehindContentView(R.layout.menu_layout);
		// The progress dialog is shown and dismissed on this thread within this method, around the
		// action bar and menu setup.
		Dialog pg = AppProgressDialog.show(mContext);
		// Set up the action bar with a custom view.
		initActionBar();

		// Set up the sliding menu.
		initSlidingMenu();
		pg.dismiss();

		// The ad view comes from activity_main and is loaded with a default request that has no
		// extra targeting.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void initActionBar() {
		// Action Bar
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setCustomView(R.layout.app_actionbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Set options for the ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Passing a single flag to setDisplayOptions replaces every display option, so after this
		// line only the custom view is enabled, whatever the three calls above set.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.app_btn_normal));
		setActionBarTitle();

		// Menu
		findViewById(R.id.btn_menu).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the menu if it is open, otherwise opens it.
						getSlidingMenu().toggle();
					}
				});

		// Settings button
		findViewById(R.id.btn_settings).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(final View btn_settings) {
						// A new popup is built on each tap and is not kept in a field.
						final PopupWindow optionPopupWindow = new PopupWindow(
								mContext);
						LayoutInflater layoutInflater = (LayoutInflater) mContext
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View optionView = layoutInflater.inflate(
								R.layout.option_menu, null);

						optionView
								.findViewById(R.id.layout_page_flip)
								.setOnClickListener(
										new OnClickListener() {

											@Override
											public void onClick(View v) {
												optionPopupWindow.dismiss();
												showPageFlipOptionsDialog();
											}
										});

						optionView.findViewById(R.id.layout_font_size)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										optionPopupWindow.dismiss();
										showFontSizeDialog();
									}
								});
						optionView.findViewById(R.id.layout_line_spacing)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										optionPopupWindow.dismiss();
										showLineSpacingdialog();
									}
								});
						optionView.findViewById(R.id.layout_font_type)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										optionPopupWindow.dismiss();
										showFontTypedialog();
									}
								});

						optionView.findViewById(R.id.layout_background)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										optionPopupWindow.dismiss();
										showBackgroundColorDialog();
									}
								});
						optionView.findViewById(R.id.layout_notes)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										optionPopupWindow.dismiss();
										Intent i = new Intent(mContext,
												NotesActivity.class);
										startActivity(i);
									}
								});

						optionPopupWindow.setContentView(optionView);
						optionPopupWindow
								.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
						optionPopupWindow
								.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
						optionPopupWindow.setFocusable(true);
						// A focusable PopupWindow needs a non-null background to close on an
						// outside touch or a back press; the empty BitmapDrawable provides one
						// without drawing anything.
						optionPopupWindow
								.setBackgroundDrawable(new BitmapDrawable());
						optionPopupWindow.setClippingEnabled(true);
						// Anchored below the settings button that was tapped.
						optionPopupWindow.showAsDropDown(btn_settings);
					}
				});

		// Ilovalarimiz ImageButton
		findViewById(R.id.btn_links).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(final View btn_links) {
						final PopupWindow linksPopupWindow = new PopupWindow(
								mContext);
						LayoutInflater layoutInflater = (LayoutInflater) mContext
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View linksView = layoutInflater.inflate(
								R.layout.right_slider, null);
						linksPopupWindow.setContentView(linksView);

						// Each link row opens a store page through openLink.
						linksView.findViewById(R.id.link1).setOnClickListener(
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										openLink("https://play.google.com/store/apps/details?id=example.uzbeksheriyati");
									}
								});
						linksView.findViewById(R.id.link2).setOnClickListener(
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										openLink("https://play.google.com/store/apps/details?id=com.muhammadyusufnew");
									}
								});
						linksView.findViewById(R.id.link3).setOnClickListener(
								new OnClickListener() {
								@Override
								public void onClick(View v) {
									openLink("https://play.google.com/store/apps/details?id=example.sevgisherlari2");
								}
							});

						// Sized from the screen size that AppUtils reports: 100 narrower and 50
						// shorter.
						linksPopupWindow.setWidth(AppUtils.getWidth(mContext) - 100);
						linksPopupWindow.setHeight(AppUtils.getHeight(mContext) - 50);
						linksPopupWindow.setFocusable(true);
						linksPopupWindow.setBackgroundDrawable(new BitmapDrawable());
						linksPopupWindow.setClippingEnabled(true);
						linksPopupWindow.setAnimationStyle(R.style.show_popup);
						linksPopupWindow.showAsDropDown(btn_links);
					}
				});
	}

	private void openLink(String url){
		// ACTION_VIEW lets the system choose an app that can show the URI, such as a browser or
		// the store app.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
		
	}
	public void showPageFlipOptionsDialog() {
		AlertDialog.Builder pageFlipDialogBuilder = new AlertDialog.Builder(
				mContext);
		pageFlipDialogBuilder
				.setTitle("Sahifalash effektini tanlash");

		// Getting the String array values from the arrays.xml
		final CharSequence[] pageFlipEffects = this.getResources()
				.getStringArray(R.array.transform_effects);
		// setItems closes the dialog on a pick and passes the row index, which is stored unchanged
		// in mFlipEffect. The order of transform_effects therefore decides each effect's number.
		pageFlipDialogBuilder.setItems(pageFlipEffects,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int pos) {
						mFlipEffect = pos;
						mActivityHandler.changeFlipEffect();
					}
				});
		pageFlipDialogBuilder.show();
	}

	public void showFontSizeDialog() {

		AlertDialog.Builder fontSizeDialogBuilder = new AlertDialog.Builder(
				mContext);
		fontSizeDialogBuilder
				.setTitle("Shrift hajmini o'zgartirish");
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View fontDialogView = inflater.inflate(R.layout.dialog_font_size,
				null);

		final NumberPicker fontNumberPicker = (NumberPicker) fontDialogView
				.findViewById(R.id.font_numberPicker);
		// The range becomes 15 to 30. With wrapping off, setValue clamps mfontSize into that
		// range.
		fontNumberPicker.setMaxValue(30);
		fontNumberPicker.setMinValue(15);
		fontNumberPicker.setWrapSelectorWheel(false);
		fontNumberPicker.setValue(mfontSize);
		// Blocking descendant focus stops the picker's text field from taking focus, so the value
		// changes by scrolling rather than typing.
		fontNumberPicker
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		fontNumberPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker,
                                              int oldVal, int size) {

						// Only the preview follows the wheel, sized in sp to the new value;
						// mfontSize stays unchanged until OK is pressed.
						TextView fontPreview = (TextView) fontDialogView
								.findViewById(R.id.label_font_preview);
						fontPreview.setTextSize(size);
					}
				});

		fontSizeDialogBuilder.setView(fontDialogView);
		fontSizeDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only OK stores the picked value and asks the handler to rebuild; Cancel
						// and the empty listener leave every setting as it was.
						mfontSize = fontNumberPicker.getValue();
						mActivityHandler.reconfigPages();
					}
				});
		fontSizeDialogBuilder.setNegativeButton("Bekor qilish",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		fontSizeDialogBuilder.show();
	}

	public void showLineSpacingdialog() {

		AlertDialog.Builder lineSpacingDialogBuilder = new AlertDialog.Builder(
				mContext);
		lineSpacingDialogBuilder
				.setTitle("Satrlar oralig'ini o'zgartirish");
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View lineSpacingDialogView = inflater.inflate(
				R.layout.dialog_line_spacing, null);

		// This layout reuses the same picker and preview IDs as the font-size dialog.
		final NumberPicker lineSpacingNumberPicker = (NumberPicker) lineSpacingDialogView
				.findViewById(R.id.font_numberPicker);

		TextView fontPreview = (TextView) lineSpacingDialogView
				.findViewById(R.id.label_font_preview);
		// The preview starts from the stored font size and spacing, so it matches the current
		// settings before any change is made.
		fontPreview.setTextSize(mfontSize);
		// The spacing value is added to each line, and a multiplier of 1 keeps the base line
		// height.
		fontPreview.setLineSpacing(mLineSpacing, 1);

		// The range is 1 to 20, and the stored mLineSpacing is clamped into it by setValue.
		lineSpacingNumberPicker.setMaxValue(20);
		lineSpacingNumberPicker.setMinValue(1);
		lineSpacingNumberPicker.setWrapSelectorWheel(false);
		lineSpacingNumberPicker.setValue(mLineSpacing);
		lineSpacingNumberPicker
				.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		lineSpacingNumberPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker,
                                              int oldVal, int spacing) {
						TextView fontPreview = (TextView) lineSpacingDialogView
								.findViewById(R.id.label_font_preview);
						fontPreview.setLineSpacing(spacing, 1);
					}
				});

		lineSpacingDialogBuilder.setView(lineSpacingDialogView);
		lineSpacingDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// As in the font dialog, the value is written only on OK, and the handler
						// call comes after it.
						mLineSpacing = lineSpacingNumberPicker.getValue();
						mActivityHandler.reconfigPages();
					}
				});
		lineSpacingDialogBuilder.setNegativeButton("Bekor qilish",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		lineSpacingDialogBuilder.show();

	}

	public void showFontTypedialog() {
		AlertDialog.Builder fontTypeDialogBuilder = new AlertDialog.Builder(
				mContext);
		fontTypeDialogBuilder
				.setTitle("Matn shriftini tanlash");

		// Getting the String array values from the arrays.xml
		final CharSequence[] fontTypes = this.getResources().getStringArray(
				R.array.font_type);
		// The picked row index becomes mFontType directly, so it follows the order of the
		// font_type array.
		fontTypeDialogBuilder.setItems(fontTypes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int pos) {
						mFontType = pos;
						mActivityHandler.reconfigPages();
					}
				});
		fontTypeDialogBuilder.show();
	}

	public void showBackgroundColorDialog() {
		AlertDialog.Builder bgColorDialogBuilder = new AlertDialog.Builder(
				mContext);
		bgColorDialogBuilder.setTitle("Orqa fonni tanlang!");

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View bgDialogView = inflater.inflate(
				R.layout.dialog_background_color, null);

		RelativeLayout layout_yellow = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_yellow);

		RelativeLayout layout_cyan = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_cyan);
		RelativeLayout layout_black = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_black);
		RelativeLayout layout_yellowish = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_whitish);
		RelativeLayout layout_white = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_white);

		// A tile tap highlights that tile and writes mBgColor right away. OK only triggers
		// reconfigPages, and Cancel does not restore the earlier value.
		layout_yellow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBg(bgDialogView, 0);
				mBgColor = 0;
			}
		});

		layout_cyan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBg(bgDialogView, 1);
				mBgColor = 1;

			}
		});

		layout_black.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBg(bgDialogView, 2);
				mBgColor = 2;
			}
		});

		layout_yellowish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setBg(bgDialogView, 3);
				mBgColor = 3;
			}
		});
		layout_white.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				setBg(bgDialogView, 4);
				mBgColor = 4;

			}
		});

		bgColorDialogBuilder.setView(bgDialogView);
		bgColorDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// mBgColor was already set by the last tile tap, so OK only needs to
						// re-render.
						mActivityHandler.reconfigPages();
					}
				});
		bgColorDialogBuilder.setNegativeButton("Bekor qilish",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		bgColorDialogBuilder.show();
	}

	/**
	 * Highlights the tile at index bg with bg_color_selected and paints the other four white.
	 * Indices 0 to 4 map to the yellow, cyan, black, whitish and white tiles. For bg = 2, only the
	 * black tile gets the selected color; a value outside 0 to 4 leaves all five white.
	 */
	protected void setBg(View bgDialogView, int bg) {

		RelativeLayout layout_yellow = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_yellow);

		RelativeLayout layout_cyan = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_cyan);
		RelativeLayout layout_black = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_black);
		RelativeLayout layout_yellowish = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_whitish);
		RelativeLayout layout_white = (RelativeLayout) bgDialogView
				.findViewById(R.id.layout_color_white);

		switch (bg) {
		case 0:

			layout_yellow.setBackgroundColor(getResources().getColor(
					R.color.bg_color_selected));
			break;
		default:
			layout_yellow.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		}
		switch (bg) {
		case 1:
			layout_cyan.setBackgroundColor(getResources().getColor(
					R.color.bg_color_selected));
			break;
		default:
			layout_cyan.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		}
		switch (bg) {
		case 2:
			layout_black.setBackgroundColor(getResources().getColor(
					R.color.bg_color_selected));
			break;
		default:
			layout_black.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		}
		switch (bg) {
		case 3:
			layout_yellowish.setBackgroundColor(getResources().getColor(
					R.color.bg_color_selected));
			break;
		default:
			layout_yellowish.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;

		}
		switch (bg) {
		case 4:
			layout_white.setBackgroundColor(getResources().getColor(
					R.color.bg_color_selected));
			break;
		default:
			layout_white.setBackgroundColor(getResources()
					.getColor(R.color.white));
			break;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setActionBarTitle() {
	}

	private void initSlidingMenu() {

		// When the menu is open, 50 dp of content stays visible, and a 5 dp shadow is drawn at the
		// menu's edge.
		getSlidingMenu().setBehindOffset(AppUtils.getDipValue(50, this));
		getSlidingMenu().setSlidingEnabled(true);
		getSlidingMenu().setShadowWidth(AppUtils.getDipValue(5, this));
		getSlidingMenu().setShadowDrawable(
				getResources().getDrawable(R.drawable.option_menu_divider));
		// The menu scrolls at a quarter of the content's speed while sliding, and its fade uses a
		// degree of 0.35.
		getSlidingMenu().setBehindScrollScale(0.25f);
		getSlidingMenu().setFadeEnabled(true);
		getSlidingMenu().setFadeDegree(0.35f);
		// With TOUCHMODE_MARGIN, a swipe opens the menu only when it starts near the screen edge.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// This is the custom view set in initActionBar, so this method has to run after it.
		final View actionBarView = getSupportActionBar().getCustomView();
		TextView titleTextView = ((TextView) actionBarView.findViewById(R.id.title));
		getSlidingMenu()
				.setOnOpenListener(new SlidingMenu.OnOpenListener() {
					@Override
					public void onOpen() {
						titleTextView.setText(getResources().getString(R.string.contents));
						actionBarView.findViewById(R.id.btn_settings).setVisibility(View.INVISIBLE);
                        actionBarView.findViewById(R.id.btn_links).setVisibility(View.INVISIBLE);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						lp.setMargins(-15, 0, 0, 0);
						actionBarView.findViewById(R.id.btn_menu).setLayoutParams(lp);
					}
				});

		getSlidingMenu().setOnCloseListener(
				new SlidingMenu.OnCloseListener() {
					@Override
					public void onClose() {
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						lp.setMargins(-2, 0, 0, 0);
						actionBarView.findViewById(R.id.btn_menu).setLayoutParams(lp);
						titleTextView.setText(getResources().getString(R.string.app_label));
						actionBarView.findViewById(R.id.btn_settings).setVisibility(View.VISIBLE);
                        actionBarView.findViewById(R.id.btn_links).setVisibility(View.VISIBLE);
					}
				});

		// Keeps the action bar out of the sliding content, so it stays in place while the content
		// slides.
		setSlidingActionBarEnabled(false);

		// Each entry: display name, type, html file
		ArrayList<String> chapterList = new ArrayList<String>();

		// ChapterAdapter splits each entry on commas, so a display name must not contain a comma.
		// A type field of "poem" is what sets mIsPoem.
		chapterList.add("Ahad Qayum haqida," + "chapter" + "," + "chapter1.html");
		chapterList.add("Ahad Qayum she'rlari" + "," + "poem" + "," + "poem1.html");
		mCurrentChapter = 0;

		mChapterAdapter = new ChapterAdapter(mContext, chapterList);
		ListView listView = (ListView) getSlidingMenu().findViewById(
				R.id.list_chapters);
		listView.setAdapter(mChapterAdapter);
	}

	/**
	 * Callbacks for pushing changes out: reconfigPages after a text, font, background or chapter
	 * change, setChapter with a row's type field, and changeFlipEffect after a flip-effect pick.
	 */
	public interface MainActivityHandler {

		public void reconfigPages();

		public void setChapter(String view);

		public void changeFlipEffect();

	}

	/**
	 * Resource 0 is passed to the superclass because getView inflates its own row layout.
	 */
	private class ChapterAdapter extends ArrayAdapter<String> {
		private LayoutInflater mInflater;

		public ChapterAdapter(Context context, List<String> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rowView = convertView;
			if (rowView == null) {
				// The pressed-state background is set only when a row is newly inflated; recycled
				// rows keep the one they already have.
				rowView = mInflater.inflate(R.layout.row_menu_item, null);
				Drawable pressedDrawable = AppUtils
						.getPressedStateDrawable(mContext);
				rowView.setBackgroundDrawable(pressedDrawable);
			}

			// details[0] is the display name and details[1] is the type. For "X,poem,poem1.html"
			// these are "X" and "poem".
			final String[] details = getItem(position).split(",");
			TextView chapterNameTv = ((TextView) rowView
					.findViewById(R.id.chapter_name));
			chapterNameTv.setText(details[0]);

			final View indicator = rowView.findViewById(R.id.indicator);

			// The listener is set again on each bind, so a recycled row reports its current
			// position rather than the one it was built for.
			rowView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					mCurrentChapter = position;
					// Redraws every row, so the check below moves the indicator to the newly
					// chosen row.
					mChapterAdapter.notifyDataSetChanged();

					if (details[1].equalsIgnoreCase("poem"))
						mIsPoem = true;
					else
						mIsPoem = false;
					// mCurrentChapter and mIsPoem are already updated when the two handler calls
					// run; the menu closes after them.
					mActivityHandler.reconfigPages();
					mActivityHandler.setChapter(details[1]);
					getSlidingMenu().toggle();
				}
			});

			if (position == mCurrentChapter) {
				indicator.setVisibility(View.VISIBLE);
			} else {
				indicator.setVisibility(View.INVISIBLE);
			}

			return rowView;
		}
	}
}
