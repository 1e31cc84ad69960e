/*
 * Draws every Adapter item as a pile of cards, with the last item in front and each earlier one
 * moved down, shrunk, faded and pushed back in z. All children are rebuilt from the adapter on
 * each layout pass and no views are recycled. setAdapter registers an observer, so data changes
 * trigger a new layout.
 */
package com.melraria.astro.infra.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.melraria.astro.R;

public final class CardStack extends ViewGroup {

  /**
   * Set it through setAdapter so the change observer is moved along with it.
   */
  public Adapter adapter;
  public int stackOffset;
  public final AdapterChangeObserver adapterObserver = new AdapterChangeObserver();

  public CardStack(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setClipChildren(false);
    setClipToPadding(false);

    final Resources resources = context.getResources();
    stackOffset = resources.getDimensionPixelSize(R.dimen.card_stack_offset);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // Old cards are dropped, and getView gets a null convertView, so every pass inflates fresh
    // views.
    removeAllViewsInLayout();
    if (adapter == null || adapter.isEmpty()) {
      return;
    }

    final int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      View childView = adapter.getView(i, null, this);
      int width = getWidth() - (getPaddingLeft() + getPaddingRight());
      int height = getHeight() - (getPaddingTop() + getPaddingBottom());

      ViewGroup.LayoutParams params = childView.getLayoutParams();
      params = params == null ? new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : params;
      // MATCH_PARENT (-1) or a fixed size measures EXACTLY, while WRAP_CONTENT (-2) gets AT_MOST
      // with the padded space as its limit.
      final int widthMode = params.width >= -1 ?
          MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
      final int widthSize = params.width >= 0 ? params.width : width;

      final int heightMode = params.height >= -1 ?
          MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
      final int heightSize = params.height >= 0 ? params.height : height;

      // OR-ing mode and size gives the same spec as MeasureSpec.makeMeasureSpec while the size
      // fits in the low 30 bits.
      int widthSpec = widthMode | widthSize;
      int heightSpec = heightMode | heightSize;
      childView.measure(widthSpec, heightSpec);
      addViewInLayout(childView, i, params, true);

      // Order 0 is the front card; with count 3, i=0 gives order 2, a shift of two offsets, scale
      // 0.8, alpha 0.6 and z -2.
      int order = count - 1 - i;
      int shift = stackOffset * order;
      // Centering uses the full width and ignores horizontal padding, while the top does respect
      // top padding.
      int childLeft = (getWidth() - childView.getMeasuredWidth()) / 2;
      int childRight = childLeft + childView.getMeasuredWidth();
      int childTop = getPaddingTop() + shift;
      int childBottom = childTop + childView.getMeasuredHeight();
      childView.layout(childLeft, childTop, childRight, childBottom);

      childView.setTranslationZ(-order);
      float scale = 1.0f - (0.1f * order);
      childView.setScaleX(scale);
      childView.setScaleY(scale);
      // Alpha reaches 0 at order 5, and scale reaches 0 at order 10.
      childView.setAlpha(1.0f - (0.2f * order));
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are not measured here; they are measured in onLayout.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setAdapter(Adapter adapter) {
    // Unregistering first stops the old adapter from triggering layouts on this view.
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(adapterObserver);
    }
    this.adapter = adapter;
    if (this.adapter != null) {
      this.adapter.registerDataSetObserver(adapterObserver);
    }
  }

  private final class AdapterChangeObserver extends DataSetObserver {

    @Override
    public void onChanged() {
      super.onChanged();

      invalidate();
      // requestLayout leads to onLayout, which rebuilds the whole stack from the adapter's new
      // data.
      requestLayout();
    }
  }
}
