// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), the phone side menu,
// which no registry serves. Declared in a layout with two children: the menu (behind) first, the
// content (above) second. Showing the menu slides the content to the right and reveals the menu;
// later children (fragments added to this frame) lie over both.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /**
     * The offset is fixed here, while the library sets it through setBehindOffset.
     */
    private static final int BEHIND_OFFSET_DP = 60;
    private static final int MARGIN_THRESHOLD_DP = 48;
    private static final int SLIDE_DURATION = 250;

    private View viewBehind;
    private View viewAbove;
    private boolean menuShowing;
    private boolean slidingEnabled = true;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int marginThreshold;
    private int touchSlop;
    private boolean tracking;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        behindOffset = dp(context, BEHIND_OFFSET_DP);
        marginThreshold = dp(context, MARGIN_THRESHOLD_DP);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are taken from the first two layout children, while the library takes them
        // through setContent and setMenu.
        viewBehind = getChildAt(0);
        viewAbove = getChildAt(1);
        viewBehind.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu leaves the offset free, where the content stays in sight while the menu shows.
        viewBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewBehind.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && menuShowing) {
            viewAbove.animate().cancel();
            viewAbove.setTranslationX(menuOffset());
        }
    }

    public void toggle() {
        if (menuShowing)
            showContent(true);
        else
            showMenu(true);
    }

    public void showContent(boolean animate) {
        menuShowing = false;
        slideTo(0, animate, new Runnable() {
            @Override
            public void run() {
                viewBehind.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * This is private here, while the library's showMenu is public.
     */
    private void showMenu(boolean animate) {
        menuShowing = true;
        viewBehind.setVisibility(View.VISIBLE);
        slideTo(menuOffset(), animate, null);
    }

    private int menuOffset() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void slideTo(float x, boolean animate, final Runnable endAction) {
        viewAbove.animate().cancel();
        if (animate && getWidth() > 0) {
            ViewPropertyAnimator animator = viewAbove.animate().translationX(x).setDuration(SLIDE_DURATION);
            if (endAction != null)
                animator.withEndAction(endAction);
        } else {
            viewAbove.setTranslationX(x);
            if (endAction != null)
                endAction.run();
        }
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * The library also defines TOUCHMODE_NONE (2). Here any other value stops slides from the
     * closed state.
     */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    // Touches count only on the content and the menu: a fragment view laid over them takes its own.
    private boolean canSlide() {
        if (!slidingEnabled || viewAbove == null)
            return false;
        for (int i = 2; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE)
                return false;
        }
        return true;
    }

    private boolean startsSlide(float x) {
        if (menuShowing)
            return x >= viewAbove.getTranslationX();
        if (touchModeAbove == TOUCHMODE_FULLSCREEN)
            return true;
        return touchModeAbove == TOUCHMODE_MARGIN && x <= marginThreshold;
    }

    // Returns true once the move is a horizontal slide, after opening or closing the menu.
    private boolean slideFor(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy))
            return false;
        if (!menuShowing && dx > 0)
            showMenu(true);
        else if (menuShowing && dx < 0)
            showContent(true);
        else
            return false;
        tracking = false;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide())
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = startsSlide(downX);
                // With the menu showing, a touch on the visible edge of the content belongs to the
                // menu, not to the content.
                return tracking && menuShowing;
            case MotionEvent.ACTION_MOVE:
                return tracking && slideFor(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide())
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = startsSlide(downX);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (tracking)
                    slideFor(ev);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on the content beside the open menu closes the menu.
                if (tracking && menuShowing)
                    showContent(true);
                tracking = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return true;
            default:
                return true;
        }
    }
}
