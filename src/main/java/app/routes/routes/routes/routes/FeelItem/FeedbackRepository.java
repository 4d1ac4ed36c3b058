package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import app.routes.routes.routes.routes.ItemAdapter;

/**
 * <pre>
 * Description:view's click for item
 * <pre>
 */
public interface FeedbackRepository {

    /**
     * 条目的view点击
     *
     * @param view
     * @param position
     */
    void onItemClick(ItemAdapter This, View view, int position);
}
