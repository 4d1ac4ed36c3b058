package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <pre>
 * Description:view's click for item
 * <pre>
 */
public interface OnItemChildClickListener {
    /**
     * 条目的子view点击事件
     *
     * @param view
     * @param position
     */
    void onItemChildClick(BaseQuickAdapter<?, ?> This, View view, int position);
}
