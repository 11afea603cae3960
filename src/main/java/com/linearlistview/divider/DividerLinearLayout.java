/*
 * Lays out children like LinearLayout but draws its own dividers before, between and after them,
 * and can stretch weighted children to the size of the largest child. During measure,
 * measureChildWithMargins writes the divider's height (vertical) or width (horizontal) into each
 * child's leading margin, and into the last child's trailing margin, so the normal layout leaves a
 * gap. onDraw then paints the drawable into those gaps using the children's laid-out positions.
 * Both steps decide placement through shouldDrawDividerAt, so after a change to showDividers the
 * drawing matches only once a new measure has run. Settings come from the standard android divider
 * attributes.
 */
package com.linearlistview.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DividerLinearLayout extends LinearLayout {
	/**
	 * The order fixes the indices read in the constructor: 0 divider, 1 measureWithLargestChild, 2
	 * showDividers, 3 dividerPadding.
	 */
	private static final int[] attrs = new int[] {
		android.R.attr.divider,
		android.R.attr.measureWithLargestChild,
		android.R.attr.showDividers,
		android.R.attr.dividerPadding
	};
	/**
	 * Decides how a color divider is drawn in drawHorizontalDivider and drawVerticalDivider.
	 */
	private static final boolean canvasClipSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	
	private Drawable dividerDrawable;
    private int showDividers;
    protected int dividerHeight;
    protected int dividerWidth;
    private int dividerPadding;
    private boolean measureWithLargestChild;
    /**
     * Set together with the drawable; it selects the clip path for color drawables on older
     * platforms.
     */
    private boolean dividerIsColor;
    
	public DividerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, DividerLinearLayout.attrs);
        setDividerDrawable(a.getDrawable(0));
        // Defaults to none, so no divider shows unless showDividers is set.
        showDividers = a.getInt(2, SHOW_DIVIDER_NONE);
        dividerPadding = a.getDimensionPixelSize(3, 0);
        measureWithLargestChild = a.getBoolean(1, false);
        a.recycle();
	}
	
	@Override
	public void setShowDividers(int showDividers) {
		// A change needs a new measure because the divider gaps live in child margins that are set
		// during measure.
		if(showDividers != this.showDividers) {
			requestLayout();
			invalidate();
		}
		this.showDividers = showDividers;
	}
	
    @Override
	public int getShowDividers() {
		return showDividers;
	}
    
	@Override
	public void setDividerDrawable(Drawable divider) {
		// Sizes come from the drawable's intrinsic size. willNotDraw is cleared only when a
		// drawable exists, because a view marked willNotDraw skips onDraw.
		if(divider != dividerDrawable) {
			dividerDrawable = divider;
			dividerIsColor = dividerDrawable instanceof ColorDrawable;
			if(divider != null) {
				dividerWidth = divider.getIntrinsicWidth();
				dividerHeight = divider.getIntrinsicHeight();
			} else {
				dividerWidth = 0;
				dividerHeight = 0;
			}
			setWillNotDraw(divider == null);
			requestLayout();
		}
	}
	
	@Override
	public void setDividerPadding(int padding) {
		// Read only at draw time.
		dividerPadding = padding;
	}

	@Override
	public int getDividerPadding() {
		return dividerPadding;
	}

	@Override
	public int getDividerWidth() {
		return dividerWidth;
	}
    
    /**
     * The divider size is written into the child's own margin before the normal measure, and the
     * margin is set back to 0 where no divider is drawn. The divider is later drawn inside that
     * margin.
     */
    @Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		final int index = indexOfChild(child);
		final int orientation = getOrientation();
		final LayoutParams params = (LayoutParams)child.getLayoutParams();
		// Example: vertical, middle dividers of height 2, three visible children: the top margins
		// become 0, 2 and 2. Any top or left margin from XML is overwritten.
		if(shouldDrawDividerAt(index)) {
	        if(orientation == VERTICAL)
	            params.topMargin = dividerHeight;
	        else
	        	params.leftMargin = dividerWidth;
		} else if(orientation == VERTICAL) {
	        params.topMargin = 0;
		} else {
	        params.leftMargin = 0;
		}
		
		final int count = getChildCount();
		// Only the last child reserves the end divider, in its bottom or right margin.
		if(index == count - 1 && shouldDrawDividerAt(count)) {
	        if(orientation == VERTICAL)
	            params.bottomMargin = dividerHeight;
	        else
	        	params.rightMargin = dividerWidth;
		} else if(orientation == VERTICAL) {
	        params.bottomMargin = 0;
		} else {
	        params.rightMargin = 0;
		}
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(dividerDrawable != null) {
			// A vertical layout stacks rows, so its dividers are horizontal lines, and the other
			// way round.
			if(getOrientation() == VERTICAL)
				drawHorizontalDividers(canvas);
	        else
	        	drawVerticalDividers(canvas);
		}
		super.onDraw(canvas);
	}
	
	void drawHorizontalDividers(Canvas canvas) {
		final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Each divider starts at the top of its reserved margin, just above the child.
            if(child != null && child.getVisibility() != GONE && shouldDrawDividerAt(i)) {
            	final LayoutParams params = (LayoutParams) child.getLayoutParams();
                drawHorizontalDivider(canvas, child.getTop() - params.topMargin);
            }
        }
        
        if(shouldDrawDividerAt(childCount)) {
            final View child = getChildAt(childCount - 1);
            // The end divider fills the last child's bottom margin; with no child it sits just
            // above the bottom padding.
            drawHorizontalDivider(canvas, (child == null) ? (getHeight() - getPaddingBottom() - dividerHeight) : child.getBottom());
        }
	}
	
	void drawVerticalDividers(Canvas canvas) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if(child != null && child.getVisibility() != GONE && shouldDrawDividerAt(i)){
                final LayoutParams params = (LayoutParams) child.getLayoutParams();
                drawVerticalDivider(canvas, child.getLeft() - params.leftMargin);
            }
        }
        
        if (shouldDrawDividerAt(childCount)) {
            final View child = getChildAt(childCount - 1);
            drawVerticalDivider(canvas, child == null ? (getWidth() - getPaddingRight() - dividerWidth) : child.getRight() );
        }
    }
    
	void drawHorizontalDivider(Canvas canvas, int top) {
        // Before Honeycomb, a color divider is drawn through a clip rectangle instead of
        // setBounds; either way it is inset across the layout by the padding plus dividerPadding.
        if(dividerIsColor && !canvasClipSupported) {
            canvas.save();
            canvas.clipRect(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
            dividerDrawable.draw(canvas);
            canvas.restore();
        } else {
		    dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
		    dividerDrawable.draw(canvas);
        }
	}
	
    void drawVerticalDivider(Canvas canvas, int left) {
        if (dividerIsColor && !canvasClipSupported) {
            canvas.save();
            canvas.clipRect(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
            dividerDrawable.draw(canvas);
            canvas.restore();
        } else {
            dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
            dividerDrawable.draw(canvas);
        }
    }
    
    /**
     * Index 0 and index getChildCount() are the begin and end slots. A middle slot needs an
     * earlier child that is not GONE: with A GONE and B visible, index 1 gives false, so B gets no
     * leading divider.
     */
    protected boolean shouldDrawDividerAt(int index) {
        if(index == 0) {
            return (showDividers & SHOW_DIVIDER_BEGINNING) != 0;
        } else if(index == getChildCount()) {
            return (showDividers & SHOW_DIVIDER_END) != 0;
        } else if((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
        	for(int i = index - 1; i >= 0; i--) {
        		if(getChildAt(i).getVisibility() != View.GONE) {
        			return true;
        		}
        	}
        	return false;
        } else {
        	return false;
        }
    }
    
    @Override
	public boolean isMeasureWithLargestChildEnabled() {
		return measureWithLargestChild;
	}
	
	@Override
	public void setMeasureWithLargestChildEnabled(boolean enabled) {
		measureWithLargestChild = enabled;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Runs the normal measure first so that child sizes exist before any resize.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if(measureWithLargestChild) {
	      switch (getOrientation()) {
	          case HORIZONTAL:
	        	  measureWithLargestChildHorizontal();
	        	  break;
	          case VERTICAL:
	        	  measureWithLargestChildVertical();
	        	  break;
	      }
      }
    }

    private void measureWithLargestChildHorizontal() {
        // Find largest child
        int largest = 0;
        final int childCount = getChildCount();
        // The first pass takes the largest measured width across the children.
        for(int i=0; i < childCount; i++) {
          largest = Math.max(getChildAt(i).getMeasuredWidth(), largest);
        }

        // Resize weighted children to that size
        int totalWidth = 0;
        for(int i = 0; i < childCount; i++) {
          View child = getChildAt(i);
          if(child == null || child.getVisibility() == GONE) {
        	  continue;
          }
          LayoutParams params = (LayoutParams)child.getLayoutParams();
          // Weighted children are remeasured to exactly the largest width and keep their height.
          // Example: widths 40 (weighted) and 100 with zero margins give a total of 200 plus
          // padding.
          if (params.weight > 0) {
            int heightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(largest, MeasureSpec.EXACTLY), heightSpec);
            totalWidth += largest;
          } else {
            totalWidth += child.getMeasuredWidth();
          }
          totalWidth += params.leftMargin + params.rightMargin;
        }

        int height = getMeasuredHeight();
        // The height from the normal measure is kept; only the width is replaced.
        setMeasuredDimension(totalWidth + getPaddingLeft() + getPaddingRight(), height);
    }
    
    private void measureWithLargestChildVertical() {
        // Find largest child
        int largest = 0;
        final int childCount = getChildCount();
        for(int i=0; i < childCount; i++) {
          largest = Math.max(getChildAt(i).getMeasuredHeight(), largest);
        }

        // Resize weighted children to that size
        int totalHeight = 0;
        for(int i = 0; i < childCount; i++) {
          View child = getChildAt(i);
          if(child == null || child.getVisibility() == GONE) {
        	  continue;
          }
          LayoutParams params = (LayoutParams)child.getLayoutParams();
          // Same as the horizontal pass, with height as the main axis.
          if (params.weight > 0) {
            int widthSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(largest, MeasureSpec.EXACTLY));
            totalHeight += largest;
          } else {
            totalHeight += child.getMeasuredHeight();
          }
          totalHeight += params.topMargin + params.bottomMargin;
        }

        int width = getMeasuredWidth();
        setMeasuredDimension(width, totalHeight + getPaddingTop() + getPaddingBottom());
    }
}
