package app.routes.routes.routes.routes.FeelItem;

import android.view.View;

import app.routes.routes.routes.routes.ItemAdapter;

public interface FeelItem {
    /**
     * 条目的子view长按
     *
     * @param view
     * @param position
     * @return
     */
    boolean onItemChildLongClick(ItemAdapter This , View view, int position);
}
