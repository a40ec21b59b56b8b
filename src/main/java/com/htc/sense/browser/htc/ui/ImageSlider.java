/*
 * Shows open tabs as a horizontal strip of thumbnails with a close button and a title and page
 * indicator under the centered thumbnail. The host fills the strip through add, updateBitmap,
 * updateTitle and the related calls. These store one ImagePack per tab in BitmapCellFactory, and
 * the injected CellList, which must be a StripCellList2 because it is cast to one throughout,
 * draws each cell by calling back into that factory. Touches go through a GestureDetector whose
 * callbacks on this class switch between TAP and DRAG modes and move the current index, and key
 * presses do the same. Results go out through the Listener. After construction, setRelativeLayout
 * must run once to attach the child views, and changeRotation must run after each orientation
 * change.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.PhoneUi;
import com.htc.sense.browser.R;
import com.htc.sense.browser.Tab;
import com.htc.sense.browser.TabControl;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ImageSlider extends RelativeLayout implements CellList.FinishedListener, GestureDetector.OnGestureListener, TabControl.OnHTCThumbUpdatedListener {
    
    private static final String LOGTAG = "ImageSlider";
    private static final boolean MARK_DEBUG = false;

    private static final int SIDE_TOUCH_MARGIN = 64;
    /**
     * Pixels of accumulated horizontal scroll (onScroll's mMaxDX) beyond which a gesture stops
     * being a TAP and becomes a DRAG.
     */
    private static final int MIN_DRAG_RADIUS   = 32;
    
    /**
     * How long the close button stays pressed in the delete-back effect before the host
     * notifications in onDraw fire.
     */
    private final static int CLOSE_BTN_PRESS_DURATION_MSEC = 250;
    
    private CellList mCellList;
    private BitmapCellFactory mCellFactory;
    private Listener mListener;

    private TextView mPageIndicator;
    private TextView mTabTitle;
    private LinearLayout mTabIndicatorView;
    private HtcImageButton mCloseBtn;

    /**
     * onDown sets TAP at every touch down, and onScroll switches to DRAG once mMaxDX passes
     * MIN_DRAG_RADIUS; onFling and the ACTION_UP handling branch on it.
     */
    private enum  Mode { DRAG, TAP };
    /**
     * The result of findZone; NONE is only the starting value in onTouchEvent before a zone is
     * computed.
     */
    private enum  Zone { NONE, LEFT, CENTER, RIGHT }; 

    private Mode mTouchMode;
    /**
     * The largest absolute accumulated scroll distance seen in the current gesture, reset to 0 in
     * onDown.
     */
    private float mMaxDX;
    /**
     * The display width (portrait) or height (landscape) divided by 1080, used to scale the fling
     * speed thresholds; a 720-pixel portrait width gives 0.667, so the 5000 threshold becomes
     * about 3333.
     */
    private float mScale;
    private int mScreenWidth;
    private int mScreenHeight;
    private Rect mRect = new Rect();
    private RectF mRectF = new RectF();

    private boolean mIsNeedShader = false;
    private boolean mIndicatorVerticalCenter = false;

    private Drawable mBackground = null;
    private GestureDetector mGestureDetector = null;
    private boolean mbScrolling = false;
    /**
     * Both thumbnail dimensions are 56% of the display size from updateWidthAndHeight, so every
     * cell has the same size.
     */
    private int mThumbnailWidth;
    private int mThumbnailHeight;

    /**
     * Runs the delayed delete-back notifications posted from onDraw.
     */
    final Handler mImageSliderHandler = new Handler();
    private boolean mIsRotating = false;
    private int mTargetOrientation = -1;
    /**
     * The orientation read by setRelativeLayout and changeRotation; -1 until the first of them
     * runs.
     */
    private int mChangeOrientation = -1;
    /**
     * Half the view width, set in onSizeChanged; onScroll divides scroll distance by it to get the
     * index tweak. It starts at 1 so the division is defined before the first layout.
     */
    private int mCenterRadius = 1;
    /**
     * Ensures the list's starting animation runs only on the first size change, not on later
     * rotations or resizes.
     */
    private boolean mCameraAnimationRun;
    /**
     * Set by cancelScrolling so the next touch event is replayed to the gesture detector as a
     * fresh ACTION_DOWN.
     */
    private boolean scrollingCanceled = false;
    /**
     * Sum of onScroll distanceX since the last down or index step. GestureDetector reports old
     * minus new x, so dragging left makes this positive and moves toward the next tab.
     */
    private float accumulatedDistance = 0f;
    private ScaleGestureDetector mScaleDetector = null;
    private boolean mbEnableAnimationEffect = false;
    /**
     * The tab effect type; onDraw compares it with TAB_EFFECT_TYPE_DEL_BACK to decide whether to
     * delay the host notifications.
     */
    int mnNewTabType = 0;   
    private boolean mbNeedCallBack = false; 

    /**
     * One-shot flag armed by setNeedCallBack and consumed by the next onDraw, which then notifies
     * the listener.
     */
    private boolean mbNotifyEventToHost = false;
    
    private int mHighlightColor;
    
    public ImageSlider(PhoneUi phoneUi, CellList cellList) {
    	super(phoneUi.getActivity());                                                               
        Context context = phoneUi.getActivity();
        setFocusable(true);
        setId(R.id.image_slider);
        setNextFocusUpId(R.id.close_btn);
        final int orientation = getResources().getConfiguration().orientation;
        mHighlightColor = getResources().getColor(R.color.overlay_color);
        mCellFactory = new BitmapCellFactory(orientation);
        mCellList = cellList;
        // The list reports completion to finished() and draws cells through mCellFactory, so both
        // must be set before any drawing.
        mCellList.setListener(this);
        mCellList.setFactory(mCellFactory);
        mCellList.setOrientation(orientation);
        ((StripCellList2)mCellList).SetStripCellListListener(new StripCellListListener());
        mGestureDetector = new GestureDetector(context, this, null);
        // With long press off, holding still before dragging does not make the detector stop
        // sending onScroll for the rest of the gesture.
        mGestureDetector.setIsLongpressEnabled(false);
        setBackgroundColor(Color.WHITE);
                
        // Screen and thumbnail sizes must be computed here first, because setScreenWidth and,
        // later, createCloseBtnLayout read mScreenWidth and the cell sizes.
        updateWidthAndHeight();
        countScale(orientation);
        mCellList.setScreenWidth(mScreenWidth);
        mCellList.setGapWidth(this.getResources().getDimensionPixelOffset(
                R.dimen.margin_xs));
        
        setImageSliderOffset();
        
        mCloseBtn = new HtcImageButton(context);
        mCloseBtn.setId(R.id.close_btn);
        mCloseBtn.setNextFocusDownId(R.id.image_slider);
        mCloseBtn.setNextFocusLeftId(R.id.close_btn);
        mCloseBtn.setNextFocusRightId(R.id.close_btn);
        mCloseBtn.setBackgroundResource(R.drawable.internet_b_circle_rest);
        mCloseBtn.setImageResource(R.drawable.icon_btn_cancel_light_s);
        mCloseBtn.setContentDescription(context.getString(R.string.accessibility_button_closetab));
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            // Acts only when the tab picker's static listener is set. The close animation runs
            // only when more than one cell remains, then the host is asked to remove the current
            // index. The button stays hidden until finishChangeTo, checkCloseBtn or a touch
            // release shows it again.
            public void onClick(View v) {
                
                if(HtcTabPicker.getHTCTabListener()!=null)
                {
                    if (mCellFactory.countCells() > 1) {
                        ((StripCellList2)mCellList).startCloseTabAnimation();                    
                    }                   
                    mListener.remove(mCellList.getCurrentIndex());
                    mCloseBtn.setVisibility(View.GONE);                   
                }
            }
        });
        // A zero spec is MeasureSpec.UNSPECIFIED, so the button measures to its natural size
        // without a parent.
        mCloseBtn.measure(0, 0);
        
        mTabTitle = new TextView(context);
        mTabTitle.setTextColor(Color.WHITE);
        mTabTitle.setGravity(Gravity.CENTER);
        mTabTitle.setSingleLine(true);
        mTabTitle.setEllipsize(TextUtils.TruncateAt.END);
        
        mPageIndicator = new TextView(context);
        mPageIndicator.setTextColor(Color.WHITE);
        mPageIndicator.setGravity(Gravity.CENTER);
        mPageIndicator.setSingleLine();
        
        mPageIndicator.addTextChangedListener(new TextWatcher() {
            // Each change to the page text sends an accessibility-focused event from the title
            // view, so accessibility services are told about the title whenever the page changes.
            public void afterTextChanged(Editable s) {
                mTabTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });

        mTabIndicatorView = new LinearLayout(context);
        mTabIndicatorView.setOrientation(LinearLayout.VERTICAL);
        // A resource flag picks either a centered indicator block or one pinned to the top and
        // centered horizontally.
        mIndicatorVerticalCenter = getResources().getBoolean(R.bool.indicator_vertical_center);
        if(mIndicatorVerticalCenter){
        	mTabIndicatorView.setGravity(Gravity.CENTER);        	
        }else{
        	mTabIndicatorView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        mTabTitle.setTextAppearance(getContext(), R.style.fixed_list_primary_m);
        mPageIndicator.setTextAppearance(getContext(), R.style.fixed_list_secondary_m);

        // ViewGroups skip onDraw by default; without this the cell list would never be drawn.
        setWillNotDraw(false);
    }

    private void updateWidthAndHeight() {
        WindowManager wm = (WindowManager) getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point displaySize = new Point();
        display.getSize(displaySize);
        
        mScreenWidth = displaySize.x;
        mScreenHeight = displaySize.y;
        // For a 1080 x 1920 display this gives a 605 x 1075 thumbnail.
        mThumbnailWidth = Math.round(mScreenWidth * 0.56f);
        mThumbnailHeight = Math.round(mScreenHeight * 0.56f);
    }


    /**
     * Both branches read the current display size, so the result depends on the orientation
     * argument only through which axis is divided by 1080.
     */
    private void countScale(int orientation) {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point displaySize = new Point();
        display.getSize(displaySize);
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScale = displaySize.x / 1080f;
        } else {
            mScale = displaySize.y / 1080f;
        }
    }

    /**
     * Places the indicator block under the thumbnail. Its top margin is the cell height plus the
     * same orientation-dependent offset that setImageSliderOffset gives the list, plus 2 pixels;
     * with a 1075-pixel cell and a 40-pixel offset the block starts 1117 pixels down.
     */
    private RelativeLayout.LayoutParams createTabIndicatorLayout(int orientation) {

    	mCellList.getFooterLength();
        int dyIndicator = 0;
        int headerWidth = 0;
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        	dyIndicator = getResources().getDimensionPixelOffset(R.dimen.margin_m_3);
        	headerWidth = getResources().getDimensionPixelSize(R.dimen.margin_m);
        } else {
        	dyIndicator = this.getResources().getDimensionPixelOffset(R.dimen.margin_xs) * 4;
        	headerWidth = getResources().getDimensionPixelSize(R.dimen.margin_l_2);
        }

        LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);      
        lp.setMargins(headerWidth, (mCellFactory.getCellHeight() + dyIndicator) + 2,headerWidth, 0);
        return lp;
    }

    /**
     * Both views are first detached from whichever parent holds them, because addView throws
     * IllegalStateException for a child that already has a parent. This is what makes repeated
     * calls from add and changeRotation possible.
     */
    private void resetTabIndicator() {
    	removeView(mTabTitle);
        removeView(mPageIndicator);
        removeView(mTabIndicatorView);
        mTabIndicatorView.removeView(mTabTitle);
        mTabIndicatorView.removeView(mPageIndicator);
		 
        if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
        	mTabIndicatorView.addView(mTabTitle, new RelativeLayout.LayoutParams(
        			RelativeLayout.LayoutParams.WRAP_CONTENT,
        			RelativeLayout.LayoutParams.WRAP_CONTENT));
        	mTabIndicatorView.addView(mPageIndicator, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        	addView(mTabIndicatorView,createTabIndicatorLayout(Configuration.ORIENTATION_PORTRAIT));
        } else {
            mTabIndicatorView.addView(mTabTitle, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTabIndicatorView.addView(mPageIndicator, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            addView(mTabIndicatorView, createTabIndicatorLayout(Configuration.ORIENTATION_LANDSCAPE));
        }
    }
    /**
     * Adds the close button without removing it first, so a second call without changeRotation
     * would throw because the button already has a parent.
     */
    public void setRelativeLayout() {
        
        mChangeOrientation = getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams lp_closeBtn = createCloseBtnLayout();
        addView(mCloseBtn, lp_closeBtn);
        resetTabIndicator();
    }

    /**
     * The title falls back to the untitled string when the index is past the last cell or the
     * label is null. The page text is 1-based, so index 2 of 5 cells reads "3 / 5".
     */
    private void showTabIndicator() {
        String titleStr;
        String pageStr;
        int index = mCellList.getCurrentIndex();
        final int cellSize = mCellFactory.countCells();
        final String blankText = getResources().getString(R.string.untitled_tab_text);        
        
        if (index < cellSize)
            titleStr = mCellFactory.getLabel(index);
        else
            titleStr = blankText;        
        
        if (titleStr == null)
            titleStr = blankText;               

        if(mTabTitle!=null)
        {
            mTabTitle.setText(titleStr);
        }
        
        if(mPageIndicator!=null)
        {
            pageStr = (index + 1) + " / " + cellSize;
            mPageIndicator.setText(pageStr);
        }

        mTabTitle.setVisibility(VISIBLE);
        mPageIndicator.setVisibility(VISIBLE);

    }
    
    private void hideTabIndicator(){
        mTabTitle.setVisibility(GONE);
        mPageIndicator.setVisibility(GONE);
    }

    /**
     * While mIsRotating is set, touch events are swallowed and key events are refused; any drag in
     * progress is settled at once so the list is not left between indexes.
     */
    public void onStartRotate(int targetOrientation) {
        mIsRotating = true;
        mTargetOrientation = targetOrientation;
        cancelScrolling();        
    }

    public void onEndRotate() {
        mIsRotating = false;
    }

    public boolean isRotating() {
        return mIsRotating;
    }

    /**
     * Removes index 0 once for each cell counted before the loop, so every cell goes even though
     * the list shrinks on each pass.
     */
    public void reset() {
        mCellList.getCurrentIndex();
        int cellSize = mCellFactory.countCells();
        for(int i = 0; i < cellSize; i++) {
            mCellFactory.remove(0);
        }
    }

    /**
     * The new orientation goes to the list and factory first. The screen size is then recomputed
     * before setScreenWidth and before the close button is laid out again, because
     * createCloseBtnLayout reads mScreenWidth and the new cell width.
     */
    public void changeRotation() {
        RelativeLayout.LayoutParams lp_closeBtn;
        mChangeOrientation = getResources().getConfiguration().orientation;
        mCellList.setOrientation(mChangeOrientation);
        mCellFactory.setOrientation(mChangeOrientation);

        setImageSliderOffset();
        updateWidthAndHeight();
        mCellList.setScreenWidth(mScreenWidth);
        removeView(mCloseBtn);
        lp_closeBtn = createCloseBtnLayout();
        addView(mCloseBtn, lp_closeBtn);
        resetTabIndicator();
    }

    private RelativeLayout.LayoutParams createCloseBtnLayout() {
        // The button size comes from the measure(0, 0) in the constructor. mChangeOrientation is
        // assigned in setRelativeLayout and changeRotation before this is called.
        int size = mCloseBtn.getMeasuredHeight();
    	int footerLen = mCellList.getFooterLength();        
        RelativeLayout.LayoutParams lp_closeBtn;
        lp_closeBtn = new RelativeLayout.LayoutParams(size, size);
        lp_closeBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp_closeBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        getResources().getConfiguration();
        int dy = 0;
        int offsetX = 0;
        

        // The button sits on the top-right corner of the centered thumbnail
        if (mChangeOrientation == Configuration.ORIENTATION_PORTRAIT) {                    
            dy = getResources().getDimensionPixelOffset(R.dimen.margin_m_3);                  
            // Subtracting half the button size centers the button on the offset line rather than
            // hanging it below.
            dy -= size / 2;
            // This is the thumbnail's right edge; with a 1080-pixel screen, a 605-pixel cell and a
            // 96-pixel button: (1080-605)*0.5+605 = 842, minus 48 gives 794, so the button's
            // center lands on that edge.
            offsetX = (int)((mScreenWidth -  mCellFactory.getCellWidth()) * 0.5f + mCellFactory.getCellWidth()); 
            offsetX -= size / 2;
            lp_closeBtn.setMargins(offsetX, dy, 0, 0);            
        } else {
            dy = this.getResources().getDimensionPixelOffset(R.dimen.margin_xs) * 4;
            dy -= size / 2;
            // In landscape the footer length is taken off the width before halving, which places
            // the button at the right edge of a thumbnail centered in the space left of the
            // footer.
            offsetX = (int)((mScreenWidth -  mCellFactory.getCellWidth() - footerLen) * 0.5f + mCellFactory.getCellWidth()); 
            offsetX -= size / 2;
            lp_closeBtn.setMargins(offsetX, dy, 0, 0);           
        }
        return lp_closeBtn;
    }

    public int getCurrentIndex() {
        return mCellList.getCurrentIndex();
    }


    /**
     * Unlike onIndexChange alone, this refreshes the title and page text at once instead of
     * waiting for finishChangeTo.
     */
    public void setCurrentIndex(int startingIndex) {
        onIndexChange(startingIndex);
        showTabIndicator();
    }

    /**
     * Appends at the end, so an existing index keeps its tab. The close button is always visible
     * afterwards since at least one cell exists, and the indicator is rebuilt from scratch.
     */
    public void add(Bitmap bitmap, String name, String url) {
        ImagePack ip = new ImagePack(bitmap, name, url);
        mCellFactory.add(ip);
        invalidate();
        mCloseBtn.setVisibility(mCellFactory.countCells()>0? VISIBLE: GONE);   
        resetTabIndicator();
    }
    
    /**
     * Updates only the factory and the list and does not notify the listener. If the current index
     * now points past the end it clamps to the last cell and animates with -0.8, otherwise with
     * 0.8; with 3 tabs, current index 2 and index 2 removed, the size becomes 2 and the index
     * moves to 1. An empty result leaves the index alone.
     */
    public void remove(int index) {
        int currentIndex = mCellList.getCurrentIndex();
        mCellFactory.remove(index);
        int size = mCellFactory.countCells();
        if (size != 0) {
            if (currentIndex > (size - 1)) {
                currentIndex = size - 1;
                mCellList.setAnimation(-0.8f);
                onIndexChange(currentIndex);
            } else {
                mCellList.setAnimation(0.8f);
                onIndexChange(currentIndex);
            }
        }
    }

    
    /**
     * The listener is told the current index immediately, so it must be non-null.
     */
    public void setListener(Listener l) {
        mListener = l;
        l.indexChanged(mCellList.getCurrentIndex());
    }
    
    public Listener getListener() {
        return mListener;
    }
    
    /**
     * The list calls this when its ending animation completes; the host is asked to open the
     * current tab.
     */
    @Override
    public void finished() {
        mListener.onClick(mCellList.getCurrentIndex());        
    }
    
    /**
     * Both rectangles are emptied, so no focus area is reported.
     */
    public void getFocusRect(Rect focusRect, Rect clipRect) {
        clipRect.setEmpty();
        focusRect.setEmpty();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellList.setBounds(0, 0, w, h);

        if (mBackground != null) {
            mBackground.setBounds(0, 0, w, h);
        }
        
        // mCenterRadius follows every width change, so the same finger distance gives a larger
        // tweak on a narrower view.
        mCenterRadius = w / 2;

        
        if (!mCameraAnimationRun) {
            mCellList.startingAnimation();
            mCameraAnimationRun = true;
        }
         
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only focus arriving by up, down or left highlights the title and page text; losing focus
        // restores the dark list text styles.
        if (gainFocus) {
            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN|| direction == View.FOCUS_LEFT) {
                focusPageIndicator();
            }
        } else {
            mTabTitle.setTextAppearance(getContext(), R.style.fixed_darklist_primary_m_bold);
            mPageIndicator.setTextAppearance(getContext(), R.style.fixed_darklist_secondary_m);

        }
    }
    
    /**
     * Moves the list to the index. If a background drawable exists, its bounds are redrawn with
     * postInvalidate; otherwise only the thumbnail band from reDrawTabImage is redrawn.
     */
    public void onIndexChange(int index) {
        mCellList.setCurrentIndex(index);
        if (mBackground != null) {
            Rect dirty = mBackground.getBounds();
            postInvalidate(dirty.left, dirty.top, dirty.right, dirty.bottom);
        } else {
            reDrawTabImage();  
        }                
    }
    
    /**
     * Returns true only when the index actually moved; at index 0 nothing changes and false comes
     * back.
     */
    private boolean goPrev() {
        int index = mCellList.getCurrentIndex();
        boolean isZoomOut;
        if (index > 0) {
            onIndexChange(index - 1);
            isZoomOut = true;
        } else {
            isZoomOut = false;
        }
        
        return isZoomOut;
    }

    /**
     * Returns false at the last cell, leaving the index unchanged.
     */
    private boolean goNext() {
        int index = mCellList.getCurrentIndex();
        boolean isZoomOut;
        if (index < mCellFactory.countCells() - 1) {
            onIndexChange(index + 1);
            isZoomOut = true;
        } else {
            isZoomOut = false;
        }
        
        return isZoomOut;
    }
    
    /**
     * The index check short-circuits, so the side tap animation is started only when a neighbour
     * exists; the result reports whether it started.
     */
    private boolean goPrevAndLeave() {
        int index = mCellList.getCurrentIndex();

        return (index > 0 && ((StripCellList2)mCellList).startTapSideAnim(index-1));
    }

    private boolean goNextAndLeave() {
        int index = mCellList.getCurrentIndex();

        return (index < mCellFactory.countCells() - 1 && ((StripCellList2)mCellList).startTapSideAnim(index+1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false while rotating lets key events pass on to other handlers.
        if (mIsRotating)
            return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right are consumed only when the index moved; at either end the key
                // falls through to super.onKeyDown.
                if (goPrev()) {
                    focusPageIndicator();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (goNext()) {
                    focusPageIndicator();
                    return true;
                }
                break;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: { 
                // The zoom-in effect runs only when animation effects are on, no page is loading
                // and no other effect is running; if it cannot start, the plain ending animation
                // is used. When another effect is running the key is still consumed without any
                // action.
                if (mbEnableAnimationEffect && !mListener.IsAnyLoadingPage() && 
                        StripCellList2.IsEffectType_None() ) {
                    boolean bRtn = ((StripCellList2)mCellList).StartEffectZoomIn();
                    if(bRtn){
                        mCloseBtn.setVisibility(View.GONE);
                        hideTabIndicator();               
                    }else{
                        mCellList.endingAnimation();
                    }						
                }else if (StripCellList2.IsEffectType_None()){
                    mCellList.endingAnimation();
                }
                return true;
            }
                case KeyEvent.KEYCODE_BACK: {
                    // Only the first press acts, because key repeats have a non-zero repeat count.
                    // Where no zoom-in is started, the host gets onClick with -1 instead of a tab
                    // index. Every BACK event, repeated or not, is consumed.
                    if (event.getRepeatCount() == 0) {
                        if (mbEnableAnimationEffect && !mListener.IsAnyLoadingPage() && 
                                StripCellList2.IsEffectType_None() ) {
                            boolean bRtn = ((StripCellList2)mCellList).StartEffectZoomIn();
                            if(bRtn){
                                mCloseBtn.setVisibility(View.GONE);
                                hideTabIndicator();               
                            }else{
                                mListener.onClick(-1);
                            }
                        }else if(StripCellList2.IsEffectType_None()){
                            mListener.onClick(-1);
                        }
                    }
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    // Classifies x against the horizontal extent of the centered cell
    private Zone findZone(float x, float y) {

        // getPos2 fills fPos_C with a left coordinate and returns a scale, so the cell's on-screen
        // span is w times that scale. With a left of 237, w of 605 and scale 1, x = 100 is LEFT, x
        // = 500 is CENTER and x = 900 is RIGHT; y is not used.
        Zone res = Zone.CENTER;
        float[] fPos_C = new float[2];
        int w = mCellFactory.getCellWidth();
        float scale_C = ((StripCellList2)mCellList).getPos2(2, fPos_C, 0);
        
        float fCell_C_l = fPos_C[0] ;            
        float fCell_C_r = fPos_C[0] + w * scale_C;          
        
        if (x < fCell_C_l) {        
                res = Zone.LEFT;
        } else if(x >= fCell_C_l && x <=fCell_C_r) {        
                res = Zone.CENTER;
        } else {
                res = Zone.RIGHT;
        }
        return res;        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        boolean retValue = true;        
        Zone z = Zone.NONE;
        
        // Events are swallowed while a list effect runs or the view rotates, so no new gesture can
        // start halfway through an animation.
        if( !StripCellList2.IsEffectType_None() ) return true;
        if (mIsRotating) 
            return true;        
        // Must run before the detector so that, after cancelScrolling, this event reaches the
        // detector as an ACTION_DOWN.
        continueScrolling(ev);        
        // onDown always returns true, so every ACTION_DOWN returns here. An ACTION_UP continues
        // below only when the detector did not consume it as a single tap or a handled fling.
        if (mGestureDetector.onTouchEvent(ev)){
            return true;
        }

        final int action = ev.getAction();
        final int index = ev.getActionIndex();
        final float x = ev.getX(index);
        final float y = ev.getY(index);
        ev.getEventTime();
     
        // The scale detector sees only the events the gesture detector did not consume.
        if (mScaleDetector != null) {
            mScaleDetector.onTouchEvent(ev);
        }

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:

            mbScrolling = false;

            z = findZone(x,y);        
            if (mTouchMode !=null){
            switch(mTouchMode) {
            case TAP: {
                
                // This branch repeats onSingleTapUp for releases that stayed in TAP mode but left
                // the detector's tap region.
                mCellList.setCurrentIndexTweak(0);
                boolean bRet = false;                        
                if (z == Zone.LEFT) {
                    bRet = goPrevAndLeave();
                } else if (z== Zone.RIGHT) {
                    bRet = goNextAndLeave();
                } else if (z== Zone.CENTER) {
                    if (mbEnableAnimationEffect && !mListener.IsAnyLoadingPage() && 
                            StripCellList2.IsEffectType_None() ) {
                        if(((StripCellList2)mCellList).StartEffectZoomIn()){
                            mCloseBtn.setVisibility(View.GONE);
                            hideTabIndicator();               
                        }else{
                            mCellList.endingAnimation();
                        }
                    }else if (StripCellList2.IsEffectType_None()){
                        mCellList.endingAnimation();
                    }
                }
                
                if(bRet){
                    mCloseBtn.setVisibility(View.GONE);
                }
            } break;
            case DRAG: {

                int idx = mCellList.getCurrentIndex();
                float t = mCellList.getCurrentIndexTweak();
                boolean  bRet = true;
                
                // The tweak is the fraction of the way toward a neighbour; beyond half a cell the
                // index commits. A tweak of 0.7 calls goNext. A tweak of 0.3 animates back by
                // -0.3, but only for interior indexes, and then the tweak is reset to 0.
                if (t > 0.5f){
                    bRet = goNext();
                } else if (t < -0.5f) {
                    bRet = goPrev();
                } else {
                    if (t == 0f) {
                    
                        if (mCellFactory.countCells()>0) {
                            mCloseBtn.setVisibility(VISIBLE);
                        } else {
                            mCloseBtn.setVisibility(View.GONE);
                        }
                    } else {
                        if (idx > 0 && idx < mCellFactory.countCells() - 1) {
                            mCellList.setAnimation(-t);
                        } 
                                        
                        if (mCellFactory.countCells()>0) {
                            mCloseBtn.setVisibility(VISIBLE);
                        } else {
                            mCloseBtn.setVisibility(View.GONE);
                        } 
                    }
                    mCellList.setCurrentIndexTweak(0);
                    invalidate();
                }
                
                // At either end goNext or goPrev returns false, so the close button must be shown
                // again here.
                if (!bRet && mCellFactory.countCells()>0){
                    mCloseBtn.setVisibility(VISIBLE);
                }
            } break;

            }
            }
        }
        
        return retValue;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    
        super.onDraw(canvas);


        // When the list's draw returns true, the thumbnail band is invalidated again so the next
        // frame is drawn.
        if(mCellList.draw(canvas)){
            reDrawTabImage();        
        }  
        // Cleared before notifying, so each setNeedCallBack causes exactly one notification. For
        // the delete-back effect the close button appears pressed for
        // CLOSE_BTN_PRESS_DURATION_MSEC first; otherwise the listener is told at once.
        // onNotifyHostCallBack runs only when a callback was requested, while
        // onNotifyShowTabPickerDialogFinish always runs.
        if(mbNotifyEventToHost){
            mbNotifyEventToHost = false;
            if(mListener!=null){                
                if(HtcTabPicker.TAB_EFFECT_TYPE_DEL_BACK==mnNewTabType){
                    mCloseBtn.setVisibility(View.VISIBLE);
                    mCloseBtn.setPressed(true);  
                    mImageSliderHandler.postDelayed( new Runnable(){
                        public void run() {
                            if(mbNeedCallBack)
                                mListener.onNotifyHostCallBack();
                            mListener.onNotifyShowTabPickerDialogFinish(mbNeedCallBack);                              
                        }
                    }, CLOSE_BTN_PRESS_DURATION_MSEC);
                }else{
                    if(mbNeedCallBack)
                        mListener.onNotifyHostCallBack();
                    mListener.onNotifyShowTabPickerDialogFinish(mbNeedCallBack);                    
                }
            }        
        }
        
                 
    }
    
    protected void checkCloseBtn() { 
        if(mCellFactory.countCells()>0){
            mCloseBtn.setVisibility(View.VISIBLE);            
        } else {
            mCloseBtn.setVisibility(View.GONE);
        }
    }
    
    protected void hideCloseBtn() { 
        mCloseBtn.setVisibility(View.GONE);
    }
       
    /**
     * Marks the next touch to restart the gesture and drops the accumulated distance. A drag in
     * progress settles the same way as a DRAG release: a tweak above 0.5 or below -0.5 commits to
     * a neighbour, and anything else animates back and resets to 0.
     */
    public void cancelScrolling() {
        scrollingCanceled = true;
        accumulatedDistance = 0f;
        if(mbScrolling){
            mbScrolling = false;
            float t = mCellList.getCurrentIndexTweak();
            if (t > 0.5f){
                goNext();
            } else if (t < -0.5f) {
                goPrev();
            } else {
                if(t != 0){
                    mCellList.setAnimation(-t);
                }
                mCellList.setCurrentIndexTweak(0);
                invalidate();
            }
        }
     }
    
    private void continueScrolling(MotionEvent ev) {
        if (scrollingCanceled) {
            if (mGestureDetector != null) {
                // This rewrites the caller's event, so onTouchEvent then passes the same event to
                // the detector as a down, gets true from onDown and returns early: the first event
                // after a cancel only starts a new gesture.
                ev.setAction(MotionEvent.ACTION_DOWN| ev.getActionIndex());
                mGestureDetector.onTouchEvent(ev);
            }
            scrollingCanceled = false;
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {    
        // Resets the per-gesture state. Returning true makes the detector track the rest of the
        // gesture.
        accumulatedDistance = 0;       
        mTouchMode = Mode.TAP;
        mMaxDX = 0;
        mbScrolling = false; 
                
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish,
            float velocityX, float velocityY) {
        boolean retValue = false;
        
        if (start == null || finish == null)
            return retValue;        
        
                
        // Only drags fling; a fast move still in TAP mode does nothing here. Returning true makes
        // onTouchEvent skip its ACTION_UP handling.
        if (mTouchMode == Mode.DRAG) {

            int idx = mCellList.getCurrentIndex();
            
            // Faster flings skip more tabs, as far as the list allows
            if(velocityX < -500 && idx < mCellFactory.countCells() - 1) {

                if (velocityX < -6500 * mScale && idx + 2 < mCellFactory.countCells() - 1) {
                    ((StripCellList2)mCellList).StartEffectScrollToByIndex(idx+3);
                } else if (velocityX < -5000 * mScale && idx + 1 < mCellFactory.countCells() - 1) {
                    ((StripCellList2)mCellList).StartEffectScrollToByIndex(idx+2);
                } else {
                    ((StripCellList2)mCellList).StartEffectScrollToByIndex(idx+1);
                }
                retValue = true;

            } else if (velocityX > 500 && idx > 0) { 
                // Mirrors the forward case: idx - 2 > 0 guarantees that idx - 3 is at least 0.
                if (velocityX > 6500 * mScale && idx - 2 > 0) {
                    ((StripCellList2) mCellList).StartEffectScrollToByIndex(idx - 3);
                } else if (velocityX > 5000 * mScale && idx - 1 > 0) {
                    ((StripCellList2)mCellList).StartEffectScrollToByIndex(idx-2);
                } else {
                    ((StripCellList2)mCellList).StartEffectScrollToByIndex(idx-1);
                }
                retValue = true;
                
            }
        }
      
        if (finish.getAction() == MotionEvent.ACTION_UP) {
            mbScrolling = false;
        }        
        
        return retValue;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        boolean retValue = false;
        
        // A purely vertical move is ignored and does not count as scrolling.
        if (distanceX == 0) {
            return retValue;
        }
        mbScrolling = true;

        accumulatedDistance += distanceX;

        float dx = accumulatedDistance;
        mMaxDX = Math.max(mMaxDX, Math.abs(dx));
        // Once the drag threshold is crossed the gesture stays in DRAG mode, because mMaxDX never
        // shrinks until the next onDown.
        if (mMaxDX > MIN_DRAG_RADIUS) {
            mTouchMode = Mode.DRAG;
            if (mCloseBtn.getVisibility() != View.GONE) {
                mCloseBtn.setVisibility(View.GONE); 
            }
            retValue = true;
        }
        
        
        if (mTouchMode == Mode.DRAG) {
            // With a 1080-pixel width the radius is 540, so 270 pixels of accumulated scroll give
            // t = 0.5.
            float t = dx/mCenterRadius;            
            int idx = mCellList.getCurrentIndex();
            
            // The tweak is applied only while the list reports its update state as finished. At
            // the first or last cell a push past the end pins the tweak to 0 so the strip does not
            // move.
            if(mCellList.getFinUpdateState())
            {
                if( (t < 0 && idx != 0) || (t > 0 && idx < mCellFactory.countCells() - 1) ){
                    if (mCellList.setCurrentIndexTweak(t)) 
                        invalidate();                                          
                }else if( (idx == 0 && t < 0) || (idx == mCellFactory.countCells() - 1 && t > 0)){
                    if (mCellList.setCurrentIndexTweak(0)) 
                        invalidate();                                                                     
                }
            }
                        
            // Past a full radius the index steps by one and the accumulated distance restarts from
            // 0, so a long drag of 600 pixels at radius 540 (t about 1.11) moves one tab and keeps
            // counting from there.
            if ( t > 1 && idx + 1 < mCellFactory.countCells()) {                    
                setCurrentIndex(idx + 1);        
                accumulatedDistance = 0;        
                // Clearing the update state stops further tweaks until the list reports it
                // finished again.
                mCellList.setFinUpdateState(false);
            } else if (t < -1 && idx - 1 >= 0) {
                setCurrentIndex(idx-1);
                accumulatedDistance = 0;                            
                mCellList.setFinUpdateState(false);
            }
        } 
        return retValue;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {

        // Taps beside the current cell start the side animation toward that neighbour; taps on it
        // zoom in or run the ending animation, under the same conditions as the Enter key.
        Zone z = findZone( arg0.getX(), arg0.getY());        
        mCellList.setCurrentIndexTweak(0);
        boolean bRet = false;
        if (z == Zone.LEFT) {
            bRet = goPrevAndLeave();
        } else if (z== Zone.RIGHT) {
            bRet = goNextAndLeave();
        } else if (z== Zone.CENTER) {
            if (mbEnableAnimationEffect && !mListener.IsAnyLoadingPage() && 
                    StripCellList2.IsEffectType_None() ) {
                boolean bRtn = ((StripCellList2)mCellList).StartEffectZoomIn();
                if(bRtn){
                    mCloseBtn.setVisibility(View.GONE);
                    hideTabIndicator();               
                }else{
                    mCellList.endingAnimation();
                }
            } else if (StripCellList2.IsEffectType_None()){
                mCellList.endingAnimation();
            }
        }
        
        if(bRet){
            mCloseBtn.setVisibility(View.GONE);
        }        
        
       // Always consumed, so onTouchEvent never reaches its own ACTION_UP handling after a single
       // tap.
       return true;        
    }

	
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every thumb here recycles each cell's icon and reflection bitmap when the view
        // leaves the window.
        removeAllThumbs();
        
    }

    /**
     * One tab's thumbnail, name, URL, optional icon and optional reflection. m_bIsEmptyBitmap
     * starts true and changes only through fnSetEmptyBitmap.
     */
    public class ImagePack {
        Bitmap mBitmap;
        Bitmap mIcon;
        Bitmap mReflectBMP;
        String mName;
        String mUrl;

        ComposeShader mReflectionShader;
        boolean m_bIsEmptyBitmap = true;

        public ImagePack(Bitmap bitmap, String name, String url) {
            mBitmap = bitmap;
            mName = name;
            mUrl = url;   
            mReflectBMP = null;
            if (mIsNeedShader) {
                updateShader(); 
            }
        }
        
        /**
         * Skipped in Sense lite mode. The bottom quarter of the bitmap starts at (height*3)>>2, so
         * an 800-row bitmap gives rows 600 to 800. That strip is flipped with a -1 vertical scale
         * and combined with a black gradient using DST_IN, which keeps the reflection's pixels
         * only where the gradient has alpha. mBitmap must be non-null.
         */
        public void updateShader() {
            if (BrowserSettings.getInstance() == null || !BrowserSettings.getInstance().getSenseLiteModeEnabled()) {
                Bitmap bm = mBitmap;
                Rect srcR = new Rect();
                srcR.set(0, ((bm.getHeight() * 3) >> 2), bm.getWidth(), bm.getHeight());
                Matrix m = new Matrix();
                m.reset();
                m.setScale(1, -1);
                mReflectBMP = Bitmap.createBitmap(bm, srcR.left, srcR.top, srcR.width(), srcR.height(), m, false);
                mReflectionShader = new ComposeShader(
                        new BitmapShader(mReflectBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT),
                        new LinearGradient(0, srcR.width(), 0, srcR.height(), 0x00000000,  0xf0000000, Shader.TileMode.REPEAT),
                        PorterDuff.Mode.DST_IN);
            }
        }
    }
    
    /**
     * Holds the ImagePack list that the CellList draws from, in the same order as its indexes.
     * mOrientation picks the scaling rule in drawCell.
     */
    private class BitmapCellFactory extends CellList.Factory {        
        private ArrayList<ImagePack> mArray = new ArrayList<ImagePack>();
        private Paint mBorderPaint = new Paint();
        private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

        public BitmapCellFactory(int orientation) {                                    
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(0);
            mBorderPaint.setColor(0x66000000);
            mOrientation = orientation;
        }
        
        public void add(ImagePack ip) {
            mArray.add(ip);
        }

        /**
         * An index out of range is logged and ignored instead of thrown. The main bitmap reference
         * is dropped without being recycled, while the icon and the reflection bitmap are
         * recycled.
         */
        public void remove(int idx) {            
            ImagePack ip = null;       
            try{
                ip = mArray.remove(idx);
            } catch(IndexOutOfBoundsException e){
                Log.e ( LOGTAG, "Caught IndexOutOfBoundsException while remove ImagePack of ArrayList by index. index = " + idx);
                e.printStackTrace();            
            }
            if (ip != null) {
                if (ip.mBitmap != null) {
                    ip.mBitmap = null;
                }

                if (ip.mIcon != null) {
                    ip.mIcon.recycle();
                    ip.mIcon = null;
                }
                
                ip.mReflectionShader = null;
                if (ip.mReflectBMP != null) {
                    ip.mReflectBMP.recycle();
                }
                ip.mReflectBMP = null;
            }
        }

        public int countCells() {
            return mArray.size();
        }

        /**
         * Returns the first non-null thumbnail in list order, or null when there is none.
         */
        private Bitmap findABitmap() {
            Bitmap b = null;
            for (ImagePack ip : mArray) {
                if (ip != null && ip.mBitmap != null) {
                    b = ip.mBitmap;
                    break;
                }
            }
            return b;
        }
        
        public int getCellWidth() {
                return mThumbnailWidth;
        }
        public int getCellHeight() {
                return mThumbnailHeight;
        }
        
        private void drawBoarder(Canvas canvas) {
            canvas.drawRect(0, 0, getCellWidth(), getCellHeight(), mBorderPaint);
        }

        public void drawCell(int i, Canvas canvas, Paint paint, boolean bFillColor) {
            // Cells past the end of the list, or drawn with a fill request, become a white
            // rectangle with a border.
            if ( bFillColor || i >= mCellFactory.countCells()) {
                Paint cPaint = new Paint();
                cPaint.setStyle(Paint.Style.FILL);
                cPaint.setStrokeWidth(0);
                cPaint.setColor(Color.WHITE);

                canvas.drawRect(0, 0, getCellWidth(), getCellHeight(), cPaint);
                drawBoarder(canvas);              
                return;
            }

            ImagePack ip = mArray.get(i);
            // A missing or recycled bitmap gets the same white placeholder, since drawing a
            // recycled bitmap would throw.
            if (ip == null || ip.mBitmap == null || ip.mBitmap.isRecycled()){
                Paint cPaint = new Paint();
                cPaint.setStyle(Paint.Style.FILL);
                cPaint.setStrokeWidth(0);
                cPaint.setColor(Color.WHITE);
                canvas.drawRect(0, 0, getCellWidth(), getCellHeight(), cPaint);                
                drawBoarder(canvas);
                return;                
            }
                   

            Bitmap bm = ip.mBitmap;
            int bmpHeight = bm.getHeight();
            int bmpWidth = bm.getWidth();
            Matrix m = new Matrix();
            boolean fillBkg = false;
            
                // A portrait-shaped bitmap in landscape, or a landscape-shaped bitmap in portrait,
                // is fitted to the thumbnail width; in the portrait case the area around it is
                // first filled white. Anything else is fitted to the height: a 1080 x 1920 bitmap
                // in a 605 x 1075 portrait cell scales by 1075/1920 = 0.56.
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && bmpHeight > bmpWidth) {
                      float scale = (float)mThumbnailWidth / bmpWidth;
                      m.setScale(scale, scale);
                } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT && bmpWidth > bmpHeight) {
                      float scale = (float)mThumbnailWidth / bmpWidth;
                      m.setScale(scale, scale);
                      fillBkg = true;
                } else {
                      float scale = (float)mThumbnailHeight / bmpHeight;
                      m.setScale(scale, scale);
                } 

                
            boolean aa = paint.isAntiAlias();
            paint.setAntiAlias(false);
            canvas.save();
            // The clip cuts off any scaled overflow beyond the cell, and the restore removes it
            // before the reflection and border are drawn.
            canvas.clipRect(0, 0, mThumbnailWidth, mThumbnailHeight);

            if (fillBkg) {
                canvas.drawColor(Color.WHITE);
            }
            canvas.drawBitmap(bm, m, paint);
            canvas.restore();

            if (BrowserSettings.getInstance() == null
                    || (!BrowserSettings.getInstance().getSenseLiteModeEnabled() && mIsNeedShader)) {
                // The reflection is drawn just below the bitmap's unscaled height using the shader
                // from updateShader; dither and the shader are restored afterwards because the
                // paint belongs to the caller.
                RectF dstR = new RectF(0, 0, bmpWidth, bmpHeight >> 2);
                canvas.translate(0, bmpHeight);
                boolean isDither = paint.isDither();
                paint.setDither(true);
                paint.setShader(ip.mReflectionShader);
                canvas.drawRect(dstR, paint);
                paint.setShader(null);
                paint.setDither(isDither);
                canvas.translate(0, -bmpHeight);
            }
            paint.setAntiAlias(aa);
            drawBoarder(canvas);
        }

        public void finishChangeTo(int index) {
        	// The close button is not shown while a scroll is still in progress. The listener is
        	// told the new index and the indicator is refreshed only when a listener has been set.
        	if (!mbScrolling){
                if(mCellFactory.countCells() > 0){
                    mCloseBtn.setVisibility(View.VISIBLE);
                } else {
                    mCloseBtn.setVisibility(View.GONE);
                }
        	}
            if (mListener != null){
                mListener.indexChanged(index);
                showTabIndicator();              
            }
        }
        
        /**
         * An index outside the list makes ArrayList.get throw, which is why showTabIndicator
         * checks the range first.
         */
        public String getLabel(int i) {
            ImagePack ip = mArray.get(i);
            return ip == null ? "" : ip.mName;
        }
        
        public String getURL(int i) {
            ImagePack ip = mArray.get(i);
            return ip == null ? "" : ip.mUrl;
        }

        public Bitmap getIcon(int i) {
            ImagePack ip = mArray.get(i);
            return ip == null ? null : ip.mIcon;
        }

        /**
         * Out-of-range indexes are ignored. An old bitmap of the same size is replaced without
         * being recycled, and the reflection is rebuilt only when shaders are enabled.
         */
        public void updateBitmap(int idx, Bitmap b) {
            if (idx < mArray.size() && idx >= 0) {
                ImagePack ip = mArray.get(idx);
                if (ip != null) {        
                    // The new bitmap is stored; an old one of another size is recycled first.
                    if (ip.mBitmap != null && (ip.mBitmap.getWidth() != b.getWidth() || ip.mBitmap.getHeight() != b.getHeight())) {
                        ip.mBitmap.recycle();
                        ip.mBitmap = null;
                    }
                    ip.mBitmap = b;
                    if (mIsNeedShader) {
                        ip.updateShader(); 
                    }
                }
            }
        }

        public void updateUrl(int idx, String url) {
            if (idx < mArray.size() && idx >= 0) {
                ImagePack ip = mArray.get(idx);
                if (ip != null) {        
                    ip.mUrl = url;
                }
            }
        }

        public void updateTitle(int idx, String title) {
            if (idx < mArray.size() && idx >= 0) {
                ImagePack ip = mArray.get(idx);
                if (ip != null) {
                    ip.mName = title;
                }
            }
        }

        /**
         * An index past the end reports true; the index must not be negative, since only the upper
         * bound is checked.
         */
        public boolean fnIsEmptyBitmap(int idx) {
            boolean bIsEmpty = true;
            if (idx < mArray.size()) {
                ImagePack ip = mArray.get(idx);
                if (ip != null) {
                    bIsEmpty = ip.m_bIsEmptyBitmap;
                }
            }
            return bIsEmpty;
        }

        public void fnSetEmptyBitmap(int idx, boolean bEmpty) {
            if (idx < mArray.size()) {
                ImagePack ip = mArray.get(idx);
                if (ip != null) {
                    ip.m_bIsEmptyBitmap = bEmpty;
                }
            }
        }

        /**
         * Returns the stored thumbnail itself, or null for an index past the end or an empty slot.
         */
        public Bitmap getScreenShot(int idx) {
            Bitmap bitmap = null;
            if (idx < mArray.size()) {
                ImagePack ip = mArray.get(idx);                
                if (ip != null) {
                    bitmap = ip.mBitmap;
                }
            }
            return bitmap;
        }
        
        public void setOrientation(int orientation) {
                mOrientation = orientation;
        }
        
    }

    public void removeAllThumbs() {
        int cellSize = mCellFactory.countCells();
        // Removing from the end avoids shifting later entries on each pass.
        for (int i = cellSize - 1; i > -1; i--) {
            mCellFactory.remove(i);
        }
    }

    /**
     * A null bitmap is ignored, so a tab's current thumbnail cannot be cleared through this
     * method.
     */
    public void updateBitmap(int position, Bitmap b) {
        if ( mCellFactory != null && b != null) {
            mCellFactory.updateBitmap(position, b);
        } 
    }
    
    public void updateUrl(int position, String url) {
        if ( mCellFactory != null && url != null) {
            mCellFactory.updateUrl(position, url);            
        }
    }
    public void updateTitle(int position, String title) {
        if ( mCellFactory != null && title != null){
            mCellFactory.updateTitle(position, title);            
        }
    }

    public boolean fnIsEmptyBitmap(int position) {
        return ( mCellFactory != null ) ? mCellFactory.fnIsEmptyBitmap(position) : true;
    }

    public void fnSetEmptyBitmap(int position, boolean bEmpty ) {
        if ( mCellFactory != null ){
            mCellFactory.fnSetEmptyBitmap(position, bEmpty);            
        }
    }    
    
    /**
     * The host side of the slider. This class calls indexChanged, remove, onClick (with -1 from
     * BACK), IsAnyLoadingPage, the notify methods and updateThumbInfo, and forwards the zoom-in
     * and index queries from StripCellListListener.
     */
    public interface Listener
    {
        void indexChanged(int newIndex);
        void newTab(boolean incognito);
        void newTab_Link();
        void newTab_PopWin();
        void remove(int tabIndex);
        void remove_deleteBack();
        void deleteTab_Back();
        void anim_newTab_end();
        void onClick(int idx);
        void onNotifyShowTabPickerDialogFinish(boolean bNeedCallBack);	
        void onNotifyTabEffectFinish();
        boolean IsAnyLoadingPage();
        void onNotifyHostCallBack();
        void updateThumbInfo( Tab t, int index);
        void showAnimationZoomIn(Bitmap screenshot, int index, boolean bFirstScreenShot);
        void attachZoomInTab(int index);
        int getShowTabIndexWhenDelBackEffectType();   
        int getDeleteTabIndexWhenDelBackEffectType();
        int  getOrientationMode();
    }
    /**
     * Consumes every scale gesture without changing anything, so pinches fed in after
     * enableMultiTouch have no visible effect on the slider.
     */
    public class ScaleDetectorListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
    		return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    public void enableMultiTouch() {
        // Until this is called mScaleDetector stays null and onTouchEvent skips it.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleDetectorListener());
    }

    
    public void enableAnimationEffect(boolean b) {
        mbEnableAnimationEffect = b ;
    }
    
    /**
     * Nothing is sent here; the notification goes out on the next onDraw, so a redraw must follow.
     * The close button is hidden when a callback is requested.
     */
    public void setNeedCallBack(boolean bNeedCallBack){
        mbNeedCallBack = bNeedCallBack;    
        mbNotifyEventToHost = true;     
        if(mbNeedCallBack)
            mCloseBtn.setVisibility(View.GONE);        
    }
    
    public void setTabEffectType(int nTabEffectType){
        mnNewTabType = nTabEffectType;        
    }
       
    public boolean startHostEffectType(int nType){    	
        // Without a pending callback the requested type is replaced by
        // TAB_EFFECT_TYPE_NEW_DEFAULT. The close button and indicator are hidden before the list
        // starts the effect, and the button is hidden again if the effect started.
        mnNewTabType = mbNeedCallBack ? nType : HtcTabPicker.TAB_EFFECT_TYPE_NEW_DEFAULT;

        hideViewForTabPicker();
        boolean bRtn = ((StripCellList2)mCellList).startHostEffectType(mnNewTabType);        
        if(bRtn)
            mCloseBtn.setVisibility(View.GONE);
        
    	return bRtn;
    }
    
    public boolean isEnableAnimationEffect() {
        return mbEnableAnimationEffect;
    }
    
    public boolean isStartHostEffectType(){
        // Calls the list's startHostEffectType with the stored type and returns its result.
        return ((StripCellList2)mCellList).startHostEffectType(mnNewTabType);
    }    

    public void hideViewForTabPicker() {
    	mCloseBtn.setVisibility(View.GONE);
        hideTabIndicator();
    }
  
    public void setFooterLength(int iFooterLen)
    {    	   	           	
    	mCellList.setFooterLength(iFooterLen);
    }

    /**
     * Connects the list's callbacks to this view's invalidation and to the host Listener, so
     * mListener must be set before the list fires the zoom-in or index callbacks.
     */
    public class StripCellListListener implements StripCellList2.OnStripCellListListener{
    	
		@Override
		public void onHostInvalidate() {
			invalidate();		
		}
		
		@Override
        public void onHostInvalidateCurrentTab(int iLeft, int iTop, int iRight, int iBootom) {
			invalidate(iLeft, iTop, iRight, iBootom);
		} 

    	@Override
        public void showAnimationZoomIn(Bitmap screenshot, int index, boolean bFirstScreenShot){
            mListener.showAnimationZoomIn(screenshot, index, bFirstScreenShot);
        }
        
        @Override
        public void attachZoomInTab(int index) {
            mListener.attachZoomInTab(index);
        }
        
        @Override
        public int getShowTabIndexWhenDelBackEffectType(){            
            return mListener.getShowTabIndexWhenDelBackEffectType();
        }
            
        @Override
        public int getOrientationMode(){            
            return mListener.getOrientationMode();
        } 
    };
    
    /**
     * Uses the same orientation-dependent offset as the close button and indicator layouts,
     * keeping the thumbnails, button and indicator aligned vertically.
     */
    private void setImageSliderOffset() {
    	int iImagesliderOffset = 0;
    	
    	if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
    	    iImagesliderOffset = getResources().getDimensionPixelOffset(R.dimen.margin_m_3);
    	} else {
    	    iImagesliderOffset = this.getResources().getDimensionPixelOffset(R.dimen.margin_xs) * 4;
    	}
    	
    	mCellList.setImageSliderOffset(iImagesliderOffset);
    }
    
    private void reDrawTabImage() {
             int iButtonSize = mCloseBtn.getMeasuredHeight();
             int iIndicatorOffset = getResources().getDimensionPixelOffset(R.dimen.margin_m_3);

             // Redraws a full-width band from the close button's overhang above the thumbnail to 2
             // pixels below the thumbnail's bottom, which covers the button and the cells but not
             // the indicator text below them.
             invalidate(0, iIndicatorOffset - iButtonSize, getWidth(), (mCellFactory.getCellHeight() + iIndicatorOffset) + 2);
    }
        
    @Override
    public void onHTCThumbUpdated(Tab t, int index) {
        // Passes the list's thumbnail update on to the host unchanged.
        mListener.updateThumbInfo(t, index);
    }
    
    private void focusPageIndicator() {
        // The highlight lasts until focus leaves, when onFocusChanged reapplies the dark list text
        // styles.
        mPageIndicator.setTextColor(mHighlightColor);
        mTabTitle.setTextColor(mHighlightColor);
    }
}
