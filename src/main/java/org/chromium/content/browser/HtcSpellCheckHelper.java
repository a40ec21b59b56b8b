/*
 * Runs the platform spell checker on one word for a ContentViewCore and, when the word looks like
 * a typo, tints it and shows a popup list of corrections. doSpellCheck compares the text-services
 * locale and enabled state with the current session and rebuilds it if needed. It then stores a
 * SpellCheckItem under a cookie in mPendingMap and asks for sentence suggestions. The listener
 * finds the item by cookie, marks the misspelling and, for UI requests, fills mSuggestions, tints
 * the selection and opens SuggestionWindow near the stored point. Internal framework resources and
 * hidden methods are reached by reflection, each lookup falling back to a default value when it
 * fails.
 */
package org.chromium.content.browser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SpellCheckerSubtype;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class HtcSpellCheckHelper
{
  /**
   * Passed as the sequence number of every TextInfo; results are matched by cookie only, so this
   * value is never read back here.
   */
  private final static int MAGIC_SEQ = 116202;

  private ContentViewCore mContentViewCore = null;
  private TextServicesManager mTextServicesManager = null;
  private SpellCheckerSession mSpellCheckerSession = null;
  private HtcSpellCheckerSessionListener mSpellCheckerSessionListener = null;
  private Locale mCurrentLocale = null;
  private SuggestionWindow mSuggestionWindow = null;
  private Display mDisplay = null;
  /**
   * Requests waiting for a result, keyed by cookie: doSpellCheck adds entries and the listener
   * removes one when it handles the last SuggestionsInfo of a sentence result.
   */
  private HashMap<Integer, SpellCheckItem> mPendingMap = new HashMap<Integer, SpellCheckItem>();
  /**
   * Request whose popup is showing; the add-to-dictionary action reads its word, so it must be set
   * before the popup opens.
   */
  private SpellCheckItem mPendingItem = null;
  /**
   * Reused list, refilled from the latest typo result and handed to the popup.
   */
  private ArrayList<String> mSuggestions = new ArrayList<String>();
  
  /**
   * Popup anchor in the container view's scrolled content coordinates;
   * updateSuggestionWindowPosition shifts a copy, so this rect stays in content coordinates.
   */
  private Rect mSelectionRect = new Rect();
  private boolean mMispellingHighlighted = false;
  /**
   * Highlight colour cache: the flag turns true after the theme is read once, and until then the
   * colour stays at its opaque red default.
   */
  private boolean mMispellingHighlightColorReady = false;
  private int mMispellingHighlightColor = 0xFFFF0000;

  /**
   * One pending request: the word, whether a popup may follow, and the point to anchor it at.
   */
  private class SpellCheckItem
  {
    String mWord = "";
    boolean mShowUI = false;
    float mShowAtX = 0;
    float mShowAtY = 0;
    public SpellCheckItem(String word, boolean showUI, float showAtX, float showAtY)
    {
      mWord = word;
      mShowUI = showUI;
      mShowAtX = showAtX;
      mShowAtY = showAtY;
    }
  };

  /**
   * Only sentence results are handled; the per-word callback is left empty because doSpellCheck
   * only ever asks for sentence suggestions.
   */
  private class HtcSpellCheckerSessionListener implements SpellCheckerSession.SpellCheckerSessionListener
  { 
    @Override
    public void onGetSuggestions(SuggestionsInfo[] results){}

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) 
    {
      for (SentenceSuggestionsInfo sentenceSuggestionsInfo : results) 
      {
        // A sentence result can hold several SuggestionsInfo entries, all carrying the cookie of
        // the one request.
        int length = sentenceSuggestionsInfo.getSuggestionsCount();
        for (int j = 0; j < length; ++j) 
        {
          final SuggestionsInfo suggestionsInfo = sentenceSuggestionsInfo.getSuggestionsInfoAt(j);
          final int suggestionsAttributes = suggestionsInfo.getSuggestionsAttributes();
          // A word counts as misspelled when the typo attribute bit is set in the result flags.
          final boolean hasMisspelledWord =
                  (suggestionsAttributes & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) > 0;
          final int cookie = suggestionsInfo.getCookie();

          // The item is removed only at the last entry so earlier entries of the same result still
          // find it; a cookie with no item, for example one already handled, is skipped.
          SpellCheckItem item = (j == length - 1) ? mPendingMap.remove(cookie) : mPendingMap.get(cookie);              
          if (item != null)
          {
            // The mark is set for every entry that finds its item, so the last entry's verdict is
            // the one left in place.
            mContentViewCore.markMisspelling(hasMisspelledWord);
            if (item.mShowUI && hasMisspelledWord)
            {
              // Suggestions are copied only for UI requests that found a typo; otherwise
              // mSuggestions and mPendingItem keep their earlier values.
              mPendingItem = item;
              mSuggestions.clear();
              int countSuggestions = suggestionsInfo.getSuggestionsCount();
              for(int k = 0; k < countSuggestions; ++k)
                mSuggestions.add(suggestionsInfo.getSuggestionAt(k));

              // Change the selection BG color + change the BG color alpha to 0.4f for misspelled word hightlight.
              mMispellingHighlighted = true;
              // Example: with the default opaque red (alpha 255) this sets RGB 255,0,0 and alpha
              // (int)(255 * 0.4) = 102.
              mContentViewCore.setSelectionBackgroundColor(Color.red(getMispellingHighlightColor()), 
                                                           Color.green(getMispellingHighlightColor()), 
                                                           Color.blue(getMispellingHighlightColor()), 
                                                           (int)(Color.alpha(getMispellingHighlightColor()) * 0.4f));
              // The word around the cursor is selected so the tinted selection colour appears over
              // the misspelled word.
              mContentViewCore.selectWordAroundCursor();
              // Both coordinates must be above zero; a zero coordinate keeps the highlight but
              // opens no popup.
              if (item.mShowAtX > 0 && item.mShowAtY > 0)
              {
                  // Anchor a small rectangle ending at the requested point.
                  mSelectionRect.left = (int)(item.mShowAtX - 2);
                  mSelectionRect.top = (int)(item.mShowAtY - 1);
                  mSelectionRect.right = (int)(item.mShowAtX);
                  mSelectionRect.bottom = (int)(item.mShowAtY);
                  showSuggestionWindow(mSuggestions);
              }
            }
          }
        }
      }
    }
  };

  /**
   * The container view's context supplies the display and the text services manager, and the first
   * session is opened for the current spell-checker locale.
   */
  public HtcSpellCheckHelper(ContentViewCore contentViewCore) 
  {
    mContentViewCore = contentViewCore;
    mDisplay = ((WindowManager)mContentViewCore.getContainerView().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

    mSpellCheckerSessionListener = new HtcSpellCheckerSessionListener();                

    mTextServicesManager = (TextServicesManager)mContentViewCore.getContainerView().getContext().getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);                
    setLocale(getTextServicesLocale());
  }
  
  /**
   * A session that exists but reports itself disconnected counts as inactive, the same as no
   * session.
   */
  private boolean isSessionActive() 
  {
    return mSpellCheckerSession != null && !mSpellCheckerSession.isSessionDisconnected();
  }
  
  /**
   * Uses the locale of the current spell-checker subtype; when reflection fails or no subtype
   * exists it falls back to the container context's configuration locale.
   */
  private Locale getTextServicesLocale() 
  {
    final SpellCheckerSubtype subtype = getSpellCheckerSubtype(mTextServicesManager);            
    return (subtype != null)
      ? new Locale(subtype.getLocale())
      : mContentViewCore.getContainerView().getContext().getResources().getConfiguration().locale;         
  }
  
  /**
   * Every call rebuilds the session, even when the locale is unchanged.
   */
  private void setLocale(Locale locale) 
  {       
    mCurrentLocale = locale;    
    resetSession();
  }

  /**
   * The old session is always closed first; a new one opens only when the checker is enabled, a
   * locale is known and a subtype exists, otherwise the field is cleared so isSessionActive
   * returns false.
   */
  private void resetSession() 
  {              
    closeSession();                    
    if (isSpellCheckerEnabled(mTextServicesManager) && mCurrentLocale != null &&
        getSpellCheckerSubtype(mTextServicesManager) != null) 
    {
      // No extra bundle is passed, and false makes the session use mCurrentLocale instead of the
      // spell-checker settings language.
      mSpellCheckerSession = mTextServicesManager.newSpellCheckerSession(null, mCurrentLocale,
                                                                         mSpellCheckerSessionListener, false);
    } 
    else 
    {
      mSpellCheckerSession = null;
    }      
  }

  /**
   * Closes the session but keeps the reference; isSessionActive relies on the disconnected state
   * rather than on null.
   */
  public void closeSession() 
  {
    if (mSpellCheckerSession != null) 
    {
      mSpellCheckerSession.close();                                                 
    }
  }

  /**
   * The check is asynchronous: this only sends the request, and the highlight and popup come later
   * from the listener. showAtX and showAtY are in the container view's scrolled content
   * coordinates.
   */
  public void doSpellCheck(final String word, final boolean showUI, float showAtX, float showAtY) 
  {               
    // Only reset the session when the locale or the spell checker state has changed.
    Locale textservicesLocale = getTextServicesLocale();
    boolean isSessionActive = isSessionActive();
    // With an unchanged locale the session is rebuilt only when its state disagrees with the
    // enabled flag, for example an active session after the checker was turned off. A changed or
    // null locale always rebuilds, and a null locale leaves no session.
    if(textservicesLocale != null && mCurrentLocale != null && mCurrentLocale.equals(textservicesLocale))
    {
      boolean spellCheckerActivated = isSpellCheckerEnabled(mTextServicesManager);
      if (isSessionActive != spellCheckerActivated)
        resetSession();
    }
    else
    {
      setLocale(textservicesLocale);
    }
    
    // Re-checked because the block above may have opened or closed the session; with no session
    // the request is dropped without an entry in mPendingMap.
    if(isSessionActive())
    {
      // The millisecond clock, cut to an int, serves only as the key that ties the result back to
      // this request.
      int cookie = (int)System.currentTimeMillis();
      SpellCheckItem item = new SpellCheckItem(word, showUI, showAtX, showAtY);
      mPendingMap.put(new Integer(cookie), item);
      
      final TextInfo[] textInfos = new TextInfo[] {new TextInfo(word, cookie, MAGIC_SEQ) };    
      // Up to five suggestions are requested for the word.
      mSpellCheckerSession.getSentenceSuggestions(textInfos, 5 /* number of suggestions */); 
    }
  }

  /**
   * Converts the anchor to window coordinates and places the popup at its bottom-left, moving it
   * up and sideways when it would pass the bottom of the display.
   */
  void updateSuggestionWindowPosition()
  {           
    if (mSuggestionWindow != null)
    {
      final Rect selectionRect = new Rect(mSelectionRect);
        int[] tmp = new int[2];
        mContentViewCore.getContainerView().getLocationInWindow(tmp);    
        // Offsetting by the view's place in the window and then subtracting its scroll turns
        // content coordinates into window coordinates.
        selectionRect.offset(tmp[0], tmp[1]);      
      selectionRect.offset(mContentViewCore.getContainerView().getScrollX() * -1,
                       mContentViewCore.getContainerView().getScrollY() * -1);      

            Point size = new Point();
      mDisplay.getSize(size);
      int popupWidth = mSuggestionWindow.getWidth();
       int popupHeight = mSuggestionWindow.getHeight();        
  
      //Check if popup window will exceed the bottom edge of screen
            if ((size.y - popupHeight) < (selectionRect.bottom)) 
            {
              selectionRect.bottom = size.y - popupHeight;
              if ((selectionRect.left - popupWidth) >= 0) 
                 selectionRect.left = selectionRect.left - popupWidth;    
              else if ((selectionRect.right + popupWidth) <= size.x) 
                selectionRect.left = selectionRect.right;
              else 
                selectionRect.left = Math.min(size.x - popupWidth, selectionRect.left);
            } 
            else 
            {
              // Example: display width 1080, popup width 400, anchor left 900 gives left =
              // min(680, 900) = 680, keeping the popup on screen.
              selectionRect.left = Math.min(size.x - popupWidth, selectionRect.left);
        }
      
      // The popup's top-left corner is placed at the adjusted left and bottom.
      mSuggestionWindow.updatePosition(selectionRect.left, selectionRect.bottom);        
      mSuggestionWindow.show();
    }
  }

  /**
   * The window is created once and reused; the rows must be set before updateDimension measures
   * them, and measuring must come before positioning, which reads the new width and measured
   * height.
   */
  void showSuggestionWindow(ArrayList<String> suggestions)
  {   
    if(mSuggestionWindow == null)
      mSuggestionWindow = new SuggestionWindow();

    mSuggestionWindow.updateSuggestions(suggestions);
    mSuggestionWindow.updateDimension();
    updateSuggestionWindowPosition();
  }

  /**
   * Popup listing the suggestions plus two action rows, handling row clicks and restoring the
   * selection when it closes.
   */
  class SuggestionWindow implements AdapterView.OnItemClickListener 
  {
    /**
     * The action indexes are negative so they never clash with suggestion positions 0 to 4.
     */
    private final static int MAX_NUMBER_SUGGESTIONS = 5;
    private final static int ADD_TO_DICTIONARY = -1;
    private final static int DELETE_TEXT = -2;    
      
    /**
     * Number of rows the adapter reports; updateSuggestions keeps it equal to mSuggestionList's
     * size.
     */
    int mNumberOfSuggestions;
    int mPositionX;
    int mPositionY;

  PopupWindow mPopupWindow;
    ArrayList<SuggestionItem> mSuggestionList;
  SuggestionAdapter mSuggestionsAdapter;    

  ViewGroup mContentView;
  
  // Flags to save the item been clicked
  boolean mContentDeletedOrReplaced = false;
  boolean mDeleteTextItemClick = false;

  public SuggestionWindow() 
  {
        // The popup doesn't need the input method, may extend past the screen because clipping is
        // off, and is focusable.
        mPopupWindow = new PopupWindow(mContentViewCore.getContainerView().getContext(), null,
                                       getPopupWindowDefStyle());        
    mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);    
    mPopupWindow.setClippingEnabled(false);    
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFEEEEEE));    
    // The window type is set through reflection; if that fails the popup keeps its default type.
    setWindowLayoutType(mPopupWindow, 1002);    
    mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setFocusable(true);                        
    mSuggestionList = new ArrayList<SuggestionItem>();
    
    ListView mainview = new ListView(mContentViewCore.getContainerView().getContext());
    mSuggestionsAdapter = new SuggestionAdapter();
    mainview.setAdapter(mSuggestionsAdapter);
    mainview.setOnItemClickListener(SuggestionWindow.this);
    mContentView = mainview;                        

    // Use the selector/divider of the HTC list view style
    TypedArray a = mContentViewCore.getContainerView().getContext().obtainStyledAttributes(getHtcListViewStyleId(),
            new int[] {android.R.attr.listSelector, android.R.attr.divider}); 
    if (a != null)
    {
      Drawable selector = a.getDrawable(0);
      if (selector != null)
        mainview.setSelector(selector);
      
      Drawable divider = a.getDrawable(1);
      if (divider != null)
        mainview.setDivider(divider);
      
      a.recycle();
    }                                                      

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
    mContentView.setLayoutParams(params);    
    mPopupWindow.setContentView(mContentView);
    // Runs on every close, including the dismiss at the end of onItemClick, so the chosen action
    // finishes only after the popup is gone.
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss() 
            {
              // Empty the selected word if "Delete text" options been selected.
              if(mDeleteTextItemClick)
              {
                mDeleteTextItemClick = false;
                // Deleting means replacing the word around the cursor with an empty string.
                mContentViewCore.replaceWordAroundCursor("");
              }

              // Change the selection BG color back when the spell check bubble is dismissed.
              mMispellingHighlighted = false;
              mContentViewCore.restoreSelectionBackgroundColor();
              
              // The earlier selection is restored only when the word was neither replaced nor
              // deleted.
              if(!mContentDeletedOrReplaced)
                mContentViewCore.restoreSelectionAfterSpellChecked();
              
              mContentDeletedOrReplaced = false;
            }
    });
  }      
  
  /**
   * Positions beyond the list are ignored; any valid click ends by dismissing the popup so the
   * dismiss listener does the follow-up work.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
  {
    // Adding check for the range validation here
    if (position < mSuggestionList.size())
    {
      SuggestionItem item = mSuggestionList.get(position);    
      switch (item.mSuggestionIndex)
      {
        // Deletion is deferred to the dismiss listener; here only the flags are set.
        case DELETE_TEXT:
          mContentDeletedOrReplaced = true;
          mDeleteTextItemClick = true;
          break;
          
        case ADD_TO_DICTIONARY:
        {
          // The pending word is broadcast in the "word" extra, and its misspelling mark is cleared
          // straight away.
          Intent intent = new Intent("com.android.settings.USER_DICTIONARY_INSERT");        
          intent.putExtra("word", mPendingItem.mWord);
          mContentViewCore.getContainerView().getContext().sendBroadcast(intent);

          // Clear the misspelling mark for the word just added to the dictionary.
          mContentViewCore.markMisspelling(false);
        }
          break;
          
        default:
          // A null or empty suggestion changes nothing, but the popup is still dismissed.
          if(item.mSuggestion != null && item.mSuggestion.length() > 0)
          {
            mContentDeletedOrReplaced = true;
            mContentViewCore.replaceWordAroundCursor(item.mSuggestion);            
          }
      }
      mPopupWindow.dismiss();
    }
  }
  
  /**
   * An open popup is moved in place, keeping its size (-1, -1); otherwise it is shown at the
   * stored point relative to the container view with no gravity.
   */
  public void show() 
  {
    if(mPopupWindow != null)
    {
      if(mPopupWindow.isShowing())
        mPopupWindow.update(mPositionX, mPositionY, -1, -1);
      else
        mPopupWindow.showAtLocation(mContentViewCore.getContainerView(), Gravity.NO_GRAVITY, mPositionX, mPositionY);     
    }
  }

  /**
   * Example: seven suggestions keep the first five, then the two action rows are added, giving 7
   * rows; no suggestions gives just the 2 action rows.
   */
  public void updateSuggestions(ArrayList<String> suggestionList)
  {
    mSuggestionList.clear();
    mNumberOfSuggestions = 0;
    
    for(int i = 0; i < suggestionList.size(); i++)
    {         
      String suggestion = suggestionList.get(i);
      mSuggestionList.add(new SuggestionItem(suggestion, i));
      mNumberOfSuggestions++;
      if(mNumberOfSuggestions == MAX_NUMBER_SUGGESTIONS)
        break;
    }            
    mSuggestionList.add(new SuggestionItem(mContentViewCore.getContainerView().getContext().getString(getAddToDictionaryStringId()), ADD_TO_DICTIONARY));
    // Add "Delete Text" options in the end
    mSuggestionList.add(new SuggestionItem(mContentViewCore.getContainerView().getContext().getString(getDeleteTextStringId()), DELETE_TEXT));
    mNumberOfSuggestions += 2;
    mSuggestionsAdapter.notifyDataSetChanged();
  }
  
  public void updatePosition(int x, int y) 
  {
    mPositionX = x;
    mPositionY = y;
  }
  
  /**
   * Adapter over mSuggestionList whose row count comes from mNumberOfSuggestions.
   */
  class SuggestionAdapter extends BaseAdapter 
  {
    private LayoutInflater mInflater;

    public SuggestionAdapter() 
    {
      mInflater = (LayoutInflater)mContentViewCore.getContainerView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() 
    {
      return mNumberOfSuggestions ;
    }

    @Override
    public Object getItem(int position) 
    {
      return mSuggestionList.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
      return position;
    }
    
    // Builds the suggestion rows from the internal suggestion item layout and HTC styles
        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) 
        {
        // A recycled row is reused as is; padding is read only from a newly inflated row so the
        // 1.4 scaling is applied once per view.
        TextView tv = (TextView)convertView;
            int leftpadding = 0;
            int rightpadding = 0;
            int toppadding = 0;
            int bottompadding = 0;
            boolean reset_padding = false;
            
      Resources.Theme theme = mContentViewCore.getContainerView().getContext().getTheme();
        TypedArray a = theme.obtainStyledAttributes(getTextViewAttributes());
        // A zero id means the theme has no suggestion row layout; the warning is logged and no new
        // row is inflated.
        int resource = a.getResourceId(getSuggestionItemLayoutId(), 0);         
        a.recycle();
        if (resource == 0) 
      {
        Log.w("KENLOG", "Can not find @com.android.internal:layoutId/text_edit_suggestion_item");
      }
        
        if ((tv == null) && (resource != 0)) {            
                    tv = (TextView)mInflater.inflate(mContentViewCore.getContainerView().getContext().getResources().getLayout(resource), parent, false);                  
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    leftpadding = tv.getPaddingLeft();
                    rightpadding = tv.getPaddingRight();
                    toppadding = tv.getPaddingTop();
                    bottompadding = tv.getPaddingBottom();
                    reset_padding = true;
                }        

      SuggestionItem item = mSuggestionList.get(position);
          
            tv.setText(item.mSuggestion);
            
            // Action rows get the bold style; suggestion rows get the regular style and their end
            // drawable cleared. Each style applies only if the lookup finds it.
            int attr = 0;
            if(item.mSuggestionIndex == ADD_TO_DICTIONARY)
            {
                attr = mContentViewCore.getContainerView().getContext().getResources().getIdentifier("@com.htc:style/list_primary_m_bold", "style", "com.htc");
                if (attr != 0) {
                    tv.setTextAppearance(mContentViewCore.getContainerView().getContext(), attr);
                }      
            }
            // The DELETE_TEXT item is shown in bold as well
            else if(item.mSuggestionIndex == DELETE_TEXT)
            {
              attr = mContentViewCore.getContainerView().getContext().getResources().getIdentifier("@com.htc:style/list_primary_m_bold", "style", "com.htc");
              if (attr != 0) {
                  tv.setTextAppearance(mContentViewCore.getContainerView().getContext(), attr);
              }      
            }
            else                
            {
                final Drawable emptyDrawable = null;
                tv.setCompoundDrawables(null, null, emptyDrawable, null);
              attr = mContentViewCore.getContainerView().getContext().getResources().getIdentifier("@com.htc:style/list_primary_m", "style", "com.htc");
                if (attr != 0) {
                    tv.setTextAppearance(mContentViewCore.getContainerView().getContext(), attr);
                }      
            }

      // When the list background is found, new rows get it and their vertical padding grows by
      // 1.4; example: top padding 20 becomes 28.
      attr = mContentViewCore.getContainerView().getContext().getResources().getIdentifier("@com.htc:drawable/common_list_item_background", "drawable", "com.htc");
            if (attr != 0) {
                tv.setBackgroundResource(attr);
                if (reset_padding) {
                    tv.setPadding(leftpadding, (int)(toppadding*1.4), rightpadding, (int)(bottompadding*1.4));
                }
            }
      return tv;
    }
  }              
    
    /**
     * Measures each row up to the screen size, reusing one row view as convertView, and takes the
     * widest. The list is then measured at exactly that width, and the background's side padding
     * is added for the popup width. Example: widest row 300 with 8 pixels of padding each side
     * gives 316.
     */
    public void updateDimension()
    {        
      DisplayMetrics dm = mContentViewCore.getContainerView().getContext().getResources().getDisplayMetrics();
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST);
      
      int maxWidth = 0;      
      View itemView = null;
      for(int i = 0; i < mNumberOfSuggestions; i++) 
            {
        itemView = mSuggestionsAdapter.getView(i, itemView, mContentView);
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;              
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }

        mContentView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);

        Drawable background = mPopupWindow.getBackground();
        if (background != null) 
        {
            Rect bgRect = new Rect();
            background.getPadding(bgRect);
            maxWidth += bgRect.left + bgRect.right;
        }      
        mPopupWindow.setWidth(maxWidth);      
    }
        
    public int getWidth() 
    {
    // Zero when no popup exists.
    return mPopupWindow == null ? 0 :mPopupWindow.getWidth();
    }
        
    /**
     * Uses the list height from the last updateDimension call plus the background's top and bottom
     * padding, so it is only current after updateDimension has run.
     */
    public int getHeight() 
    {
      int height = 0;
      if (mPopupWindow != null && mContentView != null) {
        Drawable background = mPopupWindow.getBackground();
        if (background == null) 
          height = mContentView.getMeasuredHeight();
        else 
        {
          Rect bgRect = new Rect();
          background.getPadding(bgRect);
          height = mContentView.getMeasuredHeight() + bgRect.top + bgRect.bottom;
        }
      }      
    return height;
    }
        
    /**
     * One row: its text, and either its position among the suggestions or a negative action index.
     */
    class SuggestionItem 
    {
      String mSuggestion; 
      int mSuggestionIndex;

      public SuggestionItem(String suggestion, int suggestionIndex)
      {
        mSuggestion = suggestion;
        mSuggestionIndex = suggestionIndex;
      }
    }
  }
  
  // Reflection lookups of internal framework resource ids.
  private int getAddToDictionaryStringId() 
  {
    int result = -1;
    try 
    {
          Class<?> clazz = Class.forName("com.android.internal.R$string");
          result = clazz.getDeclaredField("addToDictionary").getInt(null);        
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getListSelectorAttribute ERROR");
    }
    return result;    
  }
  
  private int getDeleteTextStringId() 
  {
    int result = -1;
    try 
    {
          Class<?> clazz = Class.forName("com.android.internal.R$string");
          result = clazz.getDeclaredField("deleteText").getInt(null);        
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getDeleteTextStringId ERROR");
    }
    return result;     
  }
  
  private int[] getTextViewAttributes()
  {  
    // An empty array is returned on failure.
    int[] result = new int[0];
    try 
    {
      Class<?> clazz = Class.forName("com.android.internal.R$styleable");
      result = (int[])clazz.getDeclaredField("TextView").get(null);     
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getTextViewAttributes ERROR: " + e);
    }
    return result;
  } 
  
  private int getSuggestionItemLayoutId() 
  {
    int result = -1;
    try 
    {
          Class<?> clazz = Class.forName("com.android.internal.R$styleable");
          result = clazz.getDeclaredField("TextView_textEditSuggestionItemLayout").getInt(null);        
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getSuggestionItemLayoutId ERROR");
    }
    return result;    
  }
  
  // Return the ID of textAppearanceMisspelledSuggestion to retrieve the misspelledSuggestionColor
  private int getTextAppearanceMisspelledSuggestionId()
  {
    int result = -1;
    try 
    {
      Class<?> clazz = Class.forName("com.android.internal.R$attr");
      result = clazz.getDeclaredField("textAppearanceMisspelledSuggestion").getInt(null);        
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getTextAppearanceMisspelledSuggestionId ERROR");
    }
    return result;    
  }
    
  // Return the ID set for SuggestionSpan to decide the misspelledSuggestionColor
  private int[] getSuggestionSpanAttributes()
  {
    int[] result = new int[0];
    try 
    {
      Class<?> clazz = Class.forName("com.android.internal.R$styleable");
      result = (int[])clazz.getDeclaredField("SuggestionSpan").get(null);     
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getSuggestionSpanAttributes ERROR: " + e);
    }
    return result;
  }
  
  // Return the SuggestionSpan_textUnderlineColor index used to read the misspelled suggestion color
  private int getSuggestionSpanTextUnderlineColorId()
  {
    int result = -1;
    try 
    {
      Class<?> clazz = Class.forName("com.android.internal.R$styleable");
      result = clazz.getDeclaredField("SuggestionSpan_textUnderlineColor").getInt(null);        
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::getSuggestionSpanTextUnderlineColorId ERROR");
    }
    return result;    
  }
  
  /**
   * The theme is read only on the first call and the result cached; if the underline colour isn't
   * defined, opaque red is used.
   */
  private int getMispellingHighlightColor()
  {     
    if(!mMispellingHighlightColorReady)
    {
      int defStyle = getTextAppearanceMisspelledSuggestionId();
      TypedArray a = mContentViewCore.getContainerView().getContext().obtainStyledAttributes(null, getSuggestionSpanAttributes(), defStyle, 0);
      mMispellingHighlightColor = a.getColor(getSuggestionSpanTextUnderlineColorId(), 0xFFFF0000);
      a.recycle();
      mMispellingHighlightColorReady = true;
    }
    return mMispellingHighlightColor;
  }

  /**
   * Calls the framework's current-subtype method with true through reflection; returns null when
   * it fails or there is no subtype, which makes resetSession open no session.
   */
  private SpellCheckerSubtype getSpellCheckerSubtype(TextServicesManager tsm)
  {
    SpellCheckerSubtype result;
    try 
    {
      Method m = tsm.getClass().getMethod("getCurrentSpellCheckerSubtype", new Class[] {boolean.class});
      result = (SpellCheckerSubtype)m.invoke(tsm, true);
    } 
    catch(Exception e) 
    {
      result = null;
      Log.i("KENLOG", "HtcSpellCheckHelper::getSpellCheckerSubtype ERROR: " + e);
    }
    return result;
  }
  
  /**
   * Returns false if the reflective call fails, so spell checking then counts as disabled.
   */
  private boolean isSpellCheckerEnabled(TextServicesManager tsm)
  {
    boolean result = false;
    try 
    {      
      Method m = tsm.getClass().getMethod("isSpellCheckerEnabled", (Class[])null);
      result = (Boolean)m.invoke(tsm, (Object[])null);
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::isSpellCheckerEnabled ERROR: " + e);
    }
    return result;
  }

  /**
   * Failures are logged and ignored, leaving the popup's layout type unchanged.
   */
  private void setWindowLayoutType(PopupWindow pw, int layoutType) 
  {
    try 
      {      
      Method m = pw.getClass().getMethod("setWindowLayoutType", new Class[]{int.class});
      m.invoke(pw, layoutType);
    } 
    catch(Exception e) 
    {
      Log.i("KENLOG", "HtcSpellCheckHelper::setWindowLayoutType ERROR: " + e);
    }
  }
  
  /**
   * Returns the field value, or -1 when it can't be read.
   */
  private int getPopupWindowDefStyle()
  {
    int result = 0;
    try 
      {
      Class<?> clazz = Class.forName("com.android.internal.R$attr");
      result = clazz.getDeclaredField("textSuggestionsWindowStyle").getInt(null);      
    } 
    catch(Exception e) 
    {
      result = -1;
      Log.i("KENLOG", "HtcSpellCheckHelper::getPopupWindowDefStyle ERROR");
    }
    return result;
  }

  /**
   * Returns the style id, or -1 when the class or field can't be read.
   */
  private int getHtcListViewStyleId()
  {
    int result = 0;
    try
    {
      Class<?> clazz = Class.forName("com.htc.R$style");
      result = clazz.getDeclaredField("HtcListView").getInt(null);
    }
    catch (Exception e)
    {
      result = -1;
      Log.i("KENLOG", "HtcSpellCheckHelper::getHtcListViewStyleId ERROR: " + e);
    }
    return result;
  }
}
