// Stand-in for the DragNDropListView library (not served by any registry), not the real one.
// Written from the app's callers: a ListView whose rows are moved by dragging them by a handle
// (the view with the adapter's getDragHandler() id). A press on a visible handle starts a drag; a
// copy of the row follows the finger, the list scrolls near its edges, and on release the adapter
// (and the listener, if it is another object) gets onItemDrop with the start and end positions.
// Positions are adapter positions (header views not counted). The list does not move any data
// itself: the adapter does that in onItemDrop.
package com.terlici.dragndroplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DragNDropListView extends ListView {

    public interface OnItemDragNDropListener {
        /**
         * A drag of the row at position has started.
         */
        void onItemDrag(DragNDropListView parent, View view, int position, long id);

        /**
         * The row dragged from startPosition was released over endPosition (the same position
         * when the drag was cancelled).
         */
        void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id);
    }

    private static final int FLOATING_ALPHA = 180;
    private static final int SCROLL_STEP_DP = 8;

    private final Paint floatingPaint = new Paint();
    private final Rect handlerRect = new Rect();

    private DragNDropAdapter dragNDropAdapter;
    private OnItemDragNDropListener dragNDropListener;
    private boolean draggingEnabled = true;

    private boolean dragging;
    private View dragView;
    private Bitmap floatingRow;
    private int floatingLeft;
    private int touchOffsetY;
    private int touchY;
    private int startPosition;
    private int overPosition;
    private View overView;

    public DragNDropListView(Context context) {
        super(context);
        floatingPaint.setAlpha(FLOATING_ALPHA);
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatingPaint.setAlpha(FLOATING_ALPHA);
    }

    public DragNDropListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        floatingPaint.setAlpha(FLOATING_ALPHA);
    }

    /**
     * Sets the adapter of the list; it also gets the drag and drop calls.
     */
    public void setDragNDropAdapter(DragNDropAdapter adapter) {
        dragNDropAdapter = adapter;
        setAdapter(adapter);
    }

    public void setOnItemDragNDropListener(OnItemDragNDropListener listener) {
        dragNDropListener = listener;
    }

    public void setDraggingEnabled(boolean draggingEnabled) {
        this.draggingEnabled = draggingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || !startDrag((int) ev.getX(), (int) ev.getY())) {
                return super.onTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDrag((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveDrag((int) ev.getX(), (int) ev.getY());
                stopDrag(overPosition);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(startPosition);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && floatingRow != null) {
            canvas.drawBitmap(floatingRow, floatingLeft, touchY - touchOffsetY, floatingPaint);
        }
    }

    /**
     * Starts a drag when (x, y) lies on the visible drag handle of an adapter row.
     */
    private boolean startDrag(int x, int y) {
        if (!draggingEnabled || dragging || dragNDropAdapter == null) {
            return false;
        }
        final int position = toAdapterPosition(pointToPosition(x, y));
        if (position == INVALID_POSITION) {
            return false;
        }
        final View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        final View handler = row.findViewById(dragNDropAdapter.getDragHandler());
        if (handler == null || !handler.isShown()) {
            return false;
        }
        handler.getDrawingRect(handlerRect);
        offsetDescendantRectToMyCoords(handler, handlerRect);
        if (!handlerRect.contains(x, y)) {
            return false;
        }

        dragging = true;
        dragView = row;
        startPosition = position;
        overPosition = position;
        overView = null;
        touchY = y;
        touchOffsetY = y - row.getTop();
        floatingLeft = row.getLeft();
        floatingRow = snapshot(row);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        final long id = dragNDropAdapter.getItemId(position);
        dragNDropAdapter.onItemDrag(this, row, position, id);
        if (dragNDropListener != null && dragNDropListener != dragNDropAdapter) {
            dragNDropListener.onItemDrag(this, row, position, id);
        }
        invalidate();
        return true;
    }

    private void moveDrag(int x, int y) {
        touchY = y;
        final int scrollStep = Math.round(SCROLL_STEP_DP * getResources().getDisplayMetrics().density);
        if (y < getHeight() / 6) {
            scrollListBy(-scrollStep);
        } else if (y > getHeight() * 5 / 6) {
            scrollListBy(scrollStep);
        }

        final int position = toAdapterPosition(pointToPosition(x, y));
        if (position != INVALID_POSITION && position != overPosition) {
            overPosition = position;
            final View current = (position == startPosition) ? null
                    : getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
            dragNDropAdapter.onOverItem(this, overView, current, position < startPosition);
            overView = current;
        }
        invalidate();
    }

    private void stopDrag(int endPosition) {
        final View view = dragView;
        final int start = startPosition;
        if (overView != null) {
            dragNDropAdapter.onOverItem(this, overView, null, false);
        }
        dragging = false;
        dragView = null;
        overView = null;
        if (floatingRow != null) {
            floatingRow.recycle();
            floatingRow = null;
        }

        final long id = dragNDropAdapter.getItemId(start);
        dragNDropAdapter.onItemDrop(this, view, start, endPosition, id);
        if (dragNDropListener != null && dragNDropListener != dragNDropAdapter) {
            dragNDropListener.onItemDrop(this, view, start, endPosition, id);
        }
        invalidate();
    }

    /**
     * @return the adapter position of a list position, or INVALID_POSITION for headers, footers
     * and no row
     */
    private int toAdapterPosition(int listPosition) {
        if (listPosition == INVALID_POSITION) {
            return INVALID_POSITION;
        }
        final int position = listPosition - getHeaderViewsCount();
        return (position >= 0 && position < dragNDropAdapter.getCount()) ? position : INVALID_POSITION;
    }

    private static Bitmap snapshot(View row) {
        if (row.getWidth() <= 0 || row.getHeight() <= 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }
}
