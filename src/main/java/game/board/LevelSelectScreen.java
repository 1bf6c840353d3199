/*
 * Builds a level-select screen: a ScrollGroup with one page per unit of the constructor's
 * columnCount, each page holding 15 numbered badges in five rows of three. One indicator dot is
 * added per page, plus a marker that moves to the current page's dot. show() fades out a
 * full-screen cover, gives input to the stage and calls refreshLevelStates, which sets badge
 * states from the scores saved under scoreKey. Tapping an unlocked badge starts its level under
 * modeName.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

public class LevelSelectScreen implements Screen {

	private BaseScreen stage;
	ImageActor backScreen;

	private GameContext game;
	private Game controller;
	private ScrollGroup levelGrid;
	ImageActor currentDot;

	/**
	 * modeName is passed to startLevel, while scoreKey selects the saved scores. setMode must be
	 * called before show() so both match.
	 */
	private String modeName = "", scoreKey = "";
	private ArrayList<RankBadge> levelButtons = new ArrayList<RankBadge>();
	// 页数
	int columnCount = 1;
	ArrayList<Cell<ImageActor>> pageItems = new ArrayList<Cell<ImageActor>>();
	ArrayList<ImageActor> dots = new ArrayList<ImageActor>();
	private AppGame assets;

	/**
	 * 关卡表格选择
	 * @param game
	 * @param assets
	 * @param controller
	 * @param columnCount
	 */
	public LevelSelectScreen(GameContext game, AppGame assets, Game controller, int columnCount) {
		this.game = game;
		this.controller = controller;
		this.columnCount = columnCount;
		buildUi(assets);
		this.assets = assets;

	}

	/**
	 * Puts the cover image fully opaque on top of every actor and fades it out over 0.4 s. It then
	 * drops to index 0, so it sits behind the rest.
	 */
	private void fadeInBackdrop() {
		backScreen.clearActions();
		backScreen.getColor().a = 1.0f;
		backScreen.setZIndex(100);
		backScreen.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.run(new Runnable() {
			@Override
			public void run() {
				backScreen.setZIndex(0);
			}
		})));
	}

	@Override
	public void show() {

		fadeInBackdrop();
		Gdx.input.setInputProcessor(this.stage);
		refreshLevelStates();
		Game.platform.onMenuShown();

	}

	@Override
	public void hide() {
	}

	@Override
	public void render(float dt) {
		stage.act();
		stage.draw();

	}

	/**
	 * The argument is a page index into dots. The marker slides over 0.2 s to 2 units left of and
	 * below that page's dot; an index past the last page makes ArrayList.get throw.
	 */
	public void selectLevel(int level) {

		currentDot.clearActions();
		currentDot.addAction(Actions.moveTo(dots.get(level).getX() - 2, dots.get(level).getY() - 2, 0.2f));

	}
	@Override
	public void resize(int x, int y) {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	/**
	 * 初始化布局
	 * @param assets
	 */
	public void buildUi(AppGame assets) {

		LayoutTable table = new LayoutTable();

		table.setBounds(0, 0, 480, 800);
		table.setBackground(new RegionDrawable(assets.getRegion("sprite", "BeginBack")));

		levelGrid = new ScrollGroup(new ScrollGroup.ScrollListener() {

			@Override
			public void onPageChanged(int page) {
				// 滚动页面变化监听
				selectLevel(page);
			}

		});

		levelGrid.setSmoothScrolling(true);
		levelGrid.setFlingTime(0.06f);

		// index counts across pages and is raised before each badge, so numbers start at 1 and
		// page p holds p*15+1 through p*15+15. With two pages, the second page starts at 16.
		int index = 0;
		int rows = this.columnCount;
		int columns = 15;

		// 关卡图标
		RegionDrawable lockIcon = new RegionDrawable(assets.getRegion("Screen", "lock"));
		RegionDrawable wuxinIcon = new RegionDrawable(assets.getRegion("Screen", "wuxin1"));
		RegionDrawable oneStar = new RegionDrawable(assets.getRegion("Screen", "1xin1"));
		RegionDrawable twoStar = new RegionDrawable(assets.getRegion("Screen", "2xin1"));
		RegionDrawable threeStar = new RegionDrawable(assets.getRegion("Screen", "3xin1"));

		for (int row = 0; row < rows; row++) {

			LayoutTable pageTable = new LayoutTable();

			for (int col = 0; col < columns; col++) {
				index++;
				
				// Starting a new row before columns 3, 6, 9 and 12 splits the 15 badges into five
				// rows of three.
				if(col==3||col==6||col==9||col==12){
					pageTable.row();
				}
				RankBadge levelBadge = new RankBadge(assets.getFont("LvScore"), index, lockIcon, wuxinIcon, oneStar, twoStar, threeStar);
				levelButtons.add(levelBadge);
				levelBadge.setShowFont(false);
				levelBadge.setOrigin(41, 41);
				// The name carries the badge's level number, which the click handler parses back
				// with Integer.valueOf.
				levelBadge.setName(String.valueOf(index));

				levelBadge.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						RankBadge btn = (RankBadge) event.getListenerActor();
						// Only badges that refreshLevelStates has marked with setShowFont(true)
						// start a level; the others ignore taps.
						if (btn.isShowFont()) {
							controller.startLevel(modeName, Integer.valueOf(btn.getName()));
						}
					}
				});
				pageTable.add(levelBadge).pad(5, 20, 5, 20);
			}

			levelGrid.addPage(pageTable);
		}

		this.stage = new BaseScreen(new FixedViewport(480, 800));
		stage.addActor(table);
		stage.addActor(levelGrid);

		// Level 页码
		TextureRegion on = new TextureRegion(assets.getRegion("Screen", "yuan2"));
		int spacingX = 20;
		// Centres the dot row. For 3 pages with 20-wide dots the row spans 3*20 + 2*20 = 100, so
		// startX = (480 - 100) / 2 = 190.
		int startX = (int) (480 - (rows - 1) * spacingX - on.getRegionWidth() * rows) / 2;
		currentDot = new ImageActor(assets.getRegion("Screen", "yuan1"));

		for (int col = 0; col < rows; col++) {

			ImageActor dot = new ImageActor(on);
			dot.setPosition(startX + col * on.getRegionWidth() + col * spacingX, 730);
			stage.addActor(dot);
			dots.add(dot);
			if (col == 0) {
				currentDot.setPosition(dot.getX(), dot.getY());
			}
		}

		stage.addActor(currentDot);

		// 返回按钮
		ImageActor back = new ImageActor(assets.getRegion("Screen", "back"));
		back.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				controller.showMenu();
				Game.sound.playSound(4);
			}
		});
		back.setPosition((480 - back.getWidth()) / 2, 90);
		back.setOrigin(back.getWidth() / 2, back.getHeight() / 2);

		stage.addActor(back);

		// Added last, so it covers the whole screen until show() fades it.
		backScreen = new ImageActor(assets.getRegion("sprite", "BackScreen"));
		backScreen.setBounds(0, 0, 480, 800);
		stage.addActor(backScreen);

		selectLevel(0);
	}

	/** 设置模式 */
	public void setMode(String key, String name) {
		this.modeName = key;
		this.scoreKey = name;
	}

	/**
	 * Walks the badges in order. A non-negative score unlocks its badge with that level, and the
	 * first negative score locks its badge and stops. Running past the end of the array unlocks
	 * the next badge at level 0 and stops. Badges after the stop keep their previous state, as do
	 * all badges when no scores come back. Example: scores {3, 1} give badges 1 and 2 levels 3 and
	 * 1, then unlock badge 3 at level 0.
	 */
	public void refreshLevelStates(){
		int[] score = AppContext.getInstance().getScores(this.scoreKey);
		
		
		if(score!=null){
			for (int i = 0; i < levelButtons.size(); i++) {
				RankBadge el = levelButtons.get(i);
				if (score.length > i) {
					int lv = score[i];
					if (lv >= 0) {
						el.setShowFont(true);
						el.setLevel(lv);
					} else {
						el.setShowFont(false);
						break;
					}
				} else {
	
					el.setShowFont(true);
					el.setLevel(0);
					break;
				}
	
			}
		}
	}
}
