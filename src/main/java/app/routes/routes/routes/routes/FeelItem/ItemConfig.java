package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import app.routes.routes.routes.routes.ItemAdapter;

/**
 * <pre>
 * Description:view's longClick for item
 * <pre>
 */
public interface ItemConfig {
    /**
     * 条目的view长按
     *
     * @param view
     * @param position
     * @return
     */
    boolean onItemLongClick(ItemAdapter This , View view, int position);
}
