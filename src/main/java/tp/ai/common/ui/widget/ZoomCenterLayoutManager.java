/*
 * A horizontal LinearLayoutManager that shrinks each laid-out child according to how far its
 * center sits from the list's horizontal center. Scales are recomputed after every layout pass and
 * every horizontal scroll, so the centered item stays at full size.
 */
package tp.ai.common.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//缩放效果，支持横向滚动
public class ZoomCenterLayoutManager extends LinearLayoutManager {

    public ZoomCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scale reached when a child's center is a full list width away from the middle. Visible
     * children, whose centers sit within about half a width, end up closer to 1.
     */
    private static float minScale = 0.97f; // 最小缩放比例

    // 更新子项缩放比例
    private void updateChildScales() {
        float centerX = getWidth() / 2.0f; // RecyclerView 的中心位置
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float distanceFromCenter = Math.abs(centerX - childCenterX); // 距离中心的距离
            // Linear falloff: with width 1000, a centered child gets 1.0; a child centered at x=0
            // (distance 500) gets 1 - 0.5 * 0.03 = 0.985.
            float scale = 1.0f - (distanceFromCenter / getWidth()) * (1.0f - minScale);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Scales are applied after super places the children, because decorated bounds are only
        // valid then.
        updateChildScales();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = 0;
        // In vertical orientation nothing scrolls and zero is reported, leaving scales as they
        // are.
        if (getOrientation() == HORIZONTAL) {
            scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            updateChildScales();
        }
        return scrolled;
    }
}
