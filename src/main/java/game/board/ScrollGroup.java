/*
 * A horizontal pager. Pages are added as LayoutTables into one content table, and when a touch,
 * fling or action ends, the view snaps one 480-unit page in the direction moved and reports the
 * new index. Each frame also updates the content's Updatable items and lays out its children
 * again.
 */
package game.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * 滚动组件,可以根据任意组件决定显示内容.
 * 
 */
public class ScrollGroup extends Group {

	private LayoutTable contentGroup;

	// 触摸滚动参数.
	private boolean isDragging = false;
	float lastScroll = 0;// 上次滚动的距离.
	int pageIndex = 0;// 当前页索引.

	private ScrollListener listener;

	public ScrollGroup(ScrollListener listener) {
		super(null);
		this.listener = listener;
		initContent();
	}

	private void initContent() {
		// 装载内容
		contentGroup = new LayoutTable();
		// Goes through super because this class's own addActor ignores every actor.
		super.addActor(contentGroup);
	}

	/**
	 * 滚动定位到当前子项.
	 */
	private void snapToPage() {
		layout();// refresh max scroll

		float cur = getScrollX();
		float max = getMaxScrollX();
		if (cur > max) return;// overscrolled
		if (cur < 0) return;
		Array<Actor> children = contentGroup.getChildren();
		if (children.size <= 0) return;

		for (int i = children.size - 1; i >= 0; i--) {
			Actor actor = children.get(i);
			if (cur < actor.getX() + actor.getWidth() * 0.2) {
				break;
			}
		}

		// A move of at least 10 units counts as a page turn: from lastScroll 0 to cur 150,
		// pageIndex goes from 0 to 1 and the view scrolls to 480, clamped to the maximum scroll.
		if (Math.abs(cur - lastScroll) >= 10f) {
			if (cur > lastScroll) {
				pageIndex++;
			} else {
				pageIndex--;
			}
		}

		lastScroll = cur;
		// 平滑调整,因为滑动过度的.
		cur = MathUtils.clamp(pageIndex * 480, 0, max);
		scrollTo(cur);
		// 最后重置为当前滚动位置.
		lastScroll = getScrollX();

		if (listener != null) listener.onPageChanged(pageIndex);
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		// A snap happens once, on the first frame after a touch, fling or action has ended.
		if(isDragging && (!isTouched() && !hasActions() && !isFlinging())){
			isDragging = false;
			snapToPage();
		}
		else if(isTouched() || hasActions() || isFlinging()){
			isDragging = true;
		}
	}

	public void addPage(LayoutTable table) {
		table.setSpacingLeft(-40).setSpacingRight(50).setSpacingTop(20);
		contentGroup.addTable(table);
	}

	/**
	 * Children go in only through addPage.
	 */
	@Override
	public void addActor(Actor actor) {
		// DO NOTHING
		// override to disable adding new actor inside contentGroup
	}

	/**
	 * 更新内容中的子项.
	 * 
	 * @param dt 两帧之间的时间间隔
	 */
	@Override
	public void updateChildren (float dt) {
		super.updateChildren(dt);	

		// contentGroup is assigned only after the superclass constructor returns, so this guard
		// covers any call made before that.
		if(contentGroup==null) return;

		for (Updatable item : contentGroup.getUpdatables()) {
			item.update(dt);
		}

		contentGroup.layoutChildren();
	}

	public static interface ScrollListener {
		public void onPageChanged(int pageIndex);
	}
}
