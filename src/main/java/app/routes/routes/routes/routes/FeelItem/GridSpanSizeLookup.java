package app.routes.routes.routes.routes.FeelItem;

import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup {
    /**
     * 获取ItemType所占用的列数，从而在GridLayoutManager中设置SpanSize（布局管理器）
     *
     * @param gridLayoutManager
     * @param itemType
     * @param position
     * @return
     */
    int getSpanSize(GridLayoutManager gridLayoutManager, int itemType, int position);
}
