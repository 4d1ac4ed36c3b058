package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import app.routes.routes.routes.routes.ItemAdapter;

/**
 * <pre>
 * Description:view's click for item
 * <pre>
 */
public interface FeelDialog {
    /**
     * 条目的子view点击事件
     *
     * @param view
     * @param position
     */
    void onItemChildClick(ItemAdapter<?, ?> This, View view, int position);
}
