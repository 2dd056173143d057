package scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that a given item starts at the list's start edge: smoothly when the item is
 * on screen, at once when it is not.
 */
public class RecyclerViewScrollHelper {

    public static void moveToPosition(RecyclerView recyclerView, int position) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null || position < 0) {
            return;
        }
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (position < first || position > last) {
            manager.scrollToPositionWithOffset(position, 0);
            return;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return;
        }
        if (manager.getOrientation() == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(child.getLeft() - recyclerView.getPaddingLeft(), 0);
        } else {
            recyclerView.smoothScrollBy(0, child.getTop() - recyclerView.getPaddingTop());
        }
    }
}
