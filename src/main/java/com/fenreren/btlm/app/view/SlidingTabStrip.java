/*
 * Draws the decorations under and between tab views: a colored indicator under the selected tab, a
 * thin bottom border and vertical dividers. onPageScrolled stores the current page and scroll
 * fraction. onDraw uses them to slide the indicator and blend its color toward the next tab.
 * Colors come from a custom colorizer when one is set and otherwise from the built-in one, whose
 * arrays the setters fill; setting colors directly drops the custom colorizer.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Default tab strip.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 2;
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    /**
     * Multiplied by screen density to give the indicator thickness in pixels, e.g. 16 at density
     * 2.0.
     */
    private static final int SELECTED_INDICATOR_THICKNESS_MULTIPLIER = 8;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;
    /**
     * Fraction of the strip height used for divider lines; onDraw clamps it to 0..1.
     */
    private static final float DEFAULT_SELECTED_INDICATOR_HEIGHT_RATIO = 0.5f;
    private static final float DEFAULT_DIVIDER_THICKNESS_DIPS = 1.0f;
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final Paint dividerPaint;
    private final float indicatorHeightRatio;
    /**
     * Index of the tab the indicator starts from; selectionOffset is the fraction, 0..1, of the
     * way to the next tab.
     */
    private int selectedPosition;
    private float selectionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private final SimpleTabColorizer defaultTabColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator and dividers would not
        // be drawn.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The theme's foreground color is the base for the border and divider colors, with only
        // its alpha replaced.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                                            outValue, true);
        final int themeForegroundColor = outValue.data;
        final int defaultBottomBorderColor = withAlpha(
                themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setIndicatorColors(
            DEFAULT_SELECTED_INDICATOR_COLOR);
        defaultTabColorizer.setDividerColors(
            withAlpha(themeForegroundColor, DEFAULT_DIVIDER_COLOR_ALPHA));
        // Dip sizes become pixels by multiplying by density and truncating; at density 1.5 the
        // 2-dip border is 3 pixels.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS
                                       * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);
        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_MULTIPLIER
                                            * density);
        selectedIndicatorPaint = new Paint();
        indicatorHeightRatio = DEFAULT_SELECTED_INDICATOR_HEIGHT_RATIO;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(
            (int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Example: height 48 and ratio 0.5 give 24-pixel dividers, centered by starting at y 12.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f,
                                                   this.indicatorHeightRatio), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer : defaultTabColorizer;
        if (childCount > 0) {
            // selectedPosition must be a valid child index here.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation happens only mid-scroll and only when a next tab exists. Example:
            // offset 0.25, with the current tab spanning 0..100 and the next 100..220, gives left
            // 25 and right 130.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(
                                    selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft()
                              + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight()
                               + (1.0f - selectionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);
            // The indicator sits on the bottom edge and is selectedIndicatorThickness pixels tall.
            final int selectedMargin = height - selectedIndicatorThickness;
            canvas.drawRect(left, selectedMargin, right, height,
                            selectedIndicatorPaint);
        }
        // Drawn after the indicator, so the border covers the indicator's lowest rows.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
                        bottomBorderPaint);
        final int separatorTop = (height - dividerHeightPx) / 2;
        // One divider at the right edge of every tab but the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child
                            .getRight(), separatorTop + dividerHeightPx,
                            dividerPaint);
        }
    }

    /**
     * Keeps the color's RGB and replaces its alpha; e.g. 0x26 is 38 of 255.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color
                          .blue(color));
    }

    /**
     * Mixes each channel linearly, weighting color1 by ratio; the result is fully opaque because
     * Color.rgb sets alpha to 255. Example: red 200 and 100 at ratio 0.25 give 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2)
                                                 * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2)
                  * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2)
                                                  * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Cycles through its color arrays by position; e.g. with three colors, tab 4 uses the second.
     */
    private static class SimpleTabColorizer implements
        SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
