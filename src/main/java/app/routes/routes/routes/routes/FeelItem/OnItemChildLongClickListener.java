/*
 * Callback for a long press on a row's child view; it receives the adapter, the view and the row
 * position, and returns a boolean.
 */
package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener {
    /**
     * 条目的子view长按
     *
     * @param view
     * @param position
     * @return
     */
    boolean onItemChildLongClick(BaseQuickAdapter This , View view, int position);
}
