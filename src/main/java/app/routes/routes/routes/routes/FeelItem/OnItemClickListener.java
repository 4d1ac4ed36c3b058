package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <pre>
 * Description:view's click for item
 * <pre>
 */
public interface OnItemClickListener {

    /**
     * 条目的view点击
     *
     * @param view
     * @param position
     */
    void onItemClick(BaseQuickAdapter This, View view, int position);
}
