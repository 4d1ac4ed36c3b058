package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <pre>
 * Description:view's longClick for item
 * <pre>
 */
public interface OnItemLongClickListener {
    /**
     * 条目的view长按
     *
     * @param view
     * @param position
     * @return
     */
    boolean onItemLongClick(BaseQuickAdapter This , View view, int position);
}
